/*
 * Runs repeated BLE scans on a background thread until it is stopped. Each round starts a scan,
 * sleeps for the service's configured scan length and stops the scan. It then polls once a second
 * until the registered finish callback reports a result or a stop is requested. The two volatile
 * flags carry that hand-off between the callback and this loop.
 */
package com.ixlelio.domain.bluetooth

import android.content.Context
import android.util.Log

import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BluetoothScanThread(
    val context: Context,
) : Thread(), KoinComponent {
    private val bluetoothLowEnergy: BluetoothLowEnergyService by inject()

    @Volatile private var readyToScanAgain = false
    @Volatile private var stopThread = false

    private fun onScanFinished(values: ResultScanableScan) {
        readyToScanAgain = true
    }

    override fun run() {
        super.run()
        bluetoothLowEnergy.onScanFinished(::onScanFinished)

        while (!stopThread) {
            readyToScanAgain = false
            Log.println(Log.INFO, "thread", "Scanning ble devices")
            bluetoothLowEnergy.startScan()
            // The service's limit is in seconds and is multiplied by 1000 to give milliseconds. A
            // null limit throws here.
            sleep(bluetoothLowEnergy.getScanTypeAndLimits().stopScanAfterXSeconds!! * 1000)
            bluetoothLowEnergy.stopScan()
            while (!readyToScanAgain && !stopThread) {
                Log.println(Log.INFO, "thread", "Waiting for scan result")
                sleep(1000)
            }
            Log.println(Log.INFO, "thread", "maybe scanning again?")
        }
    }

    fun stopThread() {
        bluetoothLowEnergy.removeOnScanFinished(::onScanFinished)
        stopThread = true
        Log.println(Log.INFO, "thread", "stop scanning")
    }
}
