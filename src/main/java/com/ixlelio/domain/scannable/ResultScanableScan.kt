/*
 * Open serializable container for scanned devices; empty() gives an empty list.
 */
package com.ixlelio.domain.scannable

import java.io.Serializable

open class ResultScanableScan(
    val scanedScanableList: List<ScanableDevice>
): Serializable {
    companion object {
        fun empty() = ResultScanableScan(scanedScanableList = emptyList())
    }

}
