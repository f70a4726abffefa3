package com.ixlelio.services.business.alert

interface MotionAlertService {
    /**
     * Starts the alert; its sound follows after a delay, as with startDelaySoundAlert.
     */
    fun alert()

    fun isAlertRunning(): Boolean

    fun startDelaySoundAlert()

    fun stopDelaySoundAlert()

    fun stopAlert()
}
