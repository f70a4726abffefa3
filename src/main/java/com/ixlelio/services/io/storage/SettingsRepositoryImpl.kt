/*
 * Persists settings through StorageManager under the keys wifis, devices, tracked and motion. Both
 * lists are loaded into memory once at construction. Each add or remove edits that copy and then
 * writes the whole list back, while the getters read straight from storage. The flags are stored
 * and read one at a time with no in-memory copy.
 */
package com.ixlelio.services.io.storage

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.utils.StorageManager
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

@Suppress("MemberVisibilityCanBePrivate")
class SettingsRepositoryImpl(private val context: Context): AppCompatActivity(), SettingsRepository,
    KoinComponent {

    private var listOfWifiDevice = mutableListOf<WifiDevice>()
    private var listOfDevices = mutableListOf<BluetoothDeviceScanned>()

    init {
        // Blocks the constructing thread until both lists are read, so the in-memory copies exist
        // before any add or remove.
        runBlocking {
            listOfWifiDevice = StorageManager.getList(context, "wifis", WifiDevice::class.java).toMutableList()
            listOfDevices = StorageManager.getList(context, "devices", BluetoothDeviceScanned::class.java).toMutableList()
        }
    }

    override suspend fun getSafeWifis(): List<WifiDevice> {
        return StorageManager.getList(context, "wifis", WifiDevice::class.java)
    }

    override suspend fun addSafeWifi(wifiDevice: WifiDevice) {
        // There is no duplicate check, so adding an equal network twice stores it twice.
        listOfWifiDevice.add(wifiDevice)
        StorageManager.storeList(context, "wifis", listOfWifiDevice)
    }

    override suspend fun removeSafeWifi(wifiDevice: WifiDevice) {
        // Removes only the first equal element; if none matches, the list is rewritten unchanged.
        listOfWifiDevice.remove(wifiDevice)
        StorageManager.storeList(context, "wifis", listOfWifiDevice)
    }

    override suspend fun getBluetoothPairedDevices(): List<BluetoothDeviceScanned> {
        return StorageManager.getList(context, "devices", BluetoothDeviceScanned::class.java)
    }

    override suspend fun addBluetoothDevice(device: BluetoothDeviceScanned) {
        listOfDevices.add(device)
        StorageManager.storeList(context, "devices", listOfDevices)
    }

    override suspend fun removeBluetoothDevice(device: BluetoothDeviceScanned) {
        listOfDevices.remove(device)
        StorageManager.storeList(context, "devices", listOfDevices)
    }

    override suspend fun setTracked(enable: Boolean) {
        StorageManager.store(context, "tracked", enable)
    }

    override suspend fun isTracked(): Boolean {
        // A missing value yields null, which maps to false, so tracking is off until first set.
        return StorageManager.get(context, "tracked", Boolean::class.java) ?: false
    }

    override suspend fun setMotion(enable: Boolean) {
        StorageManager.store(context, "motion", enable)
    }

    override suspend fun getMotion(): Boolean {
        return StorageManager.get(context, "motion", Boolean::class.java) ?: false
    }

}
