/*
 * Turns motion readings into a device-theft style alert: the first movement while no alert is
 * running locks the screen, opens AlertActivity and starts the alert, later movement during an
 * alert starts a delayed sound, and stillness during an alert stops that sound. init must be
 * called to register the motion and unlock callbacks, and clear removes them. The only state kept
 * here is the last unlock time; any motion event within ten seconds after an unlock is dropped
 * before any other check.
 */
package com.ixlelio.services.scanning

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ixlelio.activities.motion.AlertActivity
import com.ixlelio.domain.motion.MotionState
import com.ixlelio.services.business.alert.MotionAlertService
import com.ixlelio.services.io.motion.MotionService
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import java.util.Calendar
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MotionScanning(private val context: Context) : KoinComponent {

    private val motion: MotionService by inject()
    private val screenLockerService: ScreenLockerService by inject()
    private val motionAlertService: MotionAlertService by inject()

    /**
     * Null until the first unlock, so before any unlock every motion event is handled.
     */
    private var unlockedAt: Date? = null

    companion object {
        /**
         * Milliseconds, since it is compared with a difference of Date.time values.
         */
        private const val USER_ACTION_RESPONSE_TIME = 10000
    }

    fun init() {
        motion.onMotionChanged(::onMotionChanged)
        screenLockerService.addUnLockCallback(::onUnlock)
    }

    /**
     * Callbacks are removed whatever the motion setting is now; removing ones that init never
     * added does nothing.
     */
    fun clear() {
        motion.removeOnMotionChanged(::onMotionChanged)
        screenLockerService.removeUnLockCallback(::onUnlock)
    }

    /**
     * True only when date2 is more than 10000 ms after date1; exactly 10000 ms still counts as not
     * elapsed.
     */
    private fun isPauseTimeElapsed(date1: Date, date2: Date) =
        date2.time - date1.time > USER_ACTION_RESPONSE_TIME

    internal fun onMotionChanged(e: MotionState) {
        Log.println(
            Log.INFO,
            "motion",
            e.toString() + " - " + motionAlertService.isAlertRunning() + " " + screenLockerService.isLocked()
        )

        // Example: unlocked at t=0 and an event at t=4000 ms gives true, so the event is dropped;
        // at t=10001 ms it gives false and handling resumes.
        val canDetectMotionChange = unlockedAt != null && !isPauseTimeElapsed(unlockedAt!!,
            Calendar.getInstance().time)

        if(canDetectMotionChange) return

        // A non-moving state while no alert is running matches no branch and does nothing.
        if (e == MotionState.MOVING && !motionAlertService.isAlertRunning()) {
            Log.println(
                Log.INFO,
                "scan",
                "MOVING -> First launch -> lock device and start alarm ui"
            )
            screenLockerService.lock()

            val intent = Intent(context, AlertActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // required to start Activity from outside an Activity context
            context.startActivity(intent)

            motionAlertService.alert()

        } else if (e == MotionState.MOVING && motionAlertService.isAlertRunning()) {
            Log.println(
                Log.INFO,
                "scan",
                "MOVING -> start delay sound alert"
            )
            motionAlertService.startDelaySoundAlert()

        } else if (e != MotionState.MOVING && motionAlertService.isAlertRunning()) {
            Log.println(
                Log.INFO,
                "scan",
                "NOT MOVING -> stop delay sound alert"
            )
            motionAlertService.stopDelaySoundAlert()
        }
    }

    internal fun onUnlock() {
        // Recording the time starts the ten-second window in which onMotionChanged ignores motion.
        this.unlockedAt = Calendar.getInstance().time
        motionAlertService.stopAlert()
    }
}
