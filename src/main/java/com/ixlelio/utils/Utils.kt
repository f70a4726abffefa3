/*
 * Starts and stops the scanning foreground service, converts epoch milliseconds to local time, and
 * maps signal strength to bars.
 */
package com.ixlelio.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixlelio.services.scanning.ScanningService
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object Utils {

    fun launchForegroundService(context: Context) {
        ContextCompat.startForegroundService(
            context,
            Intent(context, ScanningService::class.java)
        )
    }

    fun removeForegroundService(context: Context) {
        context.stopService(Intent(context, ScanningService::class.java))
    }

    /**
     * Uses the device's default zone, so the same millis can give different wall-clock times on
     * different devices.
     */
    fun millisToLocalDateTime(millis: Long): LocalDateTime {
        return Instant
            .ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    /**
     * Maps rssi linearly from minRssi..maxRssi onto 0..numLevels-1 and truncates; e.g. -70 with 5
     * levels gives 30*4/45 = 2.67, so 2.
     */
    fun calculateSignalLevel(rssi: Int, numLevels: Int, minRssi: Int = -100, maxRssi: Int = -55): Int {
        return when {
            rssi <= minRssi -> 0
            rssi >= maxRssi -> numLevels - 1
            else -> ((rssi - minRssi) * (numLevels - 1).toFloat() / (maxRssi - minRssi)).toInt()
        }
    }
}
