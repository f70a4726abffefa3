/*
 * Pairs a ScanType with limits in seconds; only nextScanLimitAllowedInXSeconds can change after
 * creation.
 */
package com.ixlelio.services.scanning

import java.io.Serializable

data class ScanTypeAndLimits(
    val scanType: ScanType,
    var nextScanLimitAllowedInXSeconds: Long,
    val stopScanAfterXSeconds: Long?
) : Serializable {
    companion object {
        /**
         * Each call builds a new instance.
         */
        fun empty(): ScanTypeAndLimits {
            return ScanTypeAndLimits(ScanType.UNDEFINED, 0, null)
        }
    }
}
