/*
 * Suspend contract for persisting safe Wi-Fi networks, paired Bluetooth devices, and the tracking
 * and motion flags.
 */
package com.ixlelio.services.io.storage

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice

interface SettingsRepository {
    suspend fun getSafeWifis(): List<WifiDevice>
    suspend fun addSafeWifi(wifiDevice: WifiDevice)
    suspend fun removeSafeWifi(wifiDevice: WifiDevice)

    suspend fun getBluetoothPairedDevices(): List<BluetoothDeviceScanned>
    suspend fun addBluetoothDevice(device: BluetoothDeviceScanned)
    suspend fun removeBluetoothDevice(device: BluetoothDeviceScanned)

    /**
     * In SettingsRepositoryImpl both flags read as false until first set.
     */
    suspend fun setTracked(enable: Boolean)
    suspend fun isTracked(): Boolean

    suspend fun setMotion(enable: Boolean)
    suspend fun getMotion(): Boolean
}
