/*
 * Base for scanners of one device type, holding the scan's running flag, timing, found devices and
 * three callback lists. Subclasses call startScan to reset data and mark the scan running, fill
 * the protected device and id lists, and fire callOnNewScanableDetected, callOnAllScanableScanned
 * and callOnScanFinished themselves. setScanFinished and stopScan only clear the flag, record the
 * end time and log. Every dispatch builds its result from toList, a new list, so later clears do
 * not alter results already delivered. Subclasses must override scanTypeAndLimitsData, or
 * getScanTypeAndLimits throws.
 */
package com.ixlelio.services.io.scannable

import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.domain.scannable.ScanableDevice
import com.ixlelio.domain.scannable.ScanableDeviceType
import com.ixlelio.services.scanning.ScanTypeAndLimits
import com.ixlelio.utils.Utils

open class ScanableImpl (private val scanableDeviceType: ScanableDeviceType): Scanable {

    /**
     * Only startScan sets this to true; setScanFinished and stopScan set it back to false.
     */
    private var scanning: Boolean = false

    /**
     * Never reset, so after the first scan it stays true for the lifetime of the object.
     */
    private var wasScanStartedAtLeastOnce = false

    protected open var scanBeginTime: Long = 0
    protected open var scanEndTime: Long = 0

    private val callbackListOnScanFinished = ArrayList<(ResultScanableScan) -> Unit>()

    private val callbackListOnAllDevicesScanned = ArrayList<(ResultScanableScan) -> Unit>()

    private val callbackListOnNewDeviceDetected = ArrayList<(ScanableDevice) -> Unit>()

    /**
     * Open so subclasses can supply their own list; clearScanData and the dispatchers read
     * whichever instance is in effect.
     */
    protected open val scanableDeviceList = ArrayList<ScanableDevice>()

    /**
     * Unique ids of devices that were already processed in the current scan,
     * so that they are not processed again
     */
    protected open val alreadyProcessedUniqueDeviceIds = ArrayList<String>()

    protected open val scanTypeAndLimitsData = ScanTypeAndLimits.empty()

    override fun getScanTypeAndLimits(): ScanTypeAndLimits {
        // A subclass that keeps the default empty value makes this throw, with the device type
        // named in the message.
        return if(scanTypeAndLimitsData == ScanTypeAndLimits.empty()){
            throw Exception("[!] scanTypeAndLimits must be defined for $scanableDeviceType")
        }else{
            scanTypeAndLimitsData
        }
    }

    /**
     * Because scanning only becomes true inside startScan, which also sets
     * wasScanStartedAtLeastOnce, this evaluates to the same value as !scanning.
     */
    override fun scanWasFullyFinishedOrNeverStarted() =
        !wasScanStartedAtLeastOnce || (wasScanStartedAtLeastOnce && !this.scanning)

    override fun startScan(stopScanAfterXSeconds: Long?) {
        // Clearing first means results from the previous session are gone before any new device
        // arrives.
        clearScanData()
        wasScanStartedAtLeastOnce = true
        scanning = true

        scanBeginTime = System.currentTimeMillis()

        val dateTimeStr = Utils.millisToLocalDateTime(scanBeginTime)
        println("[*][$scanableDeviceType] Scan started at $dateTimeStr ($scanBeginTime)")

    }

    override fun isScanning(): Boolean {
        return scanning
    }

    /**
     * To be called from implementations to inform that scan
     * was finished
     */
    override fun setScanFinished(forcefullyStoppedScan: Boolean) {
        this.scanning = false
        // The logged duration is end minus begin, e.g. a begin of 1000 and an end of 3500 log
        // 2500ms; no callbacks are fired here.
        scanEndTime = System.currentTimeMillis()
        val dateTimeStr = Utils.millisToLocalDateTime(scanEndTime)
        println("[*][$scanableDeviceType] Scan finished in " +
                "${this.scanEndTime - this.scanBeginTime}ms (at $dateTimeStr)" +
                "  with ${scanableDeviceList.size} results " +
                "${if (forcefullyStoppedScan) "(forcefully stopped)" else ""}"
        )
    }

    override fun stopScan() {
        // Marks the stop as forced, which only adds "(forcefully stopped)" to the log line.
        this.setScanFinished(true)
    }

    /**
     * by default it clears scanableDeviceList and alreadyProcessedUniqueDeviceIds
     * Should be called at the beginning of the every scanStart
     */
    override fun clearScanData() {
        scanableDeviceList.clear()
        // startScan relies on this to reset both lists, so overrides must still clear them.
        alreadyProcessedUniqueDeviceIds.clear()
    }

    /**
     * used to await for all when all scanifiers have been scanned
     */
    override fun onAllScanableScanned(callback: (ResultScanableScan) -> Unit) {
        callbackListOnAllDevicesScanned.add(callback)
    }

    override fun removeOnAllScanableScanned(callback: (ResultScanableScan) -> Unit) {
        callbackListOnAllDevicesScanned.remove(callback)
    }

    /**
     * call it from scan after scan of all scanifiers has been finished
     */
    protected fun callOnAllScanableScanned() {
        // Unlike the other dispatchers, this loop has no try/catch, so a throwing callback
        // propagates to the caller and skips the callbacks after it.
        callbackListOnAllDevicesScanned.forEach {
            it(
                ResultScanableScan(
                    scanableDeviceList.toList(),
                )
            )
        }

    }

    /**
     * the callback is called when a single scanable device is found
     */
    override fun addOnNewScanableDetectedCallback(callback: (ScanableDevice) -> Unit) {
        callbackListOnNewDeviceDetected.add(callback)
    }

    override fun removeOnNewScanableDetectedCallback(callback: (ScanableDevice) -> Unit) {
        callbackListOnNewDeviceDetected.remove(callback)
    }

    protected fun callOnNewScanableDetected(scanableDevice: ScanableDevice) {
        // The try surrounds the whole loop, so one throwing callback stops delivery to the
        // callbacks after it; the error is printed, not rethrown.
        try {
            callbackListOnNewDeviceDetected.forEach {
                it(scanableDevice)
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    override fun onScanFinished(callback: (ResultScanableScan) -> Unit) {
        callbackListOnScanFinished.add(callback)
    }

    override fun removeOnScanFinished(callback: (ResultScanableScan) -> Unit) {
        callbackListOnScanFinished.remove(callback)
    }

    protected fun callOnScanFinished() {
        try {
            // One snapshot is taken before the loop, so every callback sees the same devices even
            // if one of them calls clearScanData.
            val list = scanableDeviceList.toList()

            callbackListOnScanFinished.forEach {
                it(ResultScanableScan(list))
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * is called, manage all your additional resources here
     */
    override fun onDestroy() {
        // Only the callback lists are cleared; scan data and the scanning flag are left as they
        // are.
        callbackListOnScanFinished.clear()
        callbackListOnAllDevicesScanned.clear()
        callbackListOnNewDeviceDetected.clear()
    }

}
