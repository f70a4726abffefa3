/*
 * Holds the home screen's UI state as LiveData: the scan-enable flag, the list of Bluetooth
 * devices shown, and two preference switches. Preferences are read and written through
 * SettingsService inside runBlocking, so each such call blocks the calling thread until the
 * suspend work ends. The tracked-device set and the running flag live in TrackingService and are
 * shared with it. While tracking is running, device clicks and list refreshes do nothing. Stopping
 * tracking or turning the tracking preference off clears all tracked devices and reloads the
 * paired classic devices.
 */
package com.ixlelio.activities.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.ui.components.IxleLioTrackedBluetoothItem
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivityViewModel : ViewModel(), KoinComponent {
    val settingsService: SettingsService by inject()
    val trackingService: TrackingService by inject()

    val canStartScan = MutableLiveData<Boolean>(false)
    val listOfAvailableBluetoothDevices = MutableLiveData<List<BluetoothDeviceScanned>>(emptyList())
    val trackingPreferenceChecked = MutableLiveData<Boolean>(false)
    val motionCheckedPreferenceChecked = MutableLiveData<Boolean>(false)


    init {
        // Only an explicit false clears leftover tracked devices; a null running value leaves them
        // in place.
        if(trackingService.isTracking().value == false) {
            trackingService.unTrackAllDevices()
        }
        runBlocking {
            trackingPreferenceChecked.value = settingsService.isTracked()
            motionCheckedPreferenceChecked.value = settingsService.getMotion()
        }
        // Must run after the preferences load, so that canStartScan reflects the stored values
        // rather than the false defaults.
        checkIfScanCanStart()
    }

    fun startTracking() {
        trackingService.isTracking().value = true
        // While tracking runs, the shown list is the tracked devices rather than the paired ones.
        listOfAvailableBluetoothDevices.value = trackingService.getDevicesTracked().value
    }

    fun stopTracking() {
        trackingService.isTracking().value = false
        trackingService.unTrackAllDevices()
        runBlocking {
            listOfAvailableBluetoothDevices.value =
                settingsService.getPairedBluetoothClassicDevices()
        }
    }

    fun setTrackingPreference(value: Boolean) {
        runBlocking {
            settingsService.track(value)
            trackingPreferenceChecked.value = value
            if (value == false) {
                trackingService.unTrackAllDevices()
                listOfAvailableBluetoothDevices.value =
                    settingsService.getPairedBluetoothClassicDevices()
            }
        }
        checkIfScanCanStart()
    }

    fun setMotionPreference(value: Boolean) {
        runBlocking {
            settingsService.setMotion(value)
            motionCheckedPreferenceChecked.value = value
        }
        checkIfScanCanStart()
    }

    fun initBluetoothViewItem(
        view: IxleLioTrackedBluetoothItem,
        device: BluetoothDeviceScanned,
        position: Int
    ) {
        view.setName(device.name)
        view.setTrackingInProgress(trackingService.isTracking().value == true)
        // Every bound item starts with no distance shown.
        view.setDistance(null)
        view.setTrackedStatus(isDeviceTracked(device))
        view.setOnClickListener { onDeviceClicked(view, device) }
    }

    private fun onDeviceClicked(
        view: IxleLioTrackedBluetoothItem,
        device: BluetoothDeviceScanned
    ) {
        // The tracked set is frozen while tracking runs, so a click neither tracks nor untracks
        // the device.
        if (trackingService.isTracking().value == true)
            return

        val deviceTracked = isDeviceTracked(device)
        if (deviceTracked) {
            unTrackDevice(device)
            view.setTrackedStatus(false)
        } else if (!deviceTracked) {
            trackDevice(device)
            view.setTrackedStatus(true)
        }
    }

    private fun trackDevice(device: BluetoothDeviceScanned) {
        trackingService.addDeviceToTrack(device)
    }

    private fun unTrackDevice(device: BluetoothDeviceScanned) {
        trackingService.removeDeviceToTrack(device)
    }

    private fun isDeviceTracked(device: BluetoothDeviceScanned): Boolean {
        // Throws if the tracked-devices LiveData holds null; matching relies on the device type's
        // equals.
        return trackingService.getDevicesTracked().value!!.contains(device)
    }

    fun refreshListOfAvailableBluetoothDevices() {
        if (trackingService.isTracking().value == true)
            return
        // Any selection made before the refresh is dropped.
        trackingService.unTrackAllDevices()
        runBlocking {
            listOfAvailableBluetoothDevices.value =
                settingsService.getPairedBluetoothClassicDevices()
        }
    }

    private fun checkIfScanCanStart() {
        // True when either preference is on; for example, tracking off and motion on gives true,
        // and both off gives false.
        canStartScan.value = trackingPreferenceChecked.value == true ||
                motionCheckedPreferenceChecked.value == true
    }
}
