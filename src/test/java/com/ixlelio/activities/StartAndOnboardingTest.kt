/*
 * Robolectric tests for the first-run path: the home screen, the onboarding pager and the screen
 * shown when no device is tracked. Each test builds a real activity, presses its buttons and
 * checks through Robolectric's shadow which activity was started next. State that must carry from
 * one activity to the next lives in shared preferences, or is stored through SettingsService taken
 * from koin.
 */
package com.ixlelio.activities

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixlelio.AppTest
import com.ixlelio.R
import com.ixlelio.activities.home.MainActivity
import com.ixlelio.activities.nodevicetracked.NoDeviceTrackedActivity
import com.ixlelio.activities.onboarding.OnboardingActivity
import com.ixlelio.activities.onboarding.OnboardingActivityViewModel
import com.ixlelio.activities.searchingdevicesaround.SearchingDevicesAroundActivity
import com.ixlelio.databinding.IxleLioLabelBinding
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.services.business.settings.SettingsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartAndOnboardingTest : AppTest() {

    @Test
    fun freshInstallShowsHomeAndOpensOnboardingOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The first MainActivity start must both set the onboarding flag in these preferences and
        // launch OnboardingActivity; that flag is what stops a second launch.
        val prefs = app.getSharedPreferences(app.getString(R.string.com_ixlelio_preferences), Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING, false))
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("Monitored devices (0)", activity.binding.trackedDevicesLabel.text.toString())
        assertEquals(View.VISIBLE, activity.binding.nothingToTrackInfo.visibility)
        assertEquals("outside safe zone",
            IxleLioLabelBinding.bind(activity.binding.ixleLioLabel.getChildAt(0)).ixleLioLabel.text.toString())

        // A second MainActivity in the same test finds the flag already set, so it starts nothing.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun nextPagesForwardThenLaunchClosesAndOpensNoDeviceTracked() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.onboardingViewPager)
        val next = activity.findViewById<Button>(R.id.button_next_onboarding)
        assertEquals(4, pager.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an internal RecyclerView, its only child, so the first
        // page view is that RecyclerView's first child.
        val firstPage = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("Welcome", firstPage.findViewById<TextView>(R.id.onboarding_title).text.toString())

        // Three taps move from page 0 to page 3, the last of the 4, where the Next button's text
        // changes to the launch label.
        repeat(3) { next.performClick(); idle() }
        assertEquals(3, pager.currentItem)
        assertEquals("Launch the app", next.text.toString())

        // On the last page Next no longer pages: it finishes onboarding and, with no device
        // stored, opens NoDeviceTrackedActivity.
        next.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(NoDeviceTrackedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun skipWithAStoredDeviceOnlyCloses() {
        // A Bluetooth device is stored before onboarding is built, so skipping only closes
        // onboarding and starts no other screen.
        runBlocking { koin<SettingsService>().addBluetoothClassicDevice(BluetoothDeviceScanned("Keys", "AA:BB:CC:DD:EE:01")) }
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.button_skip_onboarding).performClick()

        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun noDeviceTrackedShowsItsPageAndAddDevicesOpensTheSearch() {
        val activity = Robolectric.buildActivity(NoDeviceTrackedActivity::class.java).setup().get()
        assertEquals("No device tracked", activity.findViewById<TextView>(R.id.onboarding_title).text.toString())

        activity.findViewById<View>(R.id.button_add_devices).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(SearchingDevicesAroundActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
