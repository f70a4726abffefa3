package com.ixlelio.services.io.scannable

import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.domain.scannable.ScanableDevice
import com.ixlelio.services.scanning.ScanTypeAndLimits

interface Scanable {

    /**
     * this must always be set, constructor of scanable must fill it
     */
    fun getScanTypeAndLimits(): ScanTypeAndLimits

    /**
     * True before the first startScan and after setScanFinished; false only while a scan is
     * running.
     */
    fun scanWasFullyFinishedOrNeverStarted(): Boolean

    /**
     * this method may not be blocking and it is the responsibility of the implementation to call [setScanFinished]
     * when the scan is finished. Implementation should also clear everything related to last scanning session
     * @param stopScanAfterXSeconds will stop scan after X seconds, pass null for no scan limit
     */
    fun startScan(stopScanAfterXSeconds: Long? = null)

    fun isScanning(): Boolean

    /**
     * will end scanning right away
     * @param forcefullyStoppedScan forcefully stopped scan means that scan hasn't been stopped manually but
     * instead other scanning sessions started and they took over. Example -  you have been scanning for 30s, another
     * scanning session has been started so the scanning previous scanning session is forcefully stopped
     */
    fun setScanFinished(forcefullyStoppedScan: Boolean = false)

    /**
     * In the base implementation this is logged as a forcefully stopped scan.
     */
    fun stopScan()

    fun clearScanData()

    /**
     * Fires when an implementation calls callOnAllScanableScanned, which is separate from
     * onScanFinished.
     */
    fun onAllScanableScanned(callback: (ResultScanableScan) -> Unit)

    fun removeOnAllScanableScanned(callback: (ResultScanableScan) -> Unit)

    fun addOnNewScanableDetectedCallback(callback: (ScanableDevice) -> Unit)

    fun removeOnNewScanableDetectedCallback(callback: (ScanableDevice) -> Unit)

    fun onScanFinished(callback: (ResultScanableScan) -> Unit)

    fun removeOnScanFinished(callback: (ResultScanableScan) -> Unit)

    /**
     * The base implementation clears only the registered callbacks; scan state and results are
     * kept.
     */
    fun onDestroy()

}
