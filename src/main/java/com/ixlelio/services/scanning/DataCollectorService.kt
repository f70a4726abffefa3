/*
 * Declares a scanning service that exposes a finished flag and Bluetooth and Wi-Fi device counts
 * as LiveData, with LONG scans by default.
 */
package com.ixlelio.services.scanning

import androidx.lifecycle.MutableLiveData

interface DataCollectorService {
    val scanFinished: MutableLiveData<Boolean>
    val bluetoothDeviceCounter: MutableLiveData<Int>
    val wifiDeviceCounter: MutableLiveData<Int>

    fun startScanningDevices(scanType: ScanDataCollectorType = ScanDataCollectorType.LONG)
    fun stopScanningDevices()
}
