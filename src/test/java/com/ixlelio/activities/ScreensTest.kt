/*
 * Robolectric UI tests for the alert, settings, custom views, device lists and dashboard screens.
 * Each test builds a real activity, or hosts a fragment through host, and then reads views by id.
 * Shared app state, such as unlocking the screen or storing a safe Wi-Fi, is changed through
 * services taken from koin, either before the screen is built or while it is showing. ListViews
 * are measured and laid out by hand before rows are read, because rows exist only after layout.
 */
package com.ixlelio.activities

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixlelio.AppTest
import com.ixlelio.R
import com.ixlelio.activities.devicesfound.bluetooth.BluetoothListFragment
import com.ixlelio.activities.devicesfound.wifi.WifiListFragment
import com.ixlelio.domain.scannable.ScanableDevice
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.settings.SettingsService
import kotlinx.coroutines.runBlocking
import com.ixlelio.activities.motion.AlertActivity
import com.ixlelio.activities.onboarding.OnboardingActivity
import com.ixlelio.activities.settings.SettingsActivity
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import com.ixlelio.ui.components.InfoView
import com.ixlelio.ui.components.IxleLioHomeSettings
import com.ixlelio.ui.components.IxleLioLabel
import com.ixlelio.ui.components.IxleLioSettingsHomeItem
import com.ixlelio.ui.components.devices.adapter.DeviceItemAdapter
import com.ixlelio.ui.components.devices.list.DevicesListFragment
import com.ixlelio.ui.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScreensTest : AppTest() {

    @Test
    fun alertShowsOverTheLockScreenInRedAndClosesOnUnlock() {
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(AlertActivity::class.java).setup().get()
        assertEquals(ContextCompat.getColor(app, R.color.red_danger), activity.window.statusBarColor)
        assertTrue(shadowOf(activity).showWhenLocked)
        assertEquals("Unlock your phone to stop the alarm",
            activity.findViewById<TextView>(R.id.label_stop_alarm).text.toString())

        // An unlock reported through ScreenLockerService alone must be enough to finish the alert,
        // with no touch on the activity.
        koin<ScreenLockerService>().unlock()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsRowsOpenMailPrivacyPolicyAndOnboarding() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val items = activity.findViewById<ViewGroup>(R.id.setting_home_fragment_items)
        // row(i) reads the i-th child of the items container each time it is called and returns
        // its container view, which is the part that takes row clicks.
        fun row(i: Int): View = items.getChildAt(i).findViewById(R.id.punt_punt_settings_home_item_container)
        assertEquals(listOf("Contact", "Privacy policy", "Replay Onboarding"),
            (0 until items.childCount).map { row(it).findViewById<TextView>(R.id.punt_punt_settings_home_item_title).text.toString() })
        assertEquals("Version 1.1", activity.findViewById<TextView>(R.id.setting_home_build_version).text.toString())

        row(0).performClick()
        // nextStartedActivity removes the intent it returns, so later reads see only launches made
        // after this one.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)

        row(1).performClick()
        // The privacy policy is shown by a fragment transaction that stays pending until executed;
        // without this call the privacy_policy view would not exist yet.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.findViewById<TextView>(R.id.privacy_policy).text.startsWith("IxleLio keeps your settings"))
        val back = activity.findViewById<View>(R.id.settings_back)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(View.GONE, back.visibility)
        assertEquals(null, activity.findViewById<View>(R.id.privacy_policy))

        // The items container is looked up again rather than reusing items, since the home rows
        // may have been rebuilt after going back. The third row is clicked through its action
        // view, not its container.
        activity.findViewById<ViewGroup>(R.id.setting_home_fragment_items).getChildAt(2)
            .findViewById<View>(R.id.punt_punt_settings_home_item_action).performClick()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsCloseButtonCloses() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.settings_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun customViewsShowTheTextOfTheirXmlAttributes() {
        val context = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // attrs builds an AttributeSet from (attribute id, raw value) pairs, the way an XML layout
        // feeds a view's constructor; View.text reads a child TextView's text by id.
        fun attrs(vararg pairs: Pair<Int, String>) =
            Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        assertEquals("Hint", InfoView(context, attrs(R.attr.infoText to "Hint")).text(R.id.info_text))
        // "@string/added" is a resource reference, so the label must resolve it to "Added"; the
        // text sits in the label's first child, not in the label itself.
        assertEquals("Added", IxleLioLabel(context, attrs(R.attr.text to "@string/added")).getChildAt(0).text(R.id.punt_punt_label))
        val setting = IxleLioHomeSettings(context, attrs(R.attr.settingsTitle to "Movement", R.attr.settingsSubTitle to "Alarm"))
        assertEquals("Movement", setting.text(R.id.punt_punt_settings_title))
        assertEquals("Alarm", setting.text(R.id.punt_punt_settings_subtitle))
        val item = IxleLioSettingsHomeItem(context, attrs(R.attr.settingItemTitle to "Contact", R.attr.settingItemSubtitle to "Mail"))
        assertEquals("Contact", item.text(R.id.punt_punt_settings_home_item_title))
        assertEquals("Mail", item.text(R.id.punt_punt_settings_home_item_subtitle))
    }

    /**
     * Hosts a fragment in an otherwise empty FragmentActivity under android.R.id.content;
     * commitNow creates the fragment's view before returning, so requireView works right after.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    @Test
    fun devicesListShowsNameAndMacTicksAndRemovesOnClickAndKeepsTheTickWhenRedrawn() {
        val fragment = DevicesListFragment.newInstance()
        host(fragment)
        val clicked = mutableListOf<DeviceItemAdapter.ClickedDetectable>()
        // Clicks are collected so the test can check what the fragment hands back: the tapped
        // Detectable and whether it became active.
        fragment.onItemClicked { clicked += it }
        val keys = Detectable("Keys", "AA:01")
        fragment.addAllDetectable(listOf(keys, Detectable("Bag", "AA:02")))
        idle()
        val list = fragment.requireView().findViewById<ListView>(R.id.deviceList)
        // A ListView creates no row views until it is measured and laid out; relayout forces a
        // 1000×1000 layout so getChildAt returns rows, and it must run again after each data
        // change.
        fun relayout() { list.measure(0, 0); list.layout(0, 0, 1000, 1000) }
        relayout()
        val row = list.getChildAt(0)
        assertEquals("Keys | AA:01", row.findViewById<TextView>(R.id.device_name).text.toString())

        // Tapping Keys shows its tick and reports it as active; once queued work runs, only Bag is
        // left in the adapter, so a tapped device leaves this list.
        row.performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.checkIcon).visibility)
        assertEquals("Keys", clicked.single().detectable.name)
        assertTrue(clicked.single().active)
        idle()
        assertEquals(1, list.adapter.count)
        assertEquals("Bag", (list.adapter.getItem(0) as Detectable).name)

        // Adding Keys back puts it after Bag, at position 1. Its tick must still show while Bag's
        // row at 0 stays GONE, so the tick follows the device and not a reused row view.
        fragment.addDetectable(keys)
        idle(); relayout()
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.checkIcon).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.checkIcon).visibility)
    }

    @Test
    fun firstListFragmentsShowOnlyStoredAndScannedDevicesAndTapsReloadTheSafeList() {
        fun ListView.names() = (0 until adapter.count).map { (adapter.getItem(it) as ScanableDevice).name }
        fun Fragment.list() = requireView().findViewById<ListView>(R.id.deviceList)
        val empty = WifiListFragment().also { host(it) }
        assertEquals(emptyList<String>(), empty.list().names())
        val bluetooth = BluetoothListFragment().also { host(it) }
        assertEquals(emptyList<String>(), bluetooth.list().names())

        // One stored safe Wi-Fi (Office) and two scanned networks (Cafe, Park) are set before the
        // fragment is built; stored entries are listed first, then scanned ones.
        runBlocking { koin<SettingsService>().addSafeWifi(WifiDevice("Office", "aa:05")) }
        koin<DataAggregationService>().setWifiDevices(listOf(WifiDevice("Cafe", "aa:03"), WifiDevice("Park", "aa:06")))
        val list = WifiListFragment().also { host(it) }.list()
        assertEquals(listOf("Office", "Cafe", "Park"), list.names())

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Tapping Cafe at position 1 reloads the list as Office, Cafe, Cafe, Park: the stored part
        // (Office, Cafe) comes first and the scanned part (Cafe, Park) follows, with the repeat
        // not merged.
        list.performItemClick(list.getChildAt(1), 1, 0)
        assertEquals(listOf("Office", "Cafe", "Cafe", "Park"), list.names())
    }

    @Test
    fun dashboardShowsItsViewModelText() {
        val fragment = DashboardFragment()
        host(fragment)
        assertEquals("This is dashboard Fragment",
            fragment.requireView().findViewById<TextView>(R.id.text_dashboard).text.toString())
    }
}
