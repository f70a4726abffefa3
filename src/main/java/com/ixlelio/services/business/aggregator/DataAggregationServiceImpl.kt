/*
 * Holds each scan result list in a MutableLiveData that starts as an empty list, so observers
 * begin with an empty list rather than null. Setters and clears use postValue, which hands the
 * value over to the main thread. That lets them be called from background scan callbacks. If
 * several posts arrive before delivery, observers only receive the last one.
 */
package com.ixlelio.services.business.aggregator

import androidx.lifecycle.MutableLiveData
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice

class DataAggregationServiceImpl : DataAggregationService {

    override val wifiDevices: MutableLiveData<List<WifiDevice>> = MutableLiveData(listOf())

    override fun setWifiDevices(list: List<WifiDevice>) {
        wifiDevices.postValue(list)
    }

    override fun clearWifiDevices() {
        // Clearing posts a new empty list, so observers are notified just as for any other update.
        wifiDevices.postValue(listOf())
    }

    // Classic Bluetooth
    override val bluetoothClassicDevices: MutableLiveData<List<BluetoothDeviceScanned>> = MutableLiveData(listOf())

    override fun setBluetoothClassicDevices(list: List<BluetoothDeviceScanned>) {
        bluetoothClassicDevices.postValue(list)
    }

    override fun clearBluetoothClassicDevices() {
        bluetoothClassicDevices.postValue(listOf())
    }

    override val bluetoothLowEnergyDevices: MutableLiveData<List<BluetoothDeviceScanned>> = MutableLiveData(listOf())

    override fun setBluetoothLowEnergyDevices(list: List<BluetoothDeviceScanned>) {
        bluetoothLowEnergyDevices.postValue(list)
    }

    override fun clearBluetoothLowEnergyDevices() {
        bluetoothLowEnergyDevices.postValue(listOf())
    }
}
