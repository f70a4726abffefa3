/*
 * Keeps the alert as a flag separate from the sound. stopDelaySoundAlert silences and frees the
 * player but leaves the alert running, while stopAlert clears both. One Runnable creates the
 * player lazily; alert runs it directly and the handler posts it later. Because it checks for an
 * existing player, plays never stack.
 */
package com.ixlelio.services.business.alert

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.ixlelio.R

/**
 * Plays the raw alarm sound in a loop: at once when the alert starts, and SOUND_DELAY ms after the
 * phone is seen moving again while the alert runs.
 */
class MotionAlertServiceImpl(private val context: Context) : MotionAlertService {
    private val handler = Handler(Looper.getMainLooper())
    private var alertRunning = false
    private var player: MediaPlayer? = null

    private val playSound = Runnable {
        // create returns null when the sound cannot be prepared; the alert then stays silent.
        if (player == null) {
            player = MediaPlayer.create(context, R.raw.alarm)?.apply {
                isLooping = true
                start()
            }
        }
    }

    override fun alert() {
        alertRunning = true
        playSound.run()
    }

    override fun isAlertRunning(): Boolean = alertRunning

    override fun startDelaySoundAlert() {
        // Removing first restarts the countdown, so during a burst of movement the sound plays
        // only SOUND_DELAY ms after the latest call.
        handler.removeCallbacks(playSound)
        handler.postDelayed(playSound, SOUND_DELAY)
    }

    override fun stopDelaySoundAlert() {
        handler.removeCallbacks(playSound)
        player?.stop()
        player?.release()
        player = null
    }

    override fun stopAlert() {
        alertRunning = false
        stopDelaySoundAlert()
    }

    companion object {
        private const val SOUND_DELAY = 3000L
    }
}
