/*
 * Runs Wi-Fi scans through the system WifiManager and turns each reported access point into a
 * WifiDevice. startScan goes through the parent's start logic first and only then asks the
 * hardware to scan. Results arrive asynchronously at a broadcast receiver registered during
 * construction. That receiver hands the latest result list to handleScanResults, which filters out
 * duplicates and invalid entries, appends to the shared scanableDeviceList and raises the parent
 * callbacks. onDestroy tears down the receiver registration.
 */
package com.ixlelio.services.io.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.ixlelio.domain.scannable.ScanableDeviceType
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.io.scannable.ScanableImpl
import com.ixlelio.services.scanning.ScanType
import com.ixlelio.services.scanning.ScanTypeAndLimits
import com.ixlelio.utils.Utils
import org.koin.core.component.KoinComponent

class WifiServiceImpl(private val context: Context) :
    ScanableImpl(ScanableDeviceType.WIFI), WifiService, KoinComponent {
    private val wifiManager: WifiManager

    init { // main constructor
        // The application context is used so the manager is not tied to a shorter-lived component
        // context.
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            println("[*][Wifi] onReceive, action: " + intent.action + ", intent: " + intent)
            printIntentExtras(intent)
            if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                // A false flag means the system did not refresh the results; scanResults then
                // still returns the previous batch, which is reported anyway before the scan is
                // stopped.
                val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                if (success) {
                    println("[*][Wifi] Scan successful")
                    val scanResults = wifiManager.scanResults
                    handleScanResults(scanResults)
                } else {
                    println("[!][Wifi] Scan failed")
                    val scanResults = wifiManager.scanResults
                    handleScanResults(scanResults)

                    stopScan()
                }
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below
     * wifiScanReceiver or a not-yet-initialized receiver would be registered.
     */
    init { // Register the broadcast receiver for scan results
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(wifiScanReceiver, intentFilter)
    }

    override val scanTypeAndLimitsData: ScanTypeAndLimits = ScanTypeAndLimits(
        ScanType.LOOP_SCAN_AND_STOP_AFTER_SOME_TIME_AND_SCAN_AGAIN_WITHIN_LIMITS,
        31L,
        null
    )

    override fun startScan(stopScanAfterXSeconds: Long?) {
        // A call made while a scan is active is ignored, so the parent's timer and the hardware
        // scan are not started twice.
        if(isScanning()){
            return
        }
        super.startScan(stopScanAfterXSeconds)
        // The return value is not checked; results come only through wifiScanReceiver.
        wifiManager.startScan()
    }

    /**
     * Logs every extra of a received broadcast, for diagnostics only.
     */
    fun printIntentExtras(intent: Intent) {
        val bundle = intent.extras // Get the bundle containing extras from the intent
        if (bundle != null) {
            // Iterate through the keys in the bundle
            for (key in bundle.keySet()) {
                // Get the value associated with the current key
                val value = bundle[key]

                // Print the key-value pair to the console
                println("[*][Wifi] IntentExtras Key: $key Value: $value")
            }
        }
    }

    private fun handleScanResults(scanResults: List<ScanResult>) {
        for (scanResult in scanResults) {
            // For example, frequency 2437 with SSID "Home" becomes "Home - 2.4 GHz", 5180 becomes
            // "Home - 5GHz", and 6000 yields no suffix, giving "Home".
            val networkIdentifier = getFrequencyFormatted(scanResult.frequency)
            // Hidden networks report an empty SSID, which becomes "Unknown" and is then rejected
            // below.
            val ssid:String = if (scanResult.SSID.isEmpty()) {
                "Unknown"
            } else {
                if (networkIdentifier.isNotEmpty()) {
                    scanResult.SSID + " - " + networkIdentifier
                } else {
                    scanResult.SSID
                }
            }

            val bssid:String = scanResult.BSSID ?: "Unknown"
            // Calculate the signal level in percentage
            val percentageLevel: Long = Utils.calculateSignalLevel(scanResult.level, 100).toLong()

            // BSSID is the dedup key, so one SSID seen on two access points or bands yields two
            // devices, while a repeated BSSID is skipped for as long as it stays in
            // alreadyProcessedUniqueDeviceIds. A network whose SSID is literally "Unknown" is
            // rejected too.
            if (!alreadyProcessedUniqueDeviceIds.contains(bssid) && ssid != "Unknown" && bssid  != "Unknown" && ssid.isNotBlank() && ssid.isNotEmpty()) {
                println("[*][Wifi] Scan result: $ssid - $bssid - $percentageLevel")
                alreadyProcessedUniqueDeviceIds.add(bssid)
                val scannedObject =
                    WifiDevice(ssid, bssid, percentageLevel)
                scanableDeviceList.add(scannedObject)
                super.callOnNewScanableDetected(scannedObject)
            } else {
                if (alreadyProcessedUniqueDeviceIds.contains(bssid)) {
                    println("[*][Wifi] Scan result: $ssid - $bssid - $percentageLevel (already processed)")
                } else {
                    println("[*][Wifi] Scan result: $ssid - $bssid - $percentageLevel (not valid)")
                }
            }
        }
        // This runs once per delivered batch, including an empty one, so listeners are notified
        // even when nothing new was found.
        super.setScanFinished(false)
        super.callOnScanFinished()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the broadcast receiver
        try {
            context.unregisterReceiver(wifiScanReceiver)    // for wifi

        } catch (e: Exception) {
            println("Receiver was not registered or already unregistered")
        }
    }

    /**
     * Channels of the 2.4 and 5 GHz bands get a label. Any other value returns an empty string, so
     * no suffix is added.
     */
    private fun getFrequencyFormatted(frequency: Int): String {
        // Both range ends are inclusive, so 2500 counts as 2.4 GHz and 4900 and 5900 count as
        // 5GHz.
        return when (frequency) {
            in 2400..2500 -> "2.4 GHz"
            in 4900..5900 -> "5GHz"
            else -> ""
        }
    }
}
