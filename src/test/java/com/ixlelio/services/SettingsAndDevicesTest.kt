/*
 * Robolectric tests for the settings store and its listeners, Wi-Fi scan processing, motion
 * detection from linear acceleration, notifications, screen locking and snackbars. Each test takes
 * its service from koin through the AppTest base, feeds fake system data through Robolectric
 * shadows or direct calls, and then checks callbacks and state. Tests whose work completes later
 * call idle() between the trigger and the assertion.
 */
package com.ixlelio.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.ixlelio.AppTest
import com.ixlelio.activities.home.MainActivity
import com.ixlelio.activities.nodevicetracked.NoDeviceTrackedActivity
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.domain.motion.MotionState
import com.ixlelio.domain.scannable.ResultScanableScan
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.settings.SettingsServiceImpl
import com.ixlelio.services.io.motion.MotionService
import com.ixlelio.services.io.notification.NotificationService
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import com.ixlelio.services.io.screenlocker.UnlockReceiver
import com.ixlelio.services.io.storage.SettingsRepositoryImpl
import com.ixlelio.services.io.wifi.WifiService
import com.ixlelio.services.snackbar.SnackbarService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowSensor

class SettingsAndDevicesTest : AppTest() {
    /**
     * A getter rather than a stored value, so every access resolves the service from koin again.
     */
    private val settings get() = koin<SettingsService>()

    @Test
    fun storedSettingsSurviveARestart() = runBlocking {
        settings.addSafeWifi(WifiDevice("Home", "aa:01"))
        settings.addBluetoothClassicDevice(BluetoothDeviceScanned("Keys", "AA:01", 80L))
        settings.track(true)
        settings.setMotion(true)

        // A new instance built over the same app storage, outside koin, so anything read back must
        // have been persisted by SettingsRepositoryImpl rather than kept in the first service's
        // memory.
        val restarted = SettingsServiceImpl(SettingsRepositoryImpl(app))

        assertEquals(listOf(WifiDevice("Home", "aa:01")), restarted.getSafeWifis())
        // The third constructor value, 80L, is part of the equality check, so it must survive the
        // reload too.
        assertEquals(listOf(BluetoothDeviceScanned("Keys", "AA:01", 80L)), restarted.getPairedBluetoothClassicDevices())
        assertTrue(restarted.isTracked() && restarted.getMotion())
    }

    @Test
    fun togglesAddThenRemoveAndTellTheirListeners() = runBlocking {
        val tracked = mutableListOf<Detectable>()
        val untracked = mutableListOf<Detectable>()
        // The listeners are registered before any toggle, so both lists record events in call
        // order.
        settings.onNewDetectableTracked { tracked += it }
        settings.onDetectableUnTracked { untracked += it }

        settings.addOrRemoveSafeWifiIfExists(WifiDevice("Home", "aa:01"))
        settings.addOrRemoveBluetoothClassicDeviceIfExists(BluetoothDeviceScanned("Keys", "AA:01"))
        assertTrue(settings.isSafeWifi("aa:01") && settings.isPairedBluetoothClassicDevice("AA:01"))
        assertEquals(listOf("Home" to "aa:01", "Keys" to "AA:01"), tracked.map { it.name to it.mac })

        // The same devices again: because they already exist, each toggle now removes its device
        // and fires the untracked listener instead.
        settings.addOrRemoveSafeWifiIfExists(WifiDevice("Home", "aa:01"))
        settings.addOrRemoveBluetoothClassicDeviceIfExists(BluetoothDeviceScanned("Keys", "AA:01"))
        assertFalse(settings.isSafeWifi("aa:01") || settings.isPairedBluetoothClassicDevice("AA:01"))
        assertEquals(listOf("Home" to "aa:01", "Keys" to "AA:01"), untracked.map { it.name to it.mac })

        // Cafe is added and then cleared in bulk, but untracked still holds only the two earlier
        // entries. The bulk removal is therefore expected not to call the untracked listener.
        settings.addSafeWifi(WifiDevice("Cafe", "aa:02"))
        settings.removeAllSafeWifis()
        assertTrue(settings.getSafeWifis().isEmpty())
        assertEquals(2, untracked.size)
    }

