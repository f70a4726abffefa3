package com.ixlelio.domain.detector

/**
 * Four presence states. Detectable itself derives only present, appear and missing.
 */
enum class DetectableStatus {
    PRESENT,
    MISSING,
    APPEAR,
    DISAPPEAR,
}
