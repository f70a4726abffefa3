/*
 * Drives the results screen through the real search screen. Scan results are given to the Wi-Fi
 * and Bluetooth LE shadows, the search is stopped, and the intent it starts builds
 * DevicesFoundActivity. The tests check how stored devices and safe networks merge with scan
 * results, and how tapping a row toggles it in SettingsService. They also check that the lists
 * follow DataAggregationService when its data changes. Finally, a need-scan launch scans on its
 * own and refresh returns to the search.
 */
package com.ixlelio.activities

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlelio.AppTest
import com.ixlelio.R
import com.ixlelio.activities.devicesfound.DevicesFoundActivity
import com.ixlelio.activities.devicesfound.DevicesFoundActivityViewModel
import com.ixlelio.activities.searchingdevicesaround.SearchingDevicesAroundActivity
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult

class DevicesFoundTest : AppTest() {
    /**
     * Read through Koin on each access, so it is the instance of the current test's application.
     */
    private val settings get() = koin<SettingsService>()

    /**
     * list is the id of an included list view; rows are the direct children of the deviceList
     * inside it, whatever its view type.
     */
    private fun rows(activity: DevicesFoundActivity, list: Int): List<View> {
        val rows = activity.findViewById<View>(list).findViewById<ViewGroup>(R.id.deviceList)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Runs the search screen with these results and opens the screen it hands over to. */
    private fun searchThenOpenResults(vararg ble: ScanResult): DevicesFoundActivity {
        allowDiscovery()
        // Two results share the name Home and carry a frequency, one has no name, and the rest
        // differ in signal; together they feed the merging, nameless and show-more checks below.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:01", "", -40, 2422),
            ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:02", "", -60, 2422),
            ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:03", "", -70, 0),
            ShadowScanResult.newInstance("", "aa:aa:aa:aa:aa:04", "", -70, 0),
            ShadowScanResult.newInstance("Office", "aa:aa:aa:aa:aa:05", "", -70, 0),
            ShadowScanResult.newInstance("Park", "aa:aa:aa:aa:aa:06", "", -80, 0),
            ShadowScanResult.newInstance("Gym", "aa:aa:aa:aa:aa:07", "", -80, 0)))
        val search = Robolectric.buildActivity(SearchingDevicesAroundActivity::class.java).setup().get()
        // Lets the search screen start its scans, so the LE callback exists before results are
        // handed to it.
        idle()
        // single also asserts that exactly one LE scan callback is registered.
        ble.forEach { bleScanner().scanCallbacks.single().onScanResult(0, it) }
        search.findViewById<View>(R.id.button_stop_searching).performClick()
        // Lets the stop run its posted work, which starts the results screen.
        idle()
        // Builds the results screen from the very intent the search started, so whatever the
        // search put in it reaches the screen.
        val found = Robolectric.buildActivity(DevicesFoundActivity::class.java, shadowOf(search).nextStartedActivity)
            .setup().get()
        idle()
        return found
    }

    @Test
    fun bluetoothListPutsStoredDevicesFirstOncePerMacAndTapsToggleThem() {
        runBlocking {
            // Keys is stored and also scanned, Bag is stored only, and Wallet is scanned only.
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Keys", "AA:BB:CC:DD:EE:01"))
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Bag", "AA:BB:CC:DD:EE:03"))
        }
        val activity = searchThenOpenResults(
            bleResult("Wallet", "AA:BB:CC:DD:EE:02"), bleResult("Keys", "AA:BB:CC:DD:EE:01"))

        val rows = rows(activity, R.id.bluetooth_devices_list)
        // Stored devices come first in storage order, and the scanned Keys adds no second row, so
        // each MAC appears once.
        assertEquals(listOf("Keys", "Bag", "Wallet"), rows.map { it.text(R.id.device_name) })
        assertEquals(listOf("Added", "Added", "Not added"), rows.map { it.text(R.id.punt_punt_label) })
        // A stored device seen in the scan shows the check icon, a stored one not seen shows the
        // cross, and a device not stored shows neither.
        assertTrue(rows[0].shows(R.id.check_icon))
        assertTrue(rows[1].shows(R.id.cross_icon))
        assertFalse(rows[2].shows(R.id.check_icon) || rows[2].shows(R.id.cross_icon))
        assertTrue(activity.findViewById<View>(R.id.refresh_button).visibility == View.VISIBLE)

        // Tapping adds Wallet and removes Keys; storage then holds Bag, then Wallet, in the order
        // they were added.
        rows[2].performClick()
        rows[0].performClick()
        assertEquals("Added", rows[2].text(R.id.punt_punt_label))
        assertEquals("Not added", rows[0].text(R.id.punt_punt_label))
        val stored = runBlocking { settings.getPairedBluetoothClassicDevices() }.map { it.macAddress }
        assertEquals(listOf("AA:BB:CC:DD:EE:03", "AA:BB:CC:DD:EE:02"), stored)

        // Clearing the LE data drops Keys, now neither stored nor scanned, while Bag stays as
        // stored and Wallet stays as newly stored.
        koin<DataAggregationService>().setBluetoothLowEnergyDevices(emptyList())
        idle()
        assertEquals(listOf("Bag", "Wallet"), rows(activity, R.id.bluetooth_devices_list).map { it.text(R.id.device_name) })

        activity.findViewById<View>(R.id.save_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wifiListPutsSafeNetworksFirstOncePerNameShowsMoreAndTapsToggleThem() {
        // Office is stored as safe under its BSSID.
        runBlocking { settings.addSafeWifi(WifiDevice("Office", "aa:aa:aa:aa:aa:05")) }
        val activity = searchThenOpenResults()

        var rows = rows(activity, R.id.wifiDevicesList)
        // The safe Office leads, the two Home results become one row with their band, and only
        // three rows show at first.
        assertEquals(listOf("Office", "Home - 2.4 GHz", "Cafe"), rows.map { it.text(R.id.device_name) })
        assertTrue(rows[0].shows(R.id.check_icon))
        val showMore = activity.findViewById<TextView>(R.id.show_more_wifis)
        assertEquals(View.VISIBLE, showMore.visibility)

        // Show more reveals Park and Gym and hides itself, while the nameless result stays out.
        showMore.performClick()
        rows = rows(activity, R.id.wifiDevicesList)
        assertEquals(listOf("Office", "Home - 2.4 GHz", "Cafe", "Park", "Gym"), rows.map { it.text(R.id.device_name) })
        assertEquals(View.GONE, showMore.visibility)

        // Tapping marks Cafe safe and unmarks Office; storage keys networks by BSSID, so only
        // Cafe's remains.
        rows[2].performClick()
        rows[0].performClick()
        assertEquals(listOf("aa:aa:aa:aa:aa:03"), runBlocking { settings.getSafeWifis() }.map { it.bssid })
        assertTrue(rows[2].shows(R.id.check_icon))
        assertFalse(rows[0].shows(R.id.check_icon) || rows[0].shows(R.id.cross_icon))

        // With the scan cleared, only the stored Cafe remains; Office, no longer safe, leaves
        // along with the unstored networks.
        koin<DataAggregationService>().setWifiDevices(emptyList())
        idle()
        assertEquals(listOf("Cafe"), rows(activity, R.id.wifiDevicesList).map { it.text(R.id.device_name) })
    }

    @Test
    fun needScanRunsAQuickScanAndRefreshSearchesAgain() {
        allowDiscovery()
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:03", "", -70, 0)))
        // With the need-scan extra the screen opens directly, without going through the search
        // screen.
        val intent = Intent(app, DevicesFoundActivity::class.java).putExtra(DevicesFoundActivityViewModel.INTENT_EXTRA_NEED_SCAN, true)
        val activity = Robolectric.buildActivity(DevicesFoundActivity::class.java, intent).setup().get()
        idle()

        // The screen starts its own LE scan and shows the searching label, while the Wi-Fi result
        // already fills the list.
        assertEquals(1, bleScanner().scanCallbacks.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.searching_label).visibility)
        assertEquals(listOf("Cafe"), rows(activity, R.id.wifiDevicesList).map { it.text(R.id.device_name) })

        // Refresh closes this screen and starts the search again.
        activity.findViewById<View>(R.id.refresh_button).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(SearchingDevicesAroundActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
