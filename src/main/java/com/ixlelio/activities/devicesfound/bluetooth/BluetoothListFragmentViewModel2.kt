/*
 * Keeps one merged list of Bluetooth devices for a list screen. It draws on devices saved as
 * paired in settings and on classic and low-energy scan results from the data aggregator. Every
 * scan update, and the settings load started in init, rebuilds listOfBluetoothDevices, removing
 * duplicates by MAC address. Item views are bound through initBluetoothItemView, and a click
 * toggles the device's paired state in settings. The scan observers are registered forever at
 * construction, so onCleared must remove them.
 */
package com.ixlelio.activities.devicesfound.bluetooth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.ui.components.IxleLioBluetoothItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothListFragmentViewModel2 : ViewModel(), KoinComponent {
    private val dataAggregator: DataAggregationService by inject()
    private val settingsService: SettingsService by inject()

    private var _bluetoothClassicDevicesDiscovered: List<BluetoothDeviceScanned> = listOf()
    private var _bluetoothLowEnergyDevicesDiscovered: List<BluetoothDeviceScanned> = listOf()

    private var _bluetoothClassicDevicesAdded: List<BluetoothDeviceScanned> = listOf()
    private var _bluetoothLowEnergyDevicesAdded: List<BluetoothDeviceScanned> = listOf()

    /**
     * Each scan callback replaces its whole discovered list, so a device missing from the newest
     * scan drops out of the merged list unless it is also saved as added.
     */
    private val onScannedBluetoothClassicDevicesReceived = Observer<List<BluetoothDeviceScanned>> { bluetoothDeviceList ->
        _bluetoothClassicDevicesDiscovered = bluetoothDeviceList
        updateListOfBluetoothDevices()
    }

    private val onScannedBluetoothLowEnergyDevicesReceived = Observer<List<BluetoothDeviceScanned>> { bluetoothDeviceList ->
        _bluetoothLowEnergyDevicesDiscovered = bluetoothDeviceList
        updateListOfBluetoothDevices()
    }

    /**
     * Stays null until the first update; its order sets the positions passed to
     * initBluetoothItemView and later used by the click handler.
     */
    val listOfBluetoothDevices = MutableLiveData<List<BluetoothDeviceScanned>>()

    fun initBluetoothItemView(item: IxleLioBluetoothItem, bluetoothDevice: BluetoothDeviceScanned, position: Int) {
        item.setDeviceName(bluetoothDevice.name)
        // Icons start hidden, and only an added device shows them again, with availability set
        // when its MAC is in either current scan list.
        item.hideIcons()

        // runBlocking makes the settings query synchronous, so binding an item waits for it.
        val isAdded = isFromBluetoothAdded(bluetoothDevice)
        if (isAdded) {
            item.setIconAvailability(isFromScannedDiscovered(bluetoothDevice))
        }
        item.setAddedStatus(isAdded)

        item.setDistance(null)
        // The listener captures position, and the device is read from the published list at that
        // index when the click happens.
        item.setOnClickListener { onBluetoothDeviceClicked(position, item) }
    }

    init {
        // The settings load runs in a launched coroutine, so scan results may be published before
        // the added devices are known; the load republishes when it finishes.
        getAddedBluetoothDevices()
        dataAggregator.bluetoothClassicDevices.observeForever(onScannedBluetoothClassicDevicesReceived)
        dataAggregator.bluetoothLowEnergyDevices.observeForever(onScannedBluetoothLowEnergyDevicesReceived)
    }

    private fun getAddedBluetoothDevices() {
        viewModelScope.launch {
            _bluetoothClassicDevicesAdded = settingsService.getPairedBluetoothClassicDevices()
            updateListOfBluetoothDevices()
        }
    }

    private fun updateListOfBluetoothDevices() {
        // For example, with classic added [A] and classic discovered [A, B], the result is the
        // added A followed by B.
        val list: List<BluetoothDeviceScanned> = _bluetoothLowEnergyDevicesAdded +
                _bluetoothClassicDevicesAdded +
                _bluetoothLowEnergyDevicesDiscovered +
                _bluetoothClassicDevicesDiscovered

        // Added devices come first, so they are kept over discovered ones with the same MAC address
        listOfBluetoothDevices.value = list.distinctBy { it.macAddress }
    }

    private fun onBluetoothDeviceClicked(position: Int, viewItem: IxleLioBluetoothItem) {
        // The !! requires that the list was published before this item was bound.
        val bluetoothDevice = listOfBluetoothDevices.value!![position]
        runBlocking {
            val isAlreadyAdded = settingsService.isPairedBluetoothClassicDevice(bluetoothDevice)
            // A click toggles the paired state. The item view is changed in place rather than
            // through listOfBluetoothDevices; the next list update uses the reloaded added list.
            if (!isAlreadyAdded) {
                settingsService.addBluetoothClassicDevice(bluetoothDevice)
                viewItem.setAddedStatus(true)
                viewItem.setIconAvailability(true)
            } else {
                settingsService.removeBluetoothClassicDevice(bluetoothDevice)
                viewItem.setAddedStatus(false)
                viewItem.hideIcons()
            }
            _bluetoothClassicDevicesAdded = settingsService.getPairedBluetoothClassicDevices()
        }
    }

    private fun isFromBluetoothAdded(bluetoothDevice: BluetoothDeviceScanned) : Boolean {
        return runBlocking {
            settingsService.isPairedBluetoothClassicDevice(bluetoothDevice)
        }
    }

    private fun isFromScannedDiscovered(bluetoothDevice: BluetoothDeviceScanned) : Boolean {
        // Matches by MAC only, across both scan lists, so a device counts as available if either
        // scan reports it.
        return _bluetoothClassicDevicesDiscovered.any {
            it.macAddress == bluetoothDevice.macAddress
        } || _bluetoothLowEnergyDevicesDiscovered.any {
            it.macAddress == bluetoothDevice.macAddress
        }
    }

    override fun onCleared() {
        // observeForever is tied to no lifecycle, so without these removals the aggregator would
        // keep calling into this cleared ViewModel.
        dataAggregator.bluetoothClassicDevices.removeObserver(onScannedBluetoothClassicDevicesReceived)
        dataAggregator.bluetoothLowEnergyDevices.removeObserver(onScannedBluetoothLowEnergyDevicesReceived)
        super.onCleared()
    }
}
