/*
 * Exposes the latest Wi-Fi, Classic Bluetooth and Bluetooth Low Energy scan results as observable
 * LiveData lists. Each list has a setter that replaces it and a clear that empties it.
 */
package com.ixlelio.services.business.aggregator

import androidx.lifecycle.MutableLiveData
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice

interface DataAggregationService {

    val wifiDevices: MutableLiveData<List<WifiDevice>>

    fun setWifiDevices(list: List<WifiDevice>)

    fun clearWifiDevices()

    // Classic Bluetooth
    val bluetoothClassicDevices: MutableLiveData<List<BluetoothDeviceScanned>>

    fun setBluetoothClassicDevices(list: List<BluetoothDeviceScanned>)

    fun clearBluetoothClassicDevices()

    val bluetoothLowEnergyDevices: MutableLiveData<List<BluetoothDeviceScanned>>

    fun setBluetoothLowEnergyDevices(list: List<BluetoothDeviceScanned>)

    fun clearBluetoothLowEnergyDevices()
}
