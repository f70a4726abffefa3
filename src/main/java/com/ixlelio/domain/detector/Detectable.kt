/*
 * Base class for anything whose presence is tracked between scans. setDetected records the latest
 * result and keeps the previous one, and isPresent, isAppear and isMissing are derived from these.
 * setIsGoingAway compares a new signal reading with the stored signalStrength and caches the
 * verdict for isGoingAway.
 */
package com.ixlelio.domain.detector

import android.util.Log

import java.io.Serializable
import java.time.Instant

open class Detectable(
    open val name: String,
    open val mac: String,
    open val signalStrength: Long? = null,
) : Serializable {
    private var lastDetected: Long = 0L
    private var wasDetectedEarlier = false
    private var isDetected = false
    /**
     * Subclasses may override this. The drop must exceed the value, so a drop of exactly 50 does
     * not count as going away.
     */
    open val goingAwaySignalSensitivity = 50
    private var _isGoingAway: Boolean = false

    open fun isPresent(): Boolean = isDetected
    open fun isAppear(): Boolean = isPresent() && !wasDetectedEarlier
    open fun isMissing(): Boolean = !isPresent()
    /**
     * The timestamp is refreshed even when detected is false. The previous state is kept, so a
     * device seen again after being absent appears.
     */
    fun setDetected(detected: Boolean) {
        lastDetected = now()
        wasDetectedEarlier = isDetected
        isDetected = detected
    }

    private fun now(): Long {
        // Whole seconds since the epoch, which matches Instant.ofEpochSecond in toString.
        return Instant.now().toEpochMilli() / 1000
    }

    fun isGoingAway(): Boolean {
        return _isGoingAway
    }

    fun setIsGoingAway(strength: Long?) {
        _isGoingAway = isGoingAway(strength)
    }

    private fun isGoingAway(currentSignalStrength: Long?): Boolean {
        Log.println(
            Log.INFO,
            "detectable",
            "Computing is going away? $signalStrength - $currentSignalStrength"
        )
        var goingAway = false
        if (signalStrength != null && currentSignalStrength != null) {
            // The current reading is subtracted from the stored one. For example, stored -40 and
            // current -100 give 60, which is above 50, so the device is going away. A null on
            // either side returns false.
            val diff = signalStrength!! - currentSignalStrength
            Log.println(
                Log.INFO,
                "detectable",
                "Is Going away? Diff: $diff ($signalStrength - $currentSignalStrength)"
            )
            if (diff > goingAwaySignalSensitivity) {
                goingAway = true
            }
        }
        return goingAway
    }

    override fun toString(): String {
        // Before any setDetected call, lastDetected is 0 and is shown as the epoch start.
        return "$name@${Instant.ofEpochSecond(lastDetected)
        } [${if (isPresent()) "present" else ""}, ${if (isAppear()) "appear" else ""}, ${
            if (isMissing()) "missing" else ""
        }]"
    }
}
