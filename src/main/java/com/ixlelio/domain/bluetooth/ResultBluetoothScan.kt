/*
 * Carries the devices found in one Bluetooth scan and passes them up as a ResultScanableScan.
 */
package com.ixlelio.domain.bluetooth

import com.ixlelio.domain.scannable.ResultScanableScan

data class ResultBluetoothScan(
    val bluetoothDeviceList: List<BluetoothDeviceScanned>
) : ResultScanableScan(
    bluetoothDeviceList
)
