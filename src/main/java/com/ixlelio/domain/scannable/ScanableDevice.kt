/*
 * Open serializable base for scanned devices; signalStrength may be null.
 */
package com.ixlelio.domain.scannable

import java.io.Serializable

open class ScanableDevice(
    val name: String,
    val uniqueId: String,
    val hasSignalStrength: Boolean,
    val signalStrength: Long?
): Serializable
