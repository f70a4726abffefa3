/*
 * Runs ScanningService end to end under Robolectric. Settings and tracked devices are stored, the
 * service is created and started, and the test then drives it with fake sensor events, BLE scan
 * results and unlock broadcasts. A linear-acceleration sensor is added before each test so motion
 * detection has something to listen to. Results produced off the main thread are awaited with
 * waitFor. The checks cover the foreground notification, scan filters, missing-device notices, the
 * motion alert and its hold-off, and cleanup when the service is destroyed.
 */
package com.ixlelio.services

import android.app.Application
import android.app.NotificationManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import com.ixlelio.AppTest
import com.ixlelio.activities.motion.AlertActivity
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.services.business.alert.MotionAlertService
import com.ixlelio.services.business.app.AppCloseDetectionService
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.scanning.ScanningService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor

class ProtectionTest : AppTest() {
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private lateinit var sensor: Sensor

    @Before
    fun device() {
        allowDiscovery()
        allowProtection()
        sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        shadowOf(sensorManager).addSensor(sensor)
        soundOn()
    }

    /**
     * Settings and tracking state are written before create, so the service sees them when it
     * starts; the controller is returned so tests can send more commands or destroy the service.
     */
    private fun protect(tracked: Boolean, motion: Boolean, vararg devices: BluetoothDeviceScanned) =
        Robolectric.buildService(ScanningService::class.java).also {
            runBlocking {
                koin<SettingsService>().track(tracked)
                koin<SettingsService>().setMotion(motion)
            }
            koin<TrackingService>().trackDevices(devices.toList())
            koin<TrackingService>().isTracking().value = true
            it.create().startCommand(0, 1)
        }

    private fun move(x: Float) =
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 0f)).build())

    private fun unlock() {
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle()
    }

    /**
     * Polls up to seconds × 10 times, 100 ms apart; waitFor(3), for example, makes 30 tries over
     * about 3 s, then checks once more after the last sleep.
     */
    private fun waitFor(seconds: Int, condition: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            idle()
            if (condition()) return true
            Thread.sleep(100)
        }
        return condition()
    }

    @Test
    fun serviceIsForegroundThenScansTrackedDevicesAndReportsTheMissingOnes() {
        val controller = protect(tracked = true, motion = false,
            BluetoothDeviceScanned("Keys", "AA:BB:CC:DD:EE:01"), BluetoothDeviceScanned("Bag", "AA:BB:CC:DD:EE:02"))
        controller.startCommand(0, 2)
        val service = controller.get()
        assertEquals("IxleLio protection en cours",
            shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        val scanner = bleScanner()
        // No scan has started at 14000 ms but one has by 15000 ms, so the first BLE scan waits
        // about 15 s after the start.
        idle(14000)
        assertTrue(scanner.scanCallbacks.isEmpty())

        idle(1000)
        assertTrue(waitFor(3) { scanner.activeScans.isNotEmpty() })
        // The scan filters list the tracked addresses in the order they were tracked; a result for
        // Keys alone then leads to the some-devices-missing notification.
        assertEquals(listOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"),
            scanner.activeScans.single().scanFilters().map { it.deviceAddress })
        scanner.scanCallbacks.single().onScanResult(0, bleResult("Keys", "AA:BB:CC:DD:EE:01"))

        assertTrue(waitFor(15) { notifications.allNotifications.any { it.extras.getString("android.text") ==
            "Outside safe zone: some devices are missing" } })

        assertEquals(1, unlockReceivers())

        // Destroy must remove the sensor listeners and the unlock receiver, and release the wake
        // lock.
        controller.destroy()
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
        assertEquals(0, unlockReceivers())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    private fun unlockReceivers() =
        shadowOf(app as Application).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_USER_PRESENT) }

    @Test
    fun stoppingClearsMotionScanningAfterItsSettingWasTurnedOff() {
        val first = protect(tracked = false, motion = true)
        idle(15000)
        // Motion is turned off in settings while the first service still runs motion detection;
        // destroying it must still stop that, so the next service, with motion off, ignores
        // movement.
        runBlocking { koin<SettingsService>().setMotion(false) }
        first.destroy()

        protect(tracked = false, motion = false)
        idle(15000)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as android.app.KeyguardManager).setKeyguardLocked(false)
        move(2f)
        move(3f)
        assertFalse(isLocked())
        assertFalse(koin<MotionAlertService>().isAlertRunning())
    }

    @Test
    fun movingLocksOpensTheAlertAndRingsUntilTheUnlock() {
        val controller = protect(tracked = false, motion = true)
        idle(15000)
        val alert = koin<MotionAlertService>()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as android.app.KeyguardManager).setKeyguardLocked(false)

        // A value of 2 on the x axis does not trigger; a following 3 locks, opens AlertActivity
        // and rings.
        move(2f)
        assertFalse(alert.isAlertRunning())
        move(3f)
        assertTrue(isLocked())
        assertEquals(AlertActivity::class.java.name,
            shadowOf(app as Application).nextStartedActivity.component?.className)
        assertTrue(alert.isAlertRunning())
        assertTrue(playing())

        // After 0 silences the sound, renewed movement at 3 stays quiet for 2000 ms and rings
        // again by 3000 ms.
        move(0f)
        assertFalse(playing())
        move(3f)
        idle(2000)
        assertFalse(playing())
        idle(1000)
        assertTrue(playing())

        // The unlock broadcast ends the alert, and movement right after starts neither the alert
        // nor AlertActivity.
        unlock()
        assertFalse(alert.isAlertRunning())
        assertFalse(playing())
        move(0f)
        move(3f)
        assertFalse(alert.isAlertRunning())
        assertNull(shadowOf(app as Application).nextStartedActivity)

        // After more than 10 s the same 0-then-3 pattern starts the alert again, so the hold-off
        // after an unlock has ended.
        Thread.sleep(10_100)
        move(0f)
        move(3f)
        assertTrue(alert.isAlertRunning())
        controller.destroy()
    }

    @Test
    fun closingTheAppWhileProtectingAsksToKeepItOpen() {
        // With tracking on, removing the task must post exactly one notification asking to keep
        // the app open, and the service must stop itself.
        koin<TrackingService>().isTracking().value = true
        val service = Robolectric.buildService(AppCloseDetectionService::class.java).create().get()

        service.onTaskRemoved(Intent())

        assertEquals("Garder l’appli IxleLio active pour une meilleure protection de votre téléphone",
            notifications.allNotifications.single().extras.getString("android.text"))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
