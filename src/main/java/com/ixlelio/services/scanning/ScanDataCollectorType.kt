/*
 * Declares two constants, QUICK and LONG, naming kinds of scan data collector.
 */
package com.ixlelio.services.scanning

enum class ScanDataCollectorType {
    QUICK,
    LONG
}
