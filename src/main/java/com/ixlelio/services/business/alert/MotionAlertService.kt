/*
 * Contract for raising and ending the motion alert and for delaying or stopping its sound.
 */
package com.ixlelio.services.business.alert

interface MotionAlertService {
    /**
     * Starts the alert and its sound.
     */
    fun alert()

    fun isAlertRunning(): Boolean

    fun startDelaySoundAlert()

    fun stopDelaySoundAlert()

    fun stopAlert()
}
