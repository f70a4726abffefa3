/*
 * Posts high-priority notifications on a single app channel and clears them. The constructor
 * creates the channel first, so notifyNow can build notifications against the same channel id
 * straight away. Each notifyNow call builds a notification from the message, optionally attaches a
 * tap action that launches the given activity, and posts it under an id derived from the name.
 */
package com.ixlelio.services.io.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixlelio.R

class NotificationServiceImpl(context: Context): NotificationService {
    private val appContext = context
    private val alarmManager: AlarmManager =
        appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private val notificationManager = appContext
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init{
        this.createNotificationChannel()
    }


    /**
     * Creation is skipped when a channel with this id already exists, so constructing the service
     * repeatedly registers the channel only once.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel("IxleLio", "IxleLio notifications",
            NotificationManager.IMPORTANCE_HIGH).apply {
            this.description = "IxleLio notifications"
        }
        // Register the channel with the system.

        if (notificationManager.getNotificationChannel("IxleLio") == null) {
            println("Notification channel created")
            notificationManager.createNotificationChannel(channel)
        } else {
            println("Notification channel already exists")
        }
    }

    override fun notifyNow(
        notificationNameId: String,
        message: String,
        activityToOpenOnNotificationClick: Class<*>?
    ) {
        // The channel id here must match the one registered in createNotificationChannel;
        // auto-cancel removes the notification once it is tapped.
        var builder = NotificationCompat
            .Builder(appContext, "IxleLio")
            .setSmallIcon(R.drawable.punt_punt_logo_small).setColor(appContext.resources.getColor(
                R.color.purple_100,  null))
            .setContentTitle("IxleLio Notification")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        if(activityToOpenOnNotificationClick != null) {

            val intent = Intent(appContext, activityToOpenOnNotificationClick)

            intent
                .setPackage(appContext.packageName)
            // setFlags replaces any existing flags; CLEAR_TOP brings an existing instance of the
            // activity forward by finishing the activities above it.
            intent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Set the intent that will fire when the user taps the notification
            val pendingIntent = PendingIntent
                .getActivity(appContext,
                    0, intent, PendingIntent.FLAG_IMMUTABLE)

            builder = builder.setContentIntent(pendingIntent)
        }

        // Posting with the same name yields the same hashCode id, so a later notification with
        // that name replaces the earlier one.
        with(NotificationManagerCompat.from(appContext)) {
            // the notification id is derived from the notification name
            notify(notificationNameId.hashCode(), builder.build())
        }
    }

    override fun cancelAllNotifications() {
        // Removes every notification this app has posted, regardless of the name it was posted
        // under.
        notificationManager.cancelAll()
    }

}
