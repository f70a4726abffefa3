/*
 * Gathers Bluetooth Low Energy scan batches between checks, then marks each tracked device as seen
 * or not seen and hands a snapshot of the surroundings to the detector. initSession must run
 * first. It loads the tracked devices from the tracking service and the safe Wi-Fi list from
 * settings; without it, there is nothing to check. allBluetoothLowEnergyScanned appends a batch
 * and sets a flag. checkTrackedDevices updates the devices in place, runs detection only if that
 * flag is set, and then empties the batch list.
 */
package com.ixlelio.services.business.aggregator

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.detector.PairedBluetoothDevice
import com.ixlelio.domain.detector.SafeWifi
import com.ixlelio.domain.detector.UserEnvironment
import com.ixlelio.services.business.detector.DetectorService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.io.motion.MotionService
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AggregatorServiceImpl(
    private val detector: DetectorService,
    private val settings: SettingsService,
    private val thresholdMissingSec: Int = 0
) : AggregatorService, KoinComponent {

    /**
     * Set by each incoming batch and cleared once the detector has run, so detection happens at
     * most once per batch arrival.
     */
    private var allBluetoothLowEnergyScanned: Boolean = false

    private val motionService: MotionService by inject()

    private val trackingService: TrackingService by inject()
    /**
     * Built by initSession and changed in place by later checks, so a recorded signal strength
     * stays until initSession rebuilds the list.
     */
    private var trackedDevices: List<PairedBluetoothDevice> = listOf()

    private var safeWifis: List<SafeWifi> = listOf()

    // bluetooth
    private var _bluetoothDevicesScanned: List<BluetoothDeviceScanned> = listOf()

    override fun initSession() {
        // If the tracking LiveData has no value yet, the list is empty; each device starts with a
        // null signal strength.
        trackedDevices = trackingService.getDevicesTracked().value
            ?.map { PairedBluetoothDevice(it.name, it.macAddress, null) }
            ?: listOf()

        // Blocks the calling thread until the settings call returns, so safeWifis is filled before
        // initSession returns.
        runBlocking {
            safeWifis = settings.getSafeWifis()
                .map { SafeWifi(it.ssid, it.bssid, null) }
        }
    }

    override suspend fun allBluetoothLowEnergyScanned(bluetoothDevicesScanned: List<BluetoothDeviceScanned>) {
        // Batches pile up until checkTrackedDevices clears them; a device seen in two batches
        // appears twice, and the lookups below take the first entry.
        _bluetoothDevicesScanned = _bluetoothDevicesScanned.plus(bluetoothDevicesScanned)
        allBluetoothLowEnergyScanned = true
        registerBluetoothSignalStrength(bluetoothDevicesScanned)
    }

    private fun registerBluetoothSignalStrength(bluetoothScannedList: List<BluetoothDeviceScanned>) {
        for (device in trackedDevices) {
            // Only the first known strength is kept: a device recorded at one value is not
            // overwritten by a later batch.
            if (device.signalStrength == null) {
                val bluetoothScannedDevice = bluetoothScannedList.find { device.mac == it.macAddress }
                device.signalStrength = bluetoothScannedDevice?.signalStrength
            }
        }
    }

    // bluetooth
    override fun checkTrackedDevices() {

        runBlocking {
            for (device in trackedDevices) {
                // Searches every batch received since the last check, matching on MAC address.
                val bluetoothScannedDevice = _bluetoothDevicesScanned.find { device.mac == it.macAddress }

                if (bluetoothScannedDevice != null) {
                    device.setDetected(true)
                    device.setIsGoingAway(bluetoothScannedDevice.rssi)
                } else {
                    device.setDetected(false)
                    // A device missing from all batches is marked as not detected and has its
                    // movement cleared with null.
                    device.setIsGoingAway(null)
                }
            }

            detect()

            // Emptied even when detect returned early, so the next check only sees batches that
            // arrive after this one.
            _bluetoothDevicesScanned = listOf()
        }
    }

    private suspend fun detect() {
        // With no new batch since the last check, the detector is not called, although devices
        // were still re-marked above.
        if (!allBluetoothLowEnergyScanned) return

        val env = UserEnvironment(
            safeWifis = safeWifis,
            trackedBluetoothDevices = trackedDevices,
            motion = motionService.lastMotionKnown()
        )

        detector.checkEnv(env)

        allBluetoothLowEnergyScanned = false
    }
}
