/*
 * Drives DetectorService.checkEnv with hand-built user environments and checks the alert reports,
 * screen lock and alarm that result. Every report is gathered into reports through onAlertReport,
 * registered before each test once protection is allowed and sound is on. device builds a paired
 * Bluetooth device that is present or missing. check packs the devices, the safe Wi-Fi list and
 * the motion state into one UserEnvironment. The last test instead feeds scans to
 * AggregatorService, which builds the environment itself.
 */
package com.ixlelio.services

import android.app.KeyguardManager
import android.content.Context
import android.net.wifi.WifiManager
import com.ixlelio.AppTest
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.domain.detector.AlertLevel
import com.ixlelio.domain.detector.AlertReport
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.domain.detector.PairedBluetoothDevice
import com.ixlelio.domain.detector.SafeWifi
import com.ixlelio.domain.detector.UserEnvironment
import com.ixlelio.domain.motion.MotionState
import com.ixlelio.services.business.aggregator.AggregatorService
import com.ixlelio.services.business.alert.AlarmService
import com.ixlelio.services.business.detector.DetectorService
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

class DetectorTest : AppTest() {
    private val detector get() = koin<DetectorService>()
    private val alarm get() = koin<AlarmService>()
    private val reports = mutableListOf<AlertReport>()

    @Before
    fun listen() {
        allowProtection()
        soundOn()
        detector.onAlertReport { reports += it }
    }

    private fun device(mac: String, present: Boolean) =
        PairedBluetoothDevice("Device $mac", mac, null).apply { setDetected(present) }

    /**
     * runBlocking waits for checkEnv to finish, so reports, lock and alarm can be asserted right
     * after.
     */
    private fun check(moving: Boolean, vararg devices: Detectable, safe: List<Detectable> = emptyList()) = runBlocking {
        detector.checkEnv(UserEnvironment(safe, devices.toList(),
            if (moving) MotionState.MOVING else MotionState.STATIONARY))
    }

    private fun unlockKeyguard() =
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(false)

    @Test
    fun nothingHappensOnASafeNetworkOrWithoutTrackedDevices() {
        // The connected Wi-Fi's BSSID equals the SafeWifi's MAC, so the phone counts as on a safe
        // network and the missing device raises nothing.
        val connection = ShadowWifiInfo.newInstance()
        shadowOf(connection).setBSSID("aa:aa:aa:aa:aa:01")
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(connection)

        check(moving = true, device("01", false), safe = listOf(SafeWifi("Home", "aa:aa:aa:aa:aa:01", null)))
        check(moving = true)

        assertTrue(reports.isEmpty())
        assertFalse(isLocked())
        assertFalse(alarm.isOnAlarmState())
    }

    @Test
    fun aDeviceGoingAwayIsOnlyLogged() {
        val goingAway = PairedBluetoothDevice("Keys", "01", 80L).apply { setDetected(true); setIsGoingAway(40L) }

        check(moving = true, goingAway, device("02", false))

        assertTrue(reports.isEmpty())
        assertFalse(isLocked())
    }

    @Test
    fun someDevicesMissingGiveALowReportAndLockOnlyWhenMoving() {
        // Only the motion differs between the two checks: stationary gives a LOW report with no
        // lock, moving gives the left-behind message and a lock, but still no alarm.
        check(moving = false, device("01", true), device("02", false))
        assertEquals(AlertLevel.LOW, reports.last().level)
        assertEquals("Outside safe zone: some devices are missing", reports.last().message)
        assertFalse(isLocked())

        check(moving = true, device("01", true), device("02", false))
        assertEquals("A device was left behind", reports.last().message)
        assertTrue(isLocked())
        assertFalse(alarm.isOnAlarmState())
    }

