/*
 * Bridges the scanning service to the screen. On creation it observes the service's scan-finished
 * flag and both device counters without a lifecycle owner, republishes them as hasScanningFinished
 * and devicesDiscovered, and detaches those observers in onCleared. Start and stop requests go
 * straight to the service.
 */
package com.ixlelio.activities.searchingdevicesaround

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlelio.services.scanning.DataCollectorService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchingDevicesAroundActivityViewModel : ViewModel(), KoinComponent {

	private val dataCollectorService: DataCollectorService by inject()

	val hasScanningFinished = MutableLiveData(false)
	val devicesDiscovered = MutableLiveData<Int>(0)
	/**
	 * The first scanFinished delivery only sets this flag and is dropped, so a value the service
	 * already holds when observing starts is never shown.
	 */
	var hasIgnoredFirstValue = false

	init {
		dataCollectorService.scanFinished.observeForever(::onScanFinishedValueReceived)
		dataCollectorService.wifiDeviceCounter.observeForever(::onDeviceDiscovered)
		dataCollectorService.bluetoothDeviceCounter.observeForever(::onDeviceDiscovered)
	}

	/**
	 * Runs on updates to either counter; the !! throws if the Bluetooth counter holds null.
	 */
	private fun onDeviceDiscovered(counter: Int) {
		// The shown count always comes from the Bluetooth counter, not from the received value
		devicesDiscovered.value = dataCollectorService.bluetoothDeviceCounter.value!!
	}

	fun startScanningDevices() {
		dataCollectorService.startScanningDevices()
	}

	private fun onScanFinishedValueReceived(scanningHasFinished: Boolean) {
		if (hasIgnoredFirstValue) hasScanningFinished.value = scanningHasFinished
		hasIgnoredFirstValue = true
	}

	fun stopScanning() {
		dataCollectorService.stopScanningDevices()
	}

	/**
	 * These observers were added with observeForever, so they stay attached to the service until
	 * they are removed here.
	 */
	override fun onCleared() {
		super.onCleared()
		dataCollectorService.scanFinished.removeObserver(::onScanFinishedValueReceived)
		dataCollectorService.wifiDeviceCounter.removeObserver(::onDeviceDiscovered)
		dataCollectorService.bluetoothDeviceCounter.removeObserver(::onDeviceDiscovered)
	}

}
