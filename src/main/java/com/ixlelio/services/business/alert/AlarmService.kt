/*
 * Contract for ringing and silencing the alarm, and for asking whether a ring is still in
 * progress.
 */
package com.ixlelio.services.business.alert

interface AlarmService {
    /**
     * Rings the alarm; null plays the long alarm. A call made less than ignoreRepetitionEvery
     * milliseconds after the last ring started is ignored.
     */
    fun playAlarm(ignoreRepetitionEvery: Long?)

    fun stopAlarm()

    fun isOnAlarmState(): Boolean
}
