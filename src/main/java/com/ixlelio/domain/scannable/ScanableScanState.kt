/*
 * Holds the two outcomes a scannable scan can end in.
 */
package com.ixlelio.domain.scannable

enum class ScanableScanState {
    DONE,
    FAILED
}
