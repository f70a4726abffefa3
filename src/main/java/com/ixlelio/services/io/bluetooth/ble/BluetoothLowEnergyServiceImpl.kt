/*
 * Runs Bluetooth Low Energy scans and turns each newly seen, named device into a
 * BluetoothDeviceScanned for the ScanableImpl base's list and listeners. startScan returns early
 * if a scan is already running, lets the base start, then builds filters from the TrackingService.
 * While tracking it adds one address filter per tracked device; otherwise it adds one filter that
 * matches everything. An optional coroutine timer calls stopScan after the given seconds, and
 * stopScan cancels that timer, stops the platform scan and reports the finish through the base.
 * Results are deduplicated by MAC address in the base's alreadyProcessedUniqueDeviceIds.
 */
package com.ixlelio.services.io.bluetooth.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.scannable.ScanableDeviceType
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.io.scannable.ScanableImpl
import com.ixlelio.services.scanning.ScanType
import com.ixlelio.services.scanning.ScanTypeAndLimits
import com.ixlelio.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothLowEnergyServiceImpl(private val context: Context
) : ScanableImpl(ScanableDeviceType.BLUETOOTH_LE), BluetoothLowEnergyService, KoinComponent {

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val bluetoothLeAdapter: BluetoothAdapter = bluetoothManager.adapter
    /**
     * getBluetoothLeScanner returns null while Bluetooth is off, which is why every later use goes
     * through ?. It is read on each use, so turning Bluetooth on later is seen.
     */
    private val bluetoothLeScanner get() = bluetoothLeAdapter.bluetoothLeScanner

    /**
     * Koin's inject resolves lazily, so a TrackingService must be registered before the first scan
     * reads it.
     */
    private val trackingService: TrackingService by inject()

    override val scanTypeAndLimitsData =
        ScanTypeAndLimits(
            ScanType.LOOP_SCAN_AND_STOP_AFTER_SOME_TIME_AND_SCAN_AGAIN_WITHIN_LIMITS,
            20,
            10
        )
    /**
     * The isScanning guard means a second call neither restarts the platform scan nor starts a
     * second stop timer.
     */
    override fun startScan(stopScanAfterXSeconds: Long?) {
        if (isScanning()) return
        super.startScan(stopScanAfterXSeconds)
        launchScan(stopScanAfterXSeconds)
    }

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the pending stop timer, if any, so that stopScan can cancel it.
     */
    private var stopScanTimer: Job? = null
    /**
     * With the lint check suppressed, the caller must already hold the scan permission, or the
     * platform calls can throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun launchScan(stopScanAfterXSeconds: Long?) {
        printLog("Start BLE Scanning")
        // Low-latency mode gets results fastest at the cost of battery.
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        val scanFilters = mutableListOf<ScanFilter>()

        // Comparing with true makes a null flag count as not tracking.
        if (trackingService.isTracking().value == true) {
            // Tracking in progress
            printLog("Adding filter -> tracking in progress")
            // One filter per tracked MAC limits results to tracked devices; an invalid macAddress
            // makes setDeviceAddress throw IllegalArgumentException.
            trackingService.getDevicesTracked().value?.forEach {
                val filter = ScanFilter.Builder()
                    .setDeviceAddress(it.macAddress)
                    .build()
                scanFilters.add(filter)
            }
        } else {
            printLog("Without filter -> discovering devices")
            // A filter with no criteria matches any device in range.
            val filter = ScanFilter.Builder().build()
            scanFilters.add(filter)
        }

        // With Bluetooth off the scanner is null and nothing starts here, yet super.startScan has
        // already run and the stop timer below is still set.
        bluetoothLeScanner?.startScan(scanFilters, scanSettings, leScanCallback)

        // The let body returns Unit, so this logs kotlin.Unit when a scanner exists and null when
        // it does not.
        printLog("Scanning started? ${bluetoothLeScanner?.let { _ -> }}")

        if (stopScanAfterXSeconds != null) {
            stopScanTimer = coroutineScope.launch {
                // Seconds become milliseconds: for example, 20 becomes delay(20000).
                delay(stopScanAfterXSeconds * 1000)
                // Runs on a Default dispatcher thread, not on the thread that started the scan.
                stopScan()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopScan() {
        printLog("Stop BLE Scanning")
        // A stop by hand cancels the timer, so it cannot end a later scan early.
        stopScanTimer?.cancel()
        // The platform matches a scan by its callback, so this must be the same leScanCallback
        // object that was passed to startScan.
        bluetoothLeScanner?.stopScan(leScanCallback)
        // Base state is reset before callOnScanFinished tells listeners.
        super.stopScan()
        super.callOnScanFinished()
    }

    private val leScanCallback = object : ScanCallback() {


        @SuppressLint("MissingPermission")
        override
        fun onScanResult(callbackType: Int, result: ScanResult) {
            // A device with no advertised name gets "Unknown" and is skipped just below.
            val deviceName = result.device.name ?: "Unknown"
            val macAddress = result.device.address
            val rssi = result.rssi
            // The scaled value from Utils, not the raw rssi, is what is stored in the device's
            // rssi field.
            val signalLevelPercentage = Utils.calculateSignalLevel(rssi, 100, -100, -30)

            // A MAC is reported once while it stays in the deduplicated collection, so later
            // readings from it are dropped. Unnamed devices are never recorded, so they are
            // checked again on every advertisement and are reported once a name appears.
            if (alreadyProcessedUniqueDeviceIds.contains(macAddress)
                ||deviceName == "Unknown"
                || macAddress == "Unknown") return

            printLog(
                "[*][Bluetooth][BLE] Scan result: $deviceName - $macAddress - $signalLevelPercentage"
            )

            alreadyProcessedUniqueDeviceIds.add(macAddress)

            BluetoothDeviceScanned(
                deviceName = deviceName,
                macAddress = macAddress,
                rssi = signalLevelPercentage.toLong()
            ).also {
                // The device goes into the base list before listeners are called, so a listener
                // reading that list already sees it.
                scanableDeviceList.add(it)
                callOnNewScanableDetected(it)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                // Each batch entry goes through onScanResult, so the same skipping and
                // deduplication apply.
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }

        // A failure ends the scan, so listeners are told and a later startScan can run.
        override fun onScanFailed(errorCode: Int) {
            printLog("[*][Bluetooth][BLE] Scan failed: $errorCode")
            stopScan()
        }
    }

    /**
     * Logs at INFO level under the tag ble.
     */
    private fun printLog(message: String) = Log.println(Log.INFO, "ble", message)

}
