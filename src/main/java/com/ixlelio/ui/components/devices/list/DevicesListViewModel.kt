/*
 * Keeps the device list as LiveData for DevicesListFragment. Each change builds a new list, so
 * observers receive a fresh value rather than a mutated one.
 */
package com.ixlelio.ui.components.devices.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlelio.domain.detector.Detectable

class DevicesListViewModel: ViewModel() {
    private val _devices = MutableLiveData<List<Detectable>>()
    val devices: MutableLiveData<List<Detectable>> = _devices


    private val _clickedDetectable = MutableLiveData<Detectable>()
    val clickedDetectable: LiveData<Detectable> = _clickedDetectable

    fun onDeviceClicked(detectable: Detectable) {
        _clickedDetectable.value = detectable
    }


    fun addDetectable(detectable: Detectable) {
        // If no list has been set yet, the null value passes through unchanged and the item is
        // dropped, so addAllDetectable must seed the list first.
        val currentDevices = _devices.value?.toMutableList()
        currentDevices?.add(detectable)
        _devices.value = currentDevices
    }

    fun clear() {
        _devices.value = null
    }

    fun removeDetectable(detectable: Detectable) {
        val currentDevices = _devices.value?.toMutableList()
        // Removes only the first element equal to the argument.
        currentDevices?.remove(detectable)
        _devices.value = currentDevices
    }

    fun addAllDetectable(detectableList: List<Detectable>) {
        _devices.value = detectableList
    }


}
