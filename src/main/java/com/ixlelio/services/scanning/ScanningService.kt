/*
 * Runs a foreground service that, after a fixed delay, starts Bluetooth and motion scanning
 * according to the stored settings while a partial wake lock keeps the CPU running. onCreate
 * prepares the notification channel and the wake lock. onStartCommand posts the ongoing
 * notification, takes the lock and schedules scanning once on a main-thread scope. onDestroy
 * releases the lock, stops motion detection, clears both scanners, unregisters the unlock receiver
 * and cancels the scope. The lateinit scanners and receiver exist only after the delayed start has
 * run, so teardown before then falls into the catch block.
 */
package com.ixlelio.services.scanning

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.ixlelio.R
import com.ixlelio.activities.home.MainActivity
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.io.motion.MotionService
import com.ixlelio.services.io.screenlocker.UnlockReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScanningService : Service(), KoinComponent {
    private val motion: MotionService by inject()
    private val settingsService: SettingsService by inject()

    private lateinit var bluetoothScanning: BluetoothScanning
    private lateinit var motionScanning: MotionScanning
    /**
     * Uses the Main dispatcher, so startScanning and its runBlocking run on the main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)
    /**
     * Set on the first start command and never reset, so repeated start commands do not schedule a
     * second delayed start.
     */
    private var job: Job? = null
    private lateinit var unlockReceiver: BroadcastReceiver
    private lateinit var wakeLock: PowerManager.WakeLock

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        initWakeLock()
    }

    private fun initWakeLock() {
        val powerManager: PowerManager = getSystemService(POWER_SERVICE) as PowerManager
        // The lock is created here but only acquired in onStartCommand.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "package:com.ixlelio"
        )
    }

    /**
     * The channel id must match the id given to NotificationCompat.Builder in onStartCommand.
     * Creating a channel with an existing id does not add a duplicate.
     */
    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            "IxleLio Scanning Service",
            "Protection en continue",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        serviceChannel.description = "Protection anti-vol et anti-perte"

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(serviceChannel)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        notificationIntent.putExtra("opened_from_notification", true)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts. From
        // Android 12 a mutability flag is required, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification: Notification = NotificationCompat.Builder(this, "IxleLio Scanning Service")
            .setContentTitle("IxleLio protection en cours")
            .setContentText("Protection activée")
            .setSmallIcon(R.drawable.punt_punt_logo_small)
            .setColor(resources.getColor(R.color.purple_100, null))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()

        // A repeated start command keeps the one wake lock and the scanning already started.
        if (!wakeLock.isHeld) wakeLock.acquire()
        // Id 1 names the ongoing notification; a later call with the same id replaces it.
        startForeground(1, notification)

        if (job == null) job = serviceScope.launch {
            // 15000 ms, so scanning begins 15 seconds after the first start command.
            delay(15000)
            startScanning()
        }

        // Asks the system to recreate the service after it is killed, calling onStartCommand
        // again; the intent may then be null, which this method never reads.
        return START_STICKY
    }

    private fun startScanning() {
        println("startScanning()")
        // Both scanners are built whatever the settings, so onDestroy can clear both.
        bluetoothScanning = BluetoothScanning(this)
        motionScanning = MotionScanning(this)

        initUnlockReceiver()

        motion.startDetectingMotion()
        // Blocks the main thread until the settings reads and the selected init calls finish.
        runBlocking {
            if (settingsService.isTracked()) bluetoothScanning.init()
            if (settingsService.getMotion()) motionScanning.init()
        }
    }

    private fun initUnlockReceiver() {
        unlockReceiver = UnlockReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)

        // Delivers ACTION_USER_PRESENT, sent when the user unlocks the device, for as long as the
        // service runs.
        registerReceiver(unlockReceiver, intentFilter)
    }

    /**
     * Binding is not supported; clients can only start the service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeLock.release()
        motion.stopDetectingMotion()

        try {
            // Both are cleared whatever the settings are now, as they may have changed since
            // startScanning; clearing what was never started does nothing.
            bluetoothScanning.clear()
            motionScanning.clear()
            unregisterReceiver(unlockReceiver)
        } catch (_: Exception) {
        }

        // Cancelling before the 15-second delay ends stops startScanning from ever running.
        job?.cancel()
        serviceScope.cancel()
    }
}
