/*
 * Contract for posting an immediate notification, optionally opening an activity on tap, and
 * clearing all notifications.
 */
package com.ixlelio.services.io.notification

interface NotificationService {
    fun notifyNow(notificationNameId: String, message: String, activityToOpenOnNotificationClick: Class<*>? = null)

    fun cancelAllNotifications()

}