    @Test
    fun allDevicesMissingWhileStillRingShortlyAndLock() {
        check(moving = false, device("01", false), device("02", false))

        assertEquals("Outside safe zone: all devices are missing", reports.last().message)
        assertTrue(isLocked())
        assertTrue(alarm.isOnAlarmState())
        // The short alarm from an all-missing, stationary check is over by 5100 ms.
        idle(5100)
        assertFalse(alarm.isOnAlarmState())
    }

    @Test
    fun allDevicesMissingWhileMovingRingLongUntilAllArePresentAgain() {
        check(moving = true, device("01", false))
        assertEquals("A device was left behind", reports.last().message)
        assertTrue(isLocked())
        idle(30_000)
        assertTrue(alarm.isOnAlarmState())

        // Once every tracked device is back, the level drops to NONE and the long alarm stops.
        check(moving = true, device("01", true))
        assertEquals(AlertLevel.NONE, reports.last().level)
        assertFalse(alarm.isOnAlarmState())

        // The keyguard is set back to unlocked first, so the next isLocked result comes from this
        // later check, where a device is missing again.
        unlockKeyguard()
        check(moving = true, device("01", true), device("02", false))
        assertTrue(isLocked())
    }

    @Test
    fun anUnlockHoldsLockingAndAlarmsBackForThirtySeconds() {
        check(moving = true, device("01", false))
        // After an unlock, missing devices neither lock nor ring for the next 30 s; the check
        // after idle(30_000) does both again.
        koin<ScreenLockerService>().unlock()
        unlockKeyguard()
        assertFalse(alarm.isOnAlarmState())

        check(moving = true, device("01", false))
        assertFalse(isLocked())
        assertFalse(alarm.isOnAlarmState())

        idle(30_000)
        check(moving = true, device("01", false))
        assertTrue(isLocked())
        assertTrue(alarm.isOnAlarmState())
    }

    @Test
    fun aggregatorKeepsTheFirstStrengthAndMarksWhatEachScanFound() {
        koin<TrackingService>().trackDevices(listOf(
            BluetoothDeviceScanned("Keys", "AA:01"), BluetoothDeviceScanned("Bag", "AA:02")))
        val aggregator = koin<AggregatorService>()
        aggregator.initSession()

        // Only Keys is seen, at strength 80, so the first check reports Keys present and Bag
        // missing.
        runBlocking { aggregator.allBluetoothLowEnergyScanned(listOf(BluetoothDeviceScanned("Keys", "AA:01", 80L))) }
        aggregator.checkTrackedDevices()
        val found = reports.single().environment.trackedBluetoothDevices
        assertEquals(listOf(true, false), found.map { it.isPresent() })
        assertEquals(80L, found[0].signalStrength)

        // With no scan since the last check, a second check adds no report.
        aggregator.checkTrackedDevices()
        assertEquals(1, reports.size)

        // Keys is seen again at 70 and Bag at 60; the report has level NONE, both devices have
        // appeared, and Keys keeps its first strength, 80, not 70.
        runBlocking {
            aggregator.allBluetoothLowEnergyScanned(listOf(BluetoothDeviceScanned("Keys", "AA:01", 70L)))
            aggregator.allBluetoothLowEnergyScanned(listOf(BluetoothDeviceScanned("Bag", "AA:02", 60L)))
        }
        aggregator.checkTrackedDevices()
        assertEquals(AlertLevel.NONE, reports.last().level)
        assertEquals(listOf(80L, 60L), reports.last().environment.trackedBluetoothDevices.map { it.signalStrength })
        assertEquals(listOf(true, true), reports.last().environment.trackedBluetoothDevices.map { it.isAppear() })

        // Seeing both again with the same presence adds no third report, so the count stays 2.
        runBlocking { aggregator.allBluetoothLowEnergyScanned(listOf(
            BluetoothDeviceScanned("Keys", "AA:01", 50L), BluetoothDeviceScanned("Bag", "AA:02", 60L))) }
        aggregator.checkTrackedDevices()
        assertEquals(2, reports.size)
    }
}
