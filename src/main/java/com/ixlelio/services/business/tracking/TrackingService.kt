/*
 * Exposes a tracking flag and the tracked Bluetooth devices as MutableLiveData, with calls that
 * add to, remove from, clear or replace that list.
 */
package com.ixlelio.services.business.tracking

import androidx.lifecycle.MutableLiveData

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned

interface TrackingService {

    fun isTracking(): MutableLiveData<Boolean>

    fun getDevicesTracked(): MutableLiveData<List<BluetoothDeviceScanned>>

    fun addDeviceToTrack(device: BluetoothDeviceScanned)

    fun removeDeviceToTrack(device: BluetoothDeviceScanned)

    fun unTrackAllDevices()

    fun trackDevices(list: List<BluetoothDeviceScanned>)

}