    @Test
    fun wifiScanNamesTheBandDropsHiddenNetworksAndReportsEachAccessPointOnce() {
        // Four results cover the cases: aa:01 appears twice with levels -40 and -45, aa:03 has an
        // empty SSID, and the frequencies fall in the 2.4 GHz and 5 GHz bands.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "aa:01", "", -40, 2422),
            ShadowScanResult.newInstance("Lab", "aa:02", "", -100, 5220),
            ShadowScanResult.newInstance("", "aa:03", "", -50, 2422),
            ShadowScanResult.newInstance("Home", "aa:01", "", -45, 2422)))
        val wifi = koin<WifiService>()
        val detected = mutableListOf<String>()
        val results = mutableListOf<ResultScanableScan>()
        wifi.addOnNewScanableDetectedCallback { detected += it.name }
        wifi.onScanFinished { results += it }

        wifi.startScan()
        idle()
        // Only two devices remain: the empty SSID is dropped and the duplicate aa:01 is reported
        // once. Names get a band suffix, written exactly as "- 2.4 GHz" and "- 5GHz". Level -40
        // maps to strength 99 and -100 maps to 0.
        assertEquals(listOf(WifiDevice("Home - 2.4 GHz", "aa:01", 99), WifiDevice("Lab - 5GHz", "aa:02", 0)),
            results.single().scanedScanableList)
        assertEquals(listOf(99L, 0L), results.single().scanedScanableList.map { it.signalStrength })

        // The per-device detected callback is checked only after this scan-results broadcast is
        // delivered and idled.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        idle()
        assertEquals(listOf("Home - 2.4 GHz", "Lab - 5GHz"), detected)
    }

    @Test
    fun motionChangesOnlyWhenTheAccelerationCrossesTwo() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        shadowOf(sensorManager).addSensor(sensor)
        val motion = koin<MotionService>()
        val changes = mutableListOf<MotionState>()
        motion.onMotionChanged { changes += it }
        motion.startDetectingMotion()
        fun accelerate(vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())

        // As vectors these readings have lengths 2, 3, 3 and about 1.41. Exactly 2 does not count
        // as moving, 3 does, and the drop back below 2 gives stationary.
        accelerate(2f, 0f, 0f)
        accelerate(1f, 2f, 2f)
        accelerate(1f, 2f, 2f)
        assertEquals(MotionState.MOVING, motion.lastMotionKnown())
        accelerate(0f, 1f, 1f)
        // There are only two entries, although four events were sent. The listener fires only when
        // the state changes: not for the first event, and not for the repeated 3.
        assertEquals(listOf(MotionState.MOVING, MotionState.STATIONARY), changes)

        motion.stopDetectingMotion()
        // Stopping must unregister the sensor listener from the SensorManager.
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }

    @Test
    fun notificationsOpenTheirActivityAndAreCancelledTogether() {
        val notifications = koin<NotificationService>()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        notifications.notifyNow("Alarm notification", "A device was left behind", MainActivity::class.java)

        // The notification is looked up by the hashCode of its title, so its id is expected to
        // come from that string.
        val posted = manager.getNotification("Alarm notification".hashCode())
        assertEquals("IxleLio", posted.channelId)
        // "android.text" is the extras key under which Notification stores the body text.
        assertEquals("A device was left behind", posted.extras.getString("android.text"))
        // The content intent must target the activity class passed to notifyNow.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        notifications.cancelAllNotifications()
        assertTrue(manager.allNotifications.isEmpty())
    }

    @Test
    fun lockNeedsDeviceAdminAndTheUnlockReceiverRunsTheUnlockCallbacks() {
        val locker = koin<ScreenLockerService>()
        var locks = 0
        var unlocks = 0
        locker.addLockCallback { locks++ }
        locker.addUnLockCallback { unlocks++ }

        // Without device admin the lock has no effect, yet locks still reaches 2 after both calls.
        // The lock callbacks therefore run whether or not the screen actually locks.
        locker.lock()
        assertFalse(isLocked())
        // allowProtection comes from AppTest; after it, the second lock succeeds.
        allowProtection()
        locker.lock()
        assertTrue(isLocked() && locker.isLocked())
        assertEquals(2, locks)

        // SCREEN_ON alone runs no unlock callback; only USER_PRESENT does, which leaves unlocks at
        // 1.
        UnlockReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        UnlockReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
        assertEquals(1, unlocks)
    }

    @Test
    fun snackbarsShowOnceAndRunTheirAction() {
        // setup() drives the activity to resumed, so its view tree exists for the snackbar to
        // attach to.
        val activity = Robolectric.buildActivity(NoDeviceTrackedActivity::class.java).setup().get()
        val snackbars = SnackbarService(activity)
        fun shown() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        snackbars.showSnackbar("Bluetooth is off")
        idle()
        val first = shown()
        assertEquals("Bluetooth is off", first.text.toString())
        snackbars.showSnackbar("Bluetooth is off")
        idle()
        // Showing the same message again leaves the same TextView in place, so a duplicate
        // snackbar is not created.
        assertTrue(first === shown())

        var activated = false
        snackbars.showSnackbarWithActivateAction("Bluetooth is off", "Activate", true) { activated = true }
        idle(1000)
        // The action button is clicked only after idling. The flag set inside the lambda proves
        // the activate action ran.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(activated)

        snackbars.showSnackbar("Location is off", indefinite = true)
        idle(1000)
        assertEquals("Location is off", shown().text.toString())
        snackbars.closeSnackbar()
        idle(1000)
        // Once closed, the snackbar view is detached and findViewById returns null.
        assertNull(shown())
    }
}
