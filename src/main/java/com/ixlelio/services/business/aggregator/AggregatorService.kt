/*
 * Starts a session, accepts Bluetooth Low Energy scan batches, then checks tracked devices against
 * them.
 */
package com.ixlelio.services.business.aggregator

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned

interface AggregatorService {

    fun initSession()

    suspend fun allBluetoothLowEnergyScanned(bluetoothDevicesScanned: List<BluetoothDeviceScanned>)

    fun checkTrackedDevices()
}
