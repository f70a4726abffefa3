/*
 * One scanned Bluetooth device (name, MAC and optional rssi), passed to ScanableDevice with a
 * fixed true flag.
 */
package com.ixlelio.domain.bluetooth

import com.ixlelio.domain.scannable.ScanableDevice

data class BluetoothDeviceScanned(
    val deviceName: String,
    val macAddress: String,
    val rssi: Long? = null,
) : ScanableDevice(deviceName, macAddress, true, rssi)
