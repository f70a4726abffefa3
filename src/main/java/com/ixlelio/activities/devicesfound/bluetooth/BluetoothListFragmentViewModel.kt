package com.ixlelio.activities.devicesfound.bluetooth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothListFragmentViewModel: ViewModel(), KoinComponent {

    private val dataAggregator: DataAggregationService by inject()
    private val settingsService: SettingsService by inject()

    /**
     * List of all found Bluetooth Devices, classic and low-energy
     */
    val listOfBluetoothDevices = MutableLiveData<List<BluetoothDeviceScanned>>()

    /**
     * List of all found Bluetooth Classic devices
     */
    private var _bluetoothClassicDevicesDiscovered: List<BluetoothDeviceScanned> = listOf()
    /**
     * List of all found Bluetooth Low Energy Devices
     */
    private var _bluetoothLowEnergyDevicesDiscovered: List<BluetoothDeviceScanned> = listOf()

    /**
     * List of all paired Bluetooth Classic devices
     */
    private var _bluetoothClassicDevicesAdded: List<BluetoothDeviceScanned> = listOf()

    /**
     * List of all paired Bluetooth Low Energy Devices
     */
    private var _bluetoothLowEnergyDevicesAdded: List<BluetoothDeviceScanned> = listOf()

    /**
     * Scanned devices are returned by the AggregatorService
     */
    private val onScannedBluetoothClassicDevicesReceived = Observer<List<BluetoothDeviceScanned>> { itDevices ->
        _bluetoothClassicDevicesDiscovered = itDevices
        updateListOfBluetoothDevices()
    }

    /**
     * Scanned devices are returned by the AggregatorService
     */
    private val onScannedBluetoothLowEnergyDevicesReceived = Observer<List<BluetoothDeviceScanned>> { itDevices ->
        _bluetoothLowEnergyDevicesDiscovered = itDevices
        updateListOfBluetoothDevices()
    }

    init {
        getAddedBluetoothDevices()
        // observeForever is not tied to a lifecycle; these observers stay registered until
        // onCleared removes them, keeping this view model referenced by the aggregator until then.
        dataAggregator.bluetoothClassicDevices.observeForever(onScannedBluetoothClassicDevicesReceived)
        dataAggregator.bluetoothLowEnergyDevices.observeForever(onScannedBluetoothLowEnergyDevicesReceived)
    }

    /**
     * Fetches all paired Bluetooth Classic devices from the settings service
     */
    private fun getAddedBluetoothDevices() {
        viewModelScope.launch {
            _bluetoothClassicDevicesAdded = settingsService.getPairedBluetoothClassicDevices()
            updateListOfBluetoothDevices()
        }
    }

    private fun updateListOfBluetoothDevices() {
        // Rebuilt from all four sources on every update, so each source can change independently
        // without losing the others.
        val newList =
            _bluetoothLowEnergyDevicesAdded +
            _bluetoothClassicDevicesAdded +
            _bluetoothLowEnergyDevicesDiscovered +
            _bluetoothClassicDevicesDiscovered

        // distinctBy keeps the first entry per macAddress, so the concatenation order sets
        // priority: a device that is both paired and discovered appears once, as its paired entry.
        listOfBluetoothDevices.value = newList.distinctBy { it.macAddress }
    }

    fun onBluetoothDeviceClicked(position: Int) {
        // position must index the currently published list; this throws if no list has been
        // published yet or the index is out of range.
        val device = listOfBluetoothDevices.value!![position]
        // Toggles the paired status of the device, then reloads and prints the paired devices
        runBlocking {
            settingsService.addOrRemoveBluetoothClassicDeviceIfExists(device)
            _bluetoothClassicDevicesAdded = settingsService.getPairedBluetoothClassicDevices()
            println(_bluetoothClassicDevicesAdded)
        }
    }

    /**
     * Return true if the selected Bluetooth Device is from the added list
     */
    fun isFromBluetoothAdded(bluetoothDevice: BluetoothDeviceScanned): Boolean {
        // Blocks the calling thread until the settings lookup returns.
        return runBlocking {
            settingsService.isPairedBluetoothClassicDevice(bluetoothDevice)
        }
    }

    /**
     * Return true if the selected Bluetooth Device is from the scanned list
     */
    fun isFromScannedDiscovered(bluetoothDevice: BluetoothDeviceScanned): Boolean {
        return _bluetoothClassicDevicesDiscovered.any { it.macAddress == bluetoothDevice.macAddress } || _bluetoothLowEnergyDevicesDiscovered.any { it.macAddress == bluetoothDevice.macAddress }
    }

    override fun onCleared() {
        dataAggregator.bluetoothClassicDevices.removeObserver(onScannedBluetoothClassicDevicesReceived)
        dataAggregator.bluetoothLowEnergyDevices.removeObserver(onScannedBluetoothLowEnergyDevicesReceived)
        super.onCleared()
    }
}
