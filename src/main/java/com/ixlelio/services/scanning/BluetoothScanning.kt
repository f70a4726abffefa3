/*
 * Connects a Bluetooth Low Energy scan thread to session-based detection and aggregation, with
 * each collaborator injected lazily through Koin. init starts the detector session, registers
 * alert handling, starts the aggregator session and then starts scanning. Each finished scan
 * result goes to the aggregator, and then tracked devices are checked. Detector alerts become
 * notifications, screen locks or cancelled notifications by level. clear stops the thread,
 * unregisters the scan listener and stops the alarm.
 */
package com.ixlelio.services.scanning

import android.content.Context
import android.util.Log
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.bluetooth.BluetoothScanThread
import com.ixlelio.domain.detector.AlertLevel
import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.services.business.aggregator.AggregatorService
import com.ixlelio.services.business.alert.AlarmService
import com.ixlelio.services.business.detector.DetectorService
import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyService
import com.ixlelio.services.io.notification.NotificationService
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothScanning(context: Context): KoinComponent {
    private val detector: DetectorService by inject()
    private val aggregator: AggregatorService by inject()
    private val notification: NotificationService by inject()
    private val screenLockerService: ScreenLockerService by inject()
    private val bluetoothLowEnergy: BluetoothLowEnergyService by inject()
    private val alarmService: AlarmService by inject()
    private val bleScanThread = BluetoothScanThread(context)
    private var debug : Boolean = false

    fun init() {
        detector.initSession()
        setDetectorCallbacks()
        aggregator.initSession()
        startBluetoothScanning()
    }

    private fun setDetectorCallbacks() {
        // Earlier alert callbacks are removed first, so this handler is not added alongside them.
        detector.clearAlertsCallback()
        detector.onAlertReport { alertReport ->
            when (alertReport.level) {
                AlertLevel.LOW -> {
                    println("AlertLevel.LOW")
                    notification.notifyNow("Alarm notification", alertReport.message)
                }

                // MEDIUM and HIGH are handled the same way: notify, then lock the screen.
                AlertLevel.MEDIUM -> {
                    println("AlertLevel.MEDIUM")
                    notification.notifyNow("Alarm notification", alertReport.message)
                    screenLockerService.lock()
                }

                AlertLevel.HIGH -> {
                    println("AlertLevel.HIGH")
                    notification.notifyNow("Alarm notification", alertReport.message)
                    screenLockerService.lock()
                }

                else -> {
                    notification.cancelAllNotifications()
                }
            }
        }
    }

    // Register the scan listener, then start the scan thread
    private fun startBluetoothScanning() {
        printBluetoothLog("Adding listener")
        // The listener is registered before the thread starts, so a scan that finishes early still
        // reaches the handler.
        bluetoothLowEnergy.onScanFinished(this::onAllBluetoothBLEScanned)
        printBluetoothLog("Start Scan")
        bleScanThread.start()
    }

    fun onAllBluetoothBLEScanned(result: ResultScanableScan) {
        printBluetoothLog("onAllBluetoothBleScanned: $result")
        // runBlocking blocks the calling thread until both calls finish, so the new scan list is
        // stored before tracked devices are checked.
        runBlocking {
            aggregator.allBluetoothLowEnergyScanned(result.scanedScanableList as List<BluetoothDeviceScanned>)
            aggregator.checkTrackedDevices()
        }
    }

    private fun printBluetoothLog(message: String) {
        if(debug){
            Log.println(Log.INFO, "BLE", message)
        }
    }

    fun clear() {
        printBluetoothLog("Removing listener")
        bleScanThread.stopThread()
        // A fresh bound reference is passed here; Kotlin bound references to the same receiver and
        // function compare equal.
        bluetoothLowEnergy.removeOnScanFinished(this::onAllBluetoothBLEScanned)
        alarmService.stopAlarm()
    }
}
