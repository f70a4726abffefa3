/*
 * Covers the search screen from permission checks to results. It counts distinct LE devices as
 * callbacks arrive. On stop it unregisters its scan and hands over to the results screen. It asks
 * to enable Bluetooth when it is off, and closes with a toast when Bluetooth or the scan is
 * refused.
 */
package com.ixlelio.activities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixlelio.AppTest
import com.ixlelio.R
import com.ixlelio.activities.devicesfound.DevicesFoundActivity
import com.ixlelio.activities.searchingdevicesaround.SearchingDevicesAroundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast

class DiscoveryTest : AppTest() {

    @Test
    fun searchScansCountsDevicesAndOpensTheResultsWhenStopped() {
        allowDiscovery()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:01", "", -40, 2422)))
        val activity = Robolectric.buildActivity(SearchingDevicesAroundActivity::class.java).setup().get()
        idle()

        // single fails unless the screen registered exactly one LE scan callback.
        val callback = bleScanner().scanCallbacks.single()
        callback.onScanResult(0, bleResult("Keys", "AA:BB:CC:DD:EE:01"))
        // A repeated MAC is counted once, so three results from two devices show 2.
        callback.onScanResult(0, bleResult("Keys", "AA:BB:CC:DD:EE:01"))
        callback.onScanResult(0, bleResult("Wallet", "AA:BB:CC:DD:EE:02"))
        idle()
        assertEquals("2", activity.findViewById<TextView>(R.id.devices_discovered_counter).text.toString())

        activity.findViewById<TextView>(R.id.button_stop_searching).performClick()
        idle()
        // After stop the scanner holds no callbacks, so later results reach nothing.
        assertTrue(bleScanner().scanCallbacks.isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(DevicesFoundActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun searchAsksForBluetoothThenScansOrClosesWhenRefused() {
        allowDiscovery()
        val adapter = shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter)
        // Switches Bluetooth off after allowDiscovery, so the screen must ask for it before
        // scanning.
        adapter.setEnabled(false)
        val refused = Robolectric.buildActivity(SearchingDevicesAroundActivity::class.java).setup().get()

        val request = shadowOf(refused).nextStartedActivityForResult.intent
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.action)
        // Refusal shows two toasts, the Bluetooth one and then the denied-scan one, and the screen
        // finishes without asking again.
        shadowOf(refused).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(ShadowToast.showedToast("Bluetooth is not active"))
        assertEquals("Cannot scan du to denied scan", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
        assertNull(shadowOf(refused).nextStartedActivityForResult)

        // A second screen: Bluetooth is switched on before its OK result arrives, so scanning
        // begins once the result is handled.
        val activity = Robolectric.buildActivity(SearchingDevicesAroundActivity::class.java).setup().get()
        adapter.setEnabled(true)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, bleScanner().scanCallbacks.size)
    }

    @Test
    fun searchRefusedShowsAToastAndCloses() {
        // Without allowDiscovery the screen opens a dialog; its negative button is the refusal
        // tested here.
        val activity = Robolectric.buildActivity(SearchingDevicesAroundActivity::class.java).setup().get()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        assertEquals("Cannot scan du to denied scan", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
