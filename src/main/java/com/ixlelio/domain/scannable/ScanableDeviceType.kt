/*
 * Lists the scannable radio kinds; list() returns every constant as a list.
 */
package com.ixlelio.domain.scannable

enum class ScanableDeviceType {
    WIFI,
    BLUETOOTH_CLASSIC,
    BLUETOOTH_LE;

    fun list() = ScanableDeviceType.values().toList()
}
