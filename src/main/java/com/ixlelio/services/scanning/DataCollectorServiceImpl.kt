/*
 * Runs a combined Wi-Fi and Bluetooth Low Energy scan and publishes per-type discovery counts and
 * a finished flag through LiveData. startScanningDevices registers discovery and finish callbacks
 * on both injected services, resets counters, flags and the aggregator's lists, then starts both
 * scans. Each finish callback stores its list in DataAggregationService and sets its flag. Once
 * both flags are set, the discovery callbacks are removed and scanFinished becomes true;
 * stopScanningDevices takes that cleanup path directly.
 */
package com.ixlelio.services.scanning

import androidx.lifecycle.MutableLiveData
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.domain.scannable.ScanableDevice
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyService
import com.ixlelio.services.io.wifi.WifiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataCollectorServiceImpl : KoinComponent, DataCollectorService {

    private val dataAggregator: DataAggregationService by inject()
    private val wifiService: WifiService by inject()
    private val bluetoothLowEnergyService: BluetoothLowEnergyService by inject()
    /**
     * Both flags are reset to false when a scan starts, and the scan counts as finished only when
     * both are true.
     */
    var scanWifiFinished: Boolean = false
    var scanBluetoothLowEnergyFinished: Boolean = false

    override val scanFinished = MutableLiveData(false)
    override val bluetoothDeviceCounter = MutableLiveData(0)
    override val wifiDeviceCounter = MutableLiveData(0)

    /**
     * One-shot handler: it unregisters itself, marks Wi-Fi done, casts the list to Wi-Fi devices
     * for the aggregator, then checks whether Bluetooth is done too.
     */
    private fun onWifiDevicesScanned(result: ResultScanableScan) {
        wifiService.removeOnScanFinished(::onWifiDevicesScanned)
        scanWifiFinished = true
        dataAggregator.setWifiDevices(result.scanedScanableList as List<WifiDevice>)
        checkIfAllScanFinished()
    }

    private fun onWifiDeviceDiscovered(result: ScanableDevice) {
        // LiveData.value may only be set on the main thread, hence the Main coroutine; a null
        // value counts as 0, so the first discovery yields 1.
        CoroutineScope(Dispatchers.Main).launch {
            val counter = wifiDeviceCounter.value ?: 0
            wifiDeviceCounter.value = counter + 1
        }
    }

    private fun onBluetoothDeviceDiscovered(result: ScanableDevice) {
        CoroutineScope(Dispatchers.Main).launch {
            val counter = bluetoothDeviceCounter.value ?: 0
            bluetoothDeviceCounter.value = counter + 1
        }
    }

    private fun onBluetoothDevicesScanned(result: ResultScanableScan) {
        bluetoothLowEnergyService.removeOnScanFinished(::onBluetoothDevicesScanned)
        scanBluetoothLowEnergyFinished = true
        dataAggregator.setBluetoothLowEnergyDevices(result.scanedScanableList as List<BluetoothDeviceScanned>)
        checkIfAllScanFinished()
    }

    /**
     * Callbacks are registered before either scan starts so results arriving immediately are not
     * missed.
     */
    override fun startScanningDevices(scanType : ScanDataCollectorType) {
        wifiService.onScanFinished(::onWifiDevicesScanned)
        wifiService.addOnNewScanableDetectedCallback(::onWifiDeviceDiscovered)
        bluetoothLowEnergyService.onScanFinished(::onBluetoothDevicesScanned)
        bluetoothLowEnergyService.addOnNewScanableDetectedCallback(::onBluetoothDeviceDiscovered)
        scanFinished.postValue(false)
        scanWifiDevices(scanType)
        scanBluetoothLowEnergyDevices(scanType)
    }

    private fun scanWifiDevices(scanType : ScanDataCollectorType) {
        scanWifiFinished = false
        wifiDeviceCounter.postValue(0)
        dataAggregator.clearWifiDevices()

        // QUICK passes 10 to both services, while LONG calls Wi-Fi startScan with no argument and
        // passes 20 to Bluetooth.
        when(scanType) {
            ScanDataCollectorType.QUICK-> wifiService.startScan(10)
            ScanDataCollectorType.LONG-> wifiService.startScan()
        }
    }

    private fun scanBluetoothLowEnergyDevices(scanType : ScanDataCollectorType) {
        scanBluetoothLowEnergyFinished = false
        dataAggregator.clearBluetoothLowEnergyDevices()
        bluetoothDeviceCounter.postValue(0)
        when(scanType) {
            ScanDataCollectorType.QUICK -> bluetoothLowEnergyService.startScan(10)
            ScanDataCollectorType.LONG -> bluetoothLowEnergyService.startScan(20)
        }
    }

    /**
     * Reports finished at once rather than waiting, and the finish callbacks stay registered here.
     */
    override fun stopScanningDevices() {
        bluetoothLowEnergyService.stopScan()
        wifiService.stopScan()
        onScanFinishedOrStopped()
    }


    private fun onScanFinishedOrStopped() {
        wifiService.removeOnNewScanableDetectedCallback(::onWifiDeviceDiscovered)
        bluetoothLowEnergyService.removeOnNewScanableDetectedCallback(::onBluetoothDeviceDiscovered)
        scanWifiFinished = true
        scanBluetoothLowEnergyFinished = true
        scanFinished.postValue(true)
    }

    /**
     * If Wi-Fi finishes first, true && false posts false; when Bluetooth then finishes, cleanup
     * runs and scanFinished receives true twice.
     */
    private fun checkIfAllScanFinished(){
        val isFinished = scanWifiFinished && scanBluetoothLowEnergyFinished
        if (isFinished) {
            onScanFinishedOrStopped()
        }
        scanFinished.postValue(isFinished)
    }

}
