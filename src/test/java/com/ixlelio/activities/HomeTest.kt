/*
 * Exercises the home screen after onboarding is marked done. It covers the tracking and motion
 * switches and the permissions they need, plus the hints and scan-switch enabling that follow
 * them. It also covers the monitored-devices list and its tracked marks, protection turning
 * ScanningService on and off, and the safe-zone label that follows the connected access point.
 * Settings are read back through SettingsService and tracking state through TrackingService from
 * the Koin graph, so each check sees what the screen stored.
 */
package com.ixlelio.activities

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.ixlelio.AppTest
import com.ixlelio.R
import com.ixlelio.activities.home.MainActivity
import com.ixlelio.activities.onboarding.OnboardingActivityViewModel
import com.ixlelio.databinding.IxleLioLabelBinding
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.scanning.ScanningService
import com.ixlelio.ui.components.IxleLioHomeSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

class HomeTest : AppTest() {
    /**
     * Looked up on each access, like tracking below, so both come from the current test's graph.
     */
    private val settings get() = koin<SettingsService>()
    private val tracking get() = koin<TrackingService>()

    /**
     * commit writes synchronously, so the onboarding flag is in place before any home screen in
     * the test reads the preferences.
     */
    @Before
    fun onboarded() {
        app.getSharedPreferences(app.getString(R.string.com_ixlelio_preferences), Context.MODE_PRIVATE).edit()
            .putBoolean(OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING, true).commit()
    }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The custom row exposes isChecked, but the click goes to the SwitchCompat it contains.
     */
    private fun IxleLioHomeSettings.toggle() = findViewById<SwitchCompat>(R.id.punt_punt_settings_toggle).performClick()

    /**
     * The label is a child of the ixleLioLabel container; binding its first child gives the text
     * that the safe-zone checks read.
     */
    private fun MainActivity.label() =
        IxleLioLabelBinding.bind(binding.ixleLioLabel.getChildAt(0)).ixleLioLabel.text.toString()

    /**
     * Drains every service start the application recorded, in order; a second call sees only
     * starts made since the first.
     */
    private fun startedServices() = shadowOf(app as android.app.Application)
        .let { shadow -> generateSequence { shadow.nextStartedService }.map { it.component?.className }.toList() }

    private fun View.row(i: Int) = (this as android.view.ViewGroup).getChildAt(i)
    private fun View.label() = findViewById<TextView>(R.id.punt_punt_label).text.toString()

    @Test
    fun switchesNeedDeviceAdminAndStayOffWithoutIt() {
        val activity = home()

        // Without allowProtection there is no active device admin, so the switch asks for it and
        // stays off.
        activity.binding.ixleLioTrackingSwitch.toggle()

        assertFalse(activity.binding.ixleLioTrackingSwitch.isChecked())
        assertFalse(runBlocking { settings.isTracked() })
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        // Cancelling the admin request leaves the switch off and shows a toast.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertEquals("Device admin was not granted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchesNeedOverlayPermissionToTurnOn() {
        allowProtection()
        // Grants device admin and a secure lock but refuses overlays, so only the overlay check
        // can stop the switch.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = home()

        activity.binding.ixleLioMotionSwitch.toggle()

        assertFalse(activity.binding.ixleLioMotionSwitch.isChecked())
        // The overlay permission screen is opened with startActivity, not for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertFalse(runBlocking { settings.getMotion() })
    }

    @Test
    fun switchesStoreTheirPreferenceShowTheHintsAndEnableTheScanSwitch() {
        allowProtection()
        val activity = home()
        // With both switches off, the nothing-to-track hint shows and the scan switch cannot be
        // used.
        assertEquals(View.VISIBLE, activity.binding.nothingToTrackInfo.visibility)
        assertFalse(activity.binding.ixleLioScanSwitch.isEnabled)

        // Motion alone swaps the first hint for the tracking-deactivated hint and enables the scan
        // switch.
        activity.binding.ixleLioMotionSwitch.toggle()
        assertTrue(runBlocking { settings.getMotion() })
        assertEquals(View.GONE, activity.binding.nothingToTrackInfo.visibility)
        assertEquals(View.VISIBLE, activity.binding.trackingDeactivatedInfo.visibility)
        assertTrue(activity.binding.ixleLioScanSwitch.isEnabled)

        // Turning tracking on as well hides the second hint.
        activity.binding.ixleLioTrackingSwitch.toggle()
        assertTrue(runBlocking { settings.isTracked() })
        assertEquals(View.GONE, activity.binding.trackingDeactivatedInfo.visibility)

        // Turning both switches off again disables the scan switch, and a fresh home screen reads
        // the stored state and shows the first hint.
        activity.binding.ixleLioMotionSwitch.toggle()
        activity.binding.ixleLioTrackingSwitch.toggle()
        assertFalse(runBlocking { settings.isTracked() || settings.getMotion() })
        assertFalse(activity.binding.ixleLioScanSwitch.isEnabled)
        assertTrue(home().binding.nothingToTrackInfo.visibility == View.VISIBLE)
    }

