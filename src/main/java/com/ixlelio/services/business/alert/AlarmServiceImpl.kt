/*
 * Records, on the elapsed-realtime clock, when the last ring began and when it should end. This
 * lets repeated calls be throttled and lets isOnAlarmState answer without asking RingService.
 */
package com.ixlelio.services.business.alert

import android.os.SystemClock
import com.ixlelio.services.io.ring.RingService

/**
 * Rings through RingService, which stops the ring by itself once its seconds are over.
 */
class AlarmServiceImpl(private val ringService: RingService) : AlarmService {
    private var lastPlayedAt: Long? = null
    private var ringingUntil = 0L

    override fun playAlarm(ignoreRepetitionEvery: Long?) {
        val now = SystemClock.elapsedRealtime()
        val last = lastPlayedAt
        // The detector runs after every scan, so a repeat inside the window would restart the ring.
        if (ignoreRepetitionEvery != null && last != null && now - last < ignoreRepetitionEvery) return

        val seconds = if (ignoreRepetitionEvery == null) LONG_ALARM_SECONDS else SHORT_ALARM_SECONDS
        lastPlayedAt = now
        // A short ring started at 10000 ms sets this to 15000, so isOnAlarmState is true until
        // then.
        ringingUntil = now + seconds * 1000
        ringService.on(seconds)
    }

    override fun stopAlarm() {
        // Zeroed so isOnAlarmState turns false at once; lastPlayedAt stays, so throttling still
        // counts from the last ring.
        ringingUntil = 0L
        ringService.off()
    }

    override fun isOnAlarmState(): Boolean = SystemClock.elapsedRealtime() < ringingUntil

    companion object {
        private const val LONG_ALARM_SECONDS = 60L
        private const val SHORT_ALARM_SECONDS = 5L
    }
}
