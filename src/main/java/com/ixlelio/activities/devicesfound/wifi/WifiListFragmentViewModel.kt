/*
 * Keeps one published list of wifi devices for a list screen: the stored safe wifis followed by
 * the scanned ones. Scanned lists arrive through a forever-observer on the aggregator's LiveData,
 * and safe ones load in a coroutine. Each arrival replaces its own half and republishes the joined
 * list. A click toggles the device's safe status in settings and then reloads the safe half. The
 * observer registered in init is removed in onCleared.
 */
package com.ixlelio.activities.devicesfound.wifi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WifiListFragmentViewModel : ViewModel(), KoinComponent{

    //-------------------------------------------------------------------------//
    //------------------------------- By Inject -------------------------------//
    //-----------------------------------------------------------------------//

    private val dataAggregator: DataAggregationService by inject()
    private val settingsService: SettingsService by inject()

    //-------------------------------------------------------------------------//
    //---------------------------------- Fields -------------------------------//
    //-----------------------------------------------------------------------//

    private var _wifiDevicesDiscovered: List<WifiDevice> = listOf()
    private var _safeWifiDevices: List<WifiDevice> = listOf()
    val listOfWifiDevices  = MutableLiveData<List<WifiDevice>>()

    //-------------------------------------------------------------------------//
    //----------------------------- On Create / Destroy ---------------------//
    //-----------------------------------------------------------------------//

    private val onScannedWifiDevicesReceived: Observer<List<WifiDevice>> = Observer { wifiDevices ->
        _wifiDevicesDiscovered = wifiDevices
        updateListOfWifiDevices()
    }

    init {
        // The load finishes asynchronously, so either half may be published first; each arrival
        // republishes, so the list catches up either way.
        getSafeWifiDevices()
        // observeForever has no lifecycle owner, so this registration lasts until the
        // removeObserver call in onCleared.
        dataAggregator.wifiDevices.observeForever(onScannedWifiDevicesReceived)
    }

    private fun getSafeWifiDevices(){
        viewModelScope.launch {
            _safeWifiDevices = settingsService.getSafeWifis()
            updateListOfWifiDevices()
        }
    }

    //-------------------------------------------------------------------------//
    //----------------------------- Recycler View Methods -------------------//
    //-----------------------------------------------------------------------//

    /**
     * Called when the device lists change and the recyclerView needs a refresh
     */
    private fun updateListOfWifiDevices(){
        // Safe entries come first. With 2 safe and 3 scanned, the 5 items have positions 0 and 1
        // safe, and position 2 is the first scanned one. A device that is both stored and scanned
        // appears twice.
        val concatenedList = _safeWifiDevices + _wifiDevicesDiscovered
        // The setter runs on the main thread here, because observer callbacks and viewModelScope
        // both use it. With nothing stored or scanned the list is empty.
        listOfWifiDevices.value = concatenedList
    }

    /**
     * This function is called when the user clicks an item in the recyclerView from the WifiList
     */
    fun onWifiDeviceClicked(position: Int){
        // Position indexes the last published list, so a publish must already have happened and
        // the position must fall within its size.
        val wifiClicked = listOfWifiDevices.value!![position]
        // Blocks the calling thread until the toggle is written, so the reload below reads the
        // updated store.
        runBlocking {
            if(settingsService.isSafeWifi(wifiClicked)){
                settingsService.removeSafeWifi(wifiClicked)
            }
            else {
                settingsService.addSafeWifi(wifiClicked)
            }
        }
        // Reloads the safe list and republishes, as at start.
        getSafeWifiDevices()
    }

    //-------------------------------------------------------------------------//
    //---------------------------------- Getters ------------------------------//
    //-----------------------------------------------------------------------//

    fun isFromSafeWifi(wifiDevice: WifiDevice) : Boolean {
        // Matches by name only, so two devices with the same name count as one.
        return _safeWifiDevices.any { it.name == wifiDevice.name }
    }

    fun isFromScannedDiscovered(wifiDevice: WifiDevice) : Boolean {
        return _wifiDevicesDiscovered.any { it.name == wifiDevice.name }
    }

    fun isSafeWifi(wifiDevice: WifiDevice) : Boolean {
        // Asks the settings store directly rather than the cached safe list, blocking until it
        // answers.
        return runBlocking {
            settingsService.isSafeWifi(wifiDevice)
        }
    }

    //-------------------------------------------------------------------------//
    //----------------------------------- Events ------------------------------//
    //-----------------------------------------------------------------------//

    override fun onCleared() {
        // Detached here because the forever-observer would otherwise keep delivering to this
        // cleared model.
        dataAggregator.wifiDevices.removeObserver(onScannedWifiDevicesReceived)
        super.onCleared()
    }

}
