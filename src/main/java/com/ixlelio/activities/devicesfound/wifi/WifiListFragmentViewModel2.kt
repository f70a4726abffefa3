package com.ixlelio.activities.devicesfound.wifi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.ui.components.IxleLioWifiItem

import kotlin.math.min

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WifiListFragmentViewModel2 : ViewModel(), KoinComponent {

    private val dataAggregator: DataAggregationService by inject()
    private val settingsService: SettingsService by inject()

    private var _wifiDevicesDiscovered = listOf<WifiDevice>()
    private var _safeWifiDevices = listOf<WifiDevice>()

    private val onScannedWifiDevicesReceived = Observer<List<WifiDevice>> { wifiDevices ->
        _wifiDevicesDiscovered = wifiDevices
        updateListOfWifiDevices()
    }

    val listOfWifiDevices: MutableLiveData<List<WifiDevice>> = MutableLiveData()
    val numberOfWifiDeviceNotShown: MutableLiveData<Int> = MutableLiveData(0)

    private var numberOfWifiDevicesToShow: Int

    init {
        getSafeWifiDevices()
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        dataAggregator.wifiDevices.observeForever(onScannedWifiDevicesReceived)
        // The limit uses _safeWifiDevices only if the coroutine launched above has already filled
        // it; otherwise it starts at NUMBER_TO_INCREMENT and the coroutine raises it once loaded.
        numberOfWifiDevicesToShow = if (_safeWifiDevices.size == 0) {
            NUMBER_TO_INCREMENT
        } else {
            _safeWifiDevices.size + NUMBER_TO_INCREMENT
        }
        updateListOfWifiDevices()
    }

    private fun getSafeWifiDevices() {
        viewModelScope.launch {
            _safeWifiDevices = settingsService.getSafeWifis()
            // Raises the limit computed in init before the safe list had loaded.
            numberOfWifiDevicesToShow = maxOf(numberOfWifiDevicesToShow, _safeWifiDevices.size + NUMBER_TO_INCREMENT)
            updateListOfWifiDevices()
        }
    }

    private fun updateListOfWifiDevices() {
        // we transform the list into a list with ensuring no duplicates by their name
        val uniqueWifiDevices = (_safeWifiDevices + _wifiDevicesDiscovered).distinctBy { safeWifiDevice ->
            safeWifiDevice.name
        }

        val size = uniqueWifiDevices.size
        listOfWifiDevices.value = uniqueWifiDevices.take(min(numberOfWifiDevicesToShow, size))
        // Zero when fewer devices exist than the limit, e.g. 3 devices with a limit of 4; 6
        // devices with a limit of 4 gives 2.
        numberOfWifiDeviceNotShown.value = maxOf(0, size - numberOfWifiDevicesToShow)
    }

    /**
     * Increments the number of devices to show
     */
    fun incrementListSize() {
        numberOfWifiDevicesToShow += NUMBER_TO_INCREMENT
        updateListOfWifiDevices()
    }

    private fun onWifiDeviceClicked(position: Int, ixleLioWifiItem: IxleLioWifiItem) {
        // position refers to the list as it was when the item was bound; it is not looked up again
        // on click.
        val wifi = listOfWifiDevices.value!![position]
        // Blocks the calling thread until the settings change is stored, and only then updates the
        // item.
        runBlocking {
            if (!settingsService.isSafeWifi(wifi)) {
                settingsService.addSafeWifi(wifi)
                ixleLioWifiItem.setSafeZoneStatus(true)
                ixleLioWifiItem.setIconAvailability(true)
            } else {
                settingsService.removeSafeWifi(wifi)
                ixleLioWifiItem.setSafeZoneStatus(false)
                ixleLioWifiItem.hideIcons()
            }
            // The next list update uses the reloaded safe list.
            _safeWifiDevices = settingsService.getSafeWifis()
        }
    }

    /**
     * Returns true if the wifi is from the safe zone
     */
    fun isFromSafeWifi(wifiDevice: WifiDevice): Boolean = _safeWifiDevices.any { it.name == wifiDevice.name }

    /**
     * Returns true if the wifi is from the list of discovered wifis
     */
    private fun isFromScannedDiscovered(wifiDevice: WifiDevice): Boolean = _wifiDevicesDiscovered.any { it.name == wifiDevice.name }

    /**
     * @return true if the wifi is from the safe zone
     */
    private fun isSafeWifi(wifiDevice: WifiDevice) = runBlocking { settingsService.isSafeWifi(wifiDevice) }

    fun initWifiItemView(
        item: IxleLioWifiItem,
        wifiDevice: WifiDevice,
        index: Int
    ) {
        item.setDeviceName(wifiDevice.name)
        item.hideIcons()
        val safeWifi = isSafeWifi(wifiDevice)
        if (safeWifi) {
            // The icon is enabled only for safe wifis that also appear in the current scan.
            item.setIconAvailability(isFromScannedDiscovered(wifiDevice))
        }
        item.setSafeZoneStatus(safeWifi)
        item.setOnClickListener {
            onWifiDeviceClicked(index, item)
        }
    }


    override fun onCleared() {
        dataAggregator.wifiDevices.removeObserver(onScannedWifiDevicesReceived)
        super.onCleared()
    }

    companion object {
        /**
         * Number of extra devices shown on each increment
         */
        private const val NUMBER_TO_INCREMENT = 2
    }
}
