/*
 * Declares a check and a request call for each of location, WiFi scanning and Bluetooth scanning.
 */
package com.ixlelio.services.business.permission

interface PermissionService {

    fun hasLocation(): Boolean

    fun askLocation()

    fun hasWifiScan(): Boolean

    fun askWifiScan()

    fun hasBluetoothScan(): Boolean

    fun askBluetoothScan()

}
