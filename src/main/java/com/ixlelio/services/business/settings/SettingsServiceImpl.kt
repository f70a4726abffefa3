/*
 * Keeps the user's safe Wi‑Fi networks and paired classic Bluetooth devices in a
 * SettingsRepository, along with the tracking and motion switches. Single add and remove calls
 * write to the repository first and then tell every registered listener, passing a Detectable
 * built from the device's name and MAC. Membership checks and toggles always read the current
 * stored list, and a null list from the repository counts as empty. Listeners are registered
 * through the two on… methods and are never removed.
 */
package com.ixlelio.services.business.settings

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.io.storage.SettingsRepository

class SettingsServiceImpl(private val repository: SettingsRepository) : SettingsService {

    /**
     * Listeners added through onNewDetectableTracked, called in the order they were registered,
     * right after a single Wi‑Fi or classic Bluetooth device is stored.
     */
    private val callbackListOnNewDetectableTracked = arrayListOf<(Detectable) -> Unit>()
    /**
     * Despite its name, this holds the listeners from onDetectableUnTracked, called after a single
     * device is removed.
     */
    private val callbackListOnNewDetectableUnTracked = arrayListOf<(Detectable) -> Unit>()

    override fun onNewDetectableTracked(callback: (Detectable) -> Unit) {
        this.callbackListOnNewDetectableTracked.add(callback)
    }

    override fun onDetectableUnTracked(callback: (Detectable) -> Unit) {
        this.callbackListOnNewDetectableUnTracked.add(callback)
    }

    override suspend fun getSafeWifis(): List<WifiDevice> =
        repository.getSafeWifis() ?: emptyList()

    /**
     * The Detectable passed on uses the SSID as its name and the BSSID as its MAC, the same fields
     * removeSafeWifi sends.
     */
    override suspend fun addSafeWifi(wifiDevice: WifiDevice) {
        repository.addSafeWifi(wifiDevice)
        this.callbackListOnNewDetectableTracked.forEach {
            it.invoke(
                Detectable(
                    name = wifiDevice.ssid,
                    mac = wifiDevice.bssid
                )
            )
        }
    }

    /**
     * Matches on BSSID alone. For example, if the stored list has BSSID "a" under SSID "home",
     * passing BSSID "a" with SSID "guest" removes the stored entry.
     */
    override suspend fun addOrRemoveSafeWifiIfExists(wifiDevice: WifiDevice) {
        if (isSafeWifi(wifiDevice)) removeSafeWifi(wifiDevice) else addSafeWifi(wifiDevice)
    }

    override suspend fun removeSafeWifi(wifiDevice: WifiDevice) {
        repository.removeSafeWifi(wifiDevice)
        this.callbackListOnNewDetectableUnTracked.forEach {
            it.invoke(
                Detectable(
                    name = wifiDevice.ssid,
                    mac = wifiDevice.bssid
                )
            )
        }
    }

    /**
     * Reads the stored list once and removes each entry one at a time, without calling any
     * untracked listener. A null list removes nothing.
     */
    override suspend fun removeAllSafeWifis() {
        repository.getSafeWifis()?.forEach {
            repository.removeSafeWifi(it)
        } ?: Unit
    }

    override suspend fun isSafeWifi(wifiDevice: WifiDevice): Boolean =
        isSafeWifi(wifiDevice.bssid)

    /**
     * Returns false when the repository has no list at all, as well as when no stored BSSID equals
     * mac.
     */
    override suspend fun isSafeWifi(mac: String): Boolean =
        repository.getSafeWifis()?.any { it.bssid == mac } ?: false

    override suspend fun getPairedBluetoothClassicDevices(): List<BluetoothDeviceScanned> =
        repository.getBluetoothPairedDevices() ?: emptyList()

    override suspend fun addBluetoothClassicDevice(device: BluetoothDeviceScanned) {
        repository.addBluetoothDevice(device)
        this.callbackListOnNewDetectableTracked.forEach {
            it.invoke(
                Detectable(
                    name = device.name,
                    mac = device.macAddress
                )
            )
        }
    }

    /**
     * Matches on macAddress alone, so a device stored under a different name with the same MAC
     * counts as present and is removed.
     */
    override suspend fun addOrRemoveBluetoothClassicDeviceIfExists(device: BluetoothDeviceScanned) {
        if (isPairedBluetoothClassicDevice(device)) removeBluetoothClassicDevice(device) else
            addBluetoothClassicDevice(device)
    }

    override suspend fun removeBluetoothClassicDevice(device: BluetoothDeviceScanned) {
        repository.removeBluetoothDevice(device)
        this.callbackListOnNewDetectableUnTracked.forEach {
            it.invoke(
                Detectable(
                    name = device.name,
                    mac = device.macAddress
                )
            )
        }
    }

    override suspend fun removeAllBluetoothClassicDevices() {
        repository.getBluetoothPairedDevices()?.forEach {
            repository.removeBluetoothDevice(it)
        } ?: Unit
    }

    override suspend fun getPairedBluetoothLowEnergyDevices(): List<BluetoothDeviceScanned> {
        return repository.getBluetoothPairedDevices() ?: emptyList()
    }

    override suspend fun addBluetoothLowEnergyDevice(device: BluetoothDeviceScanned) {
        TODO("Not yet implemented")
    }

    override suspend fun addOrRemoveBluetoothLowEnergyDeviceIfExists(device: BluetoothDeviceScanned) {
        TODO("Not yet implemented")
    }

    override suspend fun removeBluetoothLowEnergyDevice(device: BluetoothDeviceScanned) {
        TODO("Not yet implemented")
    }

    override suspend fun removeAllBluetoothLowEnergyDevices() {
        TODO("Not yet implemented")
    }

    override suspend fun isPairedBluetoothClassicDevice(device: BluetoothDeviceScanned): Boolean =
        isPairedBluetoothClassicDevice(device.macAddress)

    /**
     * Returns false when the repository returns null, the same as for Wi‑Fi.
     */
    override suspend fun isPairedBluetoothClassicDevice(mac: String): Boolean {
        return repository.getBluetoothPairedDevices()?.any { it.macAddress == mac } ?: false
    }

    /**
     * The tracking and motion settings go straight to the repository and no listener is told about
     * them.
     */
    override suspend fun track(enable: Boolean) {
        repository.setTracked(enable)
    }

    override suspend fun isTracked(): Boolean =
        repository.isTracked()

    override suspend fun setMotion(enable: Boolean) {
        repository.setMotion(enable)
    }

    override suspend fun getMotion() =
        repository.getMotion()

}
