/*
 * Gives the devices-found screen a handle to the Koin-injected DataCollectorService that outlives
 * configuration changes, starting quick scans and exposing the service's scan-finished flag.
 */
package com.ixlelio.activities.devicesfound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlelio.services.scanning.DataCollectorService
import com.ixlelio.services.scanning.ScanDataCollectorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DevicesFoundActivityViewModel : ViewModel(), KoinComponent {
    companion object {
        const val INTENT_EXTRA_NEED_SCAN = "needScan"
    }

    private val dataCollectorService: DataCollectorService by inject()

    /**
     * This is the LiveData object the service holds, so activity observers see the service's
     * updates directly.
     */
    val scanFinished: MutableLiveData<Boolean> = dataCollectorService.scanFinished

    fun startScanningDevices() {
        dataCollectorService.startScanningDevices(ScanDataCollectorType.QUICK)
    }
}
