/*
 * Checks AlarmService's two modes. With no repetition window it rings until stopAlarm; with a 5000
 * ms window it rings for that long and ignores repeats inside it.
 */
package com.ixlelio.services

import com.ixlelio.AppTest
import com.ixlelio.services.business.alert.AlarmService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class AlarmTest : AppTest() {
    private val alarm get() = koin<AlarmService>()

    @Before
    fun sound() = soundOn()

    @Test
    fun longAlarmRingsUntilItIsStopped() {
        alarm.playAlarm(ignoreRepetitionEvery = null)
        idle(30_000)
        assertTrue(playing())
        assertTrue(alarm.isOnAlarmState())

        alarm.stopAlarm()
        assertFalse(playing())
        assertFalse(alarm.isOnAlarmState())
    }

    @Test
    fun shortAlarmRingsFiveSecondsAndARepeatInsideTheWindowIsIgnored() {
        alarm.playAlarm(ignoreRepetitionEvery = 5000L)
        idle(4000)
        alarm.playAlarm(ignoreRepetitionEvery = 5000L)
        assertTrue(playing())

        // 4000 + 1100 = 5100 ms after the first call is past the 5000 ms window; had the repeat
        // restarted it, sound would last until about 9000 ms.
        idle(1100)
        assertFalse(playing())
        assertFalse(alarm.isOnAlarmState())
    }
}
