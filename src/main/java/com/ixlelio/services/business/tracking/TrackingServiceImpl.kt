/*
 * Holds a tracking flag that starts false and the tracked-device list in MutableLiveData. Each
 * list change assigns a new list, which notifies observers. No method here changes the flag; it
 * changes only through the object that isTracking() returns.
 */
package com.ixlelio.services.business.tracking

import androidx.lifecycle.MutableLiveData

import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned

class TrackingServiceImpl : TrackingService {

    private val isTracking = MutableLiveData(false)

    private val devicesTracked = MutableLiveData(listOf<BluetoothDeviceScanned>())

    override fun isTracking() = isTracking

    override fun getDevicesTracked() = devicesTracked


    /**
     * Setting value has to happen on the main thread. plus appends the device even if an equal one
     * is already listed.
     */
    override fun addDeviceToTrack(device: BluetoothDeviceScanned) =
        (devicesTracked.value?.plus(device)).let { devicesTracked.value = it }

    /**
     * minus drops only the first element equal to device.
     */
    override fun removeDeviceToTrack(device: BluetoothDeviceScanned) =
        (devicesTracked.value?.minus(device)).let { devicesTracked.value = it }

    override fun unTrackAllDevices() { devicesTracked.value = listOf() }

    override fun trackDevices(list: List<BluetoothDeviceScanned>) { devicesTracked.value = list}

}