    @Test
    fun monitoredDevicesAreListedAndTappingMarksThemTracked() {
        // The two stored devices fill the list in storage order, and the label counts them.
        runBlocking {
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Keys", "AA:BB:CC:DD:EE:01"))
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Bag", "AA:BB:CC:DD:EE:02"))
        }
        val activity = home()
        val list = activity.binding.trackedDevicesList
        assertEquals("Monitored devices (2)", activity.binding.trackedDevicesLabel.text.toString())
        assertEquals("Not tracked", list.row(1).label())

        // A tap marks Bag tracked in TrackingService, and a second tap clears the mark.
        list.row(1).performClick()
        assertEquals("Tracked", list.row(1).label())
        assertEquals(listOf("Bag"), tracking.getDevicesTracked().value!!.map { it.deviceName })
        list.row(1).performClick()
        assertEquals("Not tracked", list.row(1).label())

        // While tracking is on, taps are ignored, so Keys stays not tracked.
        tracking.isTracking().value = true
        list.row(0).performClick()
        assertEquals("Not tracked", list.row(0).label())
        assertTrue(tracking.getDevicesTracked().value!!.isEmpty())
    }

    @Test
    fun protectionIsRefusedWithoutASecureLockScreen() {
        // allowProtection is not called, so the keyguard is not secure and protection is refused
        // before any service starts.
        val activity = home()

        activity.binding.ixleLioScanSwitch.performClick()

        assertEquals("Please set a secure screen lock first", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.ixleLioScanSwitch.isChecked)
        assertFalse(ScanningService::class.java.name in startedServices())
    }

    @Test
    fun protectionStartsTheServiceLocksTheControlsAndListsOnlyTrackedDevices() {
        allowDiscovery()
        allowProtection()
        runBlocking {
            // Stores tracking as enabled, so the scan switch is usable from the start.
            settings.track(true)
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Keys", "AA:BB:CC:DD:EE:01"))
            settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Bag", "AA:BB:CC:DD:EE:02"))
        }
        val activity = home()
        // Only Keys is marked tracked before protection starts.
        activity.binding.trackedDevicesList.row(0).performClick()

        // idle runs the work the switch posts; afterwards the list shows only the tracked Keys.
        activity.binding.ixleLioScanSwitch.performClick()
        idle()

        assertTrue(ScanningService::class.java.name in startedServices())
        assertEquals(true, tracking.isTracking().value)
        assertFalse(activity.binding.manageDevicesButton.isEnabled)
        assertEquals(1, activity.binding.trackedDevicesList.childCount)
        assertEquals(View.VISIBLE, activity.binding.ixleLioScanSwitchLeftLabel.visibility)

        // Turning protection off stops the same service and brings back both stored devices.
        activity.binding.ixleLioScanSwitch.performClick()
        idle()
        assertEquals(false, tracking.isTracking().value)
        assertEquals(ScanningService::class.java.name,
            shadowOf(app as android.app.Application).nextStoppedService.component?.className)
        assertTrue(activity.binding.manageDevicesButton.isEnabled)
        assertEquals(2, activity.binding.trackedDevicesList.childCount)
    }

    @Test
    fun safeZoneLabelFollowsTheConnectedAccessPointEveryFiveSeconds() {
        allowDiscovery()
        // Home's BSSID is stored as safe and reported as the connected access point, so the label
        // starts in safe zone.
        runBlocking { settings.addSafeWifi(WifiDevice("Home", "aa:aa:aa:aa:aa:01")) }
        val wifi = shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        val connection = ShadowWifiInfo.newInstance()
        shadowOf(connection).setBSSID("aa:aa:aa:aa:aa:01")
        wifi.setConnectionInfo(connection)
        val activity = home()
        assertEquals("in safe zone", activity.label())

        val other = ShadowWifiInfo.newInstance()
        shadowOf(other).setBSSID("aa:aa:aa:aa:aa:09")
        // After the connection changes, the label updates only once idle moves the clock on by
        // five seconds.
        wifi.setConnectionInfo(other)
        idle(5000)
        assertEquals("outside safe zone", activity.label())
    }

    @Test
    fun refusedLocationAtStartToastsThatTheSafeZoneCannotBeDetected() {
        // Without allowDiscovery the home screen opens a dialog at start; refusing it shows a
        // toast saying the safe zone cannot be detected.
        home()

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        assertEquals("Cannot detect safe zone", ShadowToast.getTextOfLatestToast())
    }
}
