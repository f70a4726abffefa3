/*
 * Declares reads and writes for a tracking flag, a motion flag and three device lists: safe WiFi
 * networks, classic Bluetooth devices and Low Energy devices. Each list group has calls to get,
 * add, add-or-remove, remove one and remove all. All of these are suspend functions, so callers
 * must run them from a coroutine. Only the two callback registrations at the end are plain calls.
 */
package com.ixlelio.services.business.settings

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.domain.wifi.WifiDevice

interface SettingsService {

    /**
     * Check isTracked
     */

    suspend fun isTracked(): Boolean

    suspend fun track(enable: Boolean)

    /**
     * Motion
     */

    suspend fun getMotion(): Boolean

    suspend fun setMotion(enable: Boolean)

    /**
     * Safe WiFi
     */

    suspend fun getSafeWifis(): List<WifiDevice>

    suspend fun isSafeWifi(wifiDevice: WifiDevice): Boolean

    /**
     * This overload takes only a MAC string, so a caller holding just an address can check it
     * without building a WifiDevice.
     */
    suspend fun isSafeWifi(mac: String): Boolean

    suspend fun addSafeWifi(wifiDevice: WifiDevice)

    suspend fun addOrRemoveSafeWifiIfExists(wifiDevice: WifiDevice)

    suspend fun removeSafeWifi(wifiDevice: WifiDevice)

    suspend fun removeAllSafeWifis()

    /**
     * Bluetooth classic
     */

    suspend fun getPairedBluetoothClassicDevices(): List<BluetoothDeviceScanned>

    suspend fun isPairedBluetoothClassicDevice(device: BluetoothDeviceScanned): Boolean

    /**
     * Like the WiFi overload, this one checks a bare MAC string instead of a full
     * BluetoothDeviceScanned.
     */
    suspend fun isPairedBluetoothClassicDevice(mac: String): Boolean

    suspend fun addBluetoothClassicDevice(device: BluetoothDeviceScanned)

    suspend fun addOrRemoveBluetoothClassicDeviceIfExists(device: BluetoothDeviceScanned)

    suspend fun removeBluetoothClassicDevice(device: BluetoothDeviceScanned)

    suspend fun removeAllBluetoothClassicDevices()

    /**
     * Bluetooth Low Energy
     */

    suspend fun getPairedBluetoothLowEnergyDevices(): List<BluetoothDeviceScanned>

    suspend fun addBluetoothLowEnergyDevice(device: BluetoothDeviceScanned)

    suspend fun addOrRemoveBluetoothLowEnergyDeviceIfExists(device: BluetoothDeviceScanned)

    suspend fun removeBluetoothLowEnergyDevice(device: BluetoothDeviceScanned)

    suspend fun removeAllBluetoothLowEnergyDevices()

    /**
     * Handle Detectable
     */

    fun onNewDetectableTracked(callback: (Detectable) -> Unit)

    /**
     * Like the registration above, this stores a function that receives the affected Detectable
     * instead of returning a value, which is why neither call is a suspend function.
     */
    fun onDetectableUnTracked(callback: (Detectable) -> Unit)

}
