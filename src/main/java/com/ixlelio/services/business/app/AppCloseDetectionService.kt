/*
 * Reacts to the user swiping the app's task away: if tracking is currently running, it posts an
 * "app_closed" notification asking to keep the app active, then stops itself in every case.
 * START_STICKY asks the system to recreate it after a kill, and onBind returns null, so it can
 * only be started.
 */
package com.ixlelio.services.business.app

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.io.notification.NotificationService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppCloseDetectionService : Service(), KoinComponent {

    private val trackingService: TrackingService by inject()
    private val notificationService: NotificationService by inject()

    override fun onTaskRemoved(rootIntent: Intent) {
        // isTracking() exposes a nullable value, so comparing with true treats a not-yet-set value
        // as not tracking.
        if (trackingService.isTracking().value == true) {
            notificationService.notifyNow("app_closed", "Garder l’appli IxleLio active " +
                "pour une meilleure protection de votre téléphone")

        }
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }
}
