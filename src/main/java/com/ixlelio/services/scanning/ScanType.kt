package com.ixlelio.services.scanning

import java.io.Serializable

/**
 * Serializable so that ScanTypeAndLimits, which holds it, can be serialized.
 */
enum class ScanType: Serializable {
    LOOP_SCAN_AFTER_ALL_RESULTS_RECEIVED_WITHIN_LIMITS, // repeat a scan, and scan within time boundaries
    LOOP_SCAN_AND_STOP_AFTER_SOME_TIME_AND_SCAN_AGAIN_WITHIN_LIMITS, // repeat a scan after ... time and scan within time boundaries
    UNDEFINED
}
