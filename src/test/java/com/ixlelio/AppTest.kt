/*
 * Gives Robolectric tests a shared base. It provides the Koin graph that the application starts,
 * and helpers that switch on the permissions, radios and device-admin state the app checks. It
 * also records the media players the app creates and supplies Bluetooth LE results to hand to the
 * scanner. Stored settings are reset before each test and Koin is stopped after it, so the next
 * test's application can start the graph again.
 */
package com.ixlelio

import android.Manifest
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import com.ixlelio.activities.home.MyDeviceAdminReceiver
import com.ixlelio.utils.StorageManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings

/**
 * Runs each test in the app as its manifest starts it (BaseApplication and its Koin module), and
 * feeds the device through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Reads from the container that the application started, so it works only between application
     * start and stopKoin in tearDown.
     */
    protected inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The DataStore outlives a test in the sandbox, so every test starts from empty settings. */
    @Before
    fun resetStoredSettings() = runBlocking {
        // Overwrites the stored values with empty lists and false, the state every test assumes
        // before adding its own devices or switches.
        StorageManager.storeList(app, "wifis", emptyList<Any>())
        StorageManager.storeList(app, "devices", emptyList<Any>())
        StorageManager.store(app, "tracked", false)
        StorageManager.store(app, "motion", false)
    }

    /**
     * Stopping Koin lets the next test's application start its module again; Koin refuses to start
     * while a global container is still running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Runs main-looper tasks due within millis of virtual time; with the default zero only work
     * already due runs, which lets what the app posted settle before assertions.
     */
    protected fun idle(millis: Long = 0) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runtime permissions granted, Bluetooth on and GPS on: the whole permission chain passes. */
    protected fun allowDiscovery() {
        // Grants every runtime permission the discovery flow asks for, so tests that call this
        // never meet the dialog that DiscoveryTest and HomeTest refuse.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Device admin active, overlays allowed and a secure lock screen. */
    protected fun allowProtection() {
        shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .setActiveAdmin(ComponentName(app, MyDeviceAdminReceiver::class.java))
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardSecure(true)
    }

    /** The media players that the app creates, which can all play; ringing is audible. */
    protected val players = mutableListOf<MediaPlayer>()

    protected fun soundOn() {
        // Every created player gets a duration of 600000 ms and no preparation delay, so
        // MediaPlayer.create prepares at once and start moves it to STARTED.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // Records every player the app creates, so playing can inspect them later.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Ring, notification and alarm streams get a nonzero index with no flags, so none of them
        // is muted.
        listOf(AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM)
            .forEach { audio.setStreamVolume(it, 5, 0) }
    }

    /**
     * True while any recorded player is in STARTED; a player that was stopped or released no
     * longer counts.
     */
    protected fun playing() = players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }

    /** The app's scan callbacks are registered on this scanner; results are handed to them. */
    protected fun bleScanner() =
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)

    protected fun bleResult(name: String, mac: String): ScanResult {
        val device = ShadowBluetoothDevice.newInstance(mac)
        shadowOf(device).setName(name)
        // Built with a strong signal, no scan record and a zero timestamp; the tests read back
        // only the name and MAC.
        return ScanResult(device, null, -50, 0L)
    }

    protected fun isLocked() =
        (app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
