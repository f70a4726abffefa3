/*
 * Implements PermissionService for the location, WiFi scan and Bluetooth scan checks and requests,
 * taking a WifiService and a BluetoothLowEnergyService when it is built.
 */
package com.ixlelio.services.business.permission

import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyService
import com.ixlelio.services.io.wifi.WifiService

class PermissionServiceImpl(wifi: WifiService, bluetooth: BluetoothLowEnergyService) : PermissionService {

    override fun hasLocation(): Boolean {
        TODO("Not yet implemented")
    }

    override fun askLocation() {
        TODO("Not yet implemented")
    }

    override fun hasWifiScan(): Boolean {
        TODO("Not yet implemented")
    }

    override fun askWifiScan() {
        TODO("Not yet implemented")
    }

    override fun hasBluetoothScan(): Boolean {
        TODO("Not yet implemented")
    }

    override fun askBluetoothScan() {
        TODO("Not yet implemented")
    }
}
