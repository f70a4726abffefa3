package com.ixlelio.services.io.ring

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper

class RingServiceImpl(context: Context): RingService{

    /**
     * If the init lookup throws, this stays unset; on and off then throw inside their try blocks
     * and do nothing.
     */
    private lateinit var ringtone: Ringtone

    /**
     * Bound to the main looper, so the delayed stop runs on the main thread whichever thread calls
     * on.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var stopRunnable: Runnable? = null

    init{
        try {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ringtone = RingtoneManager.getRingtone(context, notification)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun on(playForXSeconds: Long) {
        try {
            ringtone.play()

            // Cancel any previous stop runnable if it exists, so that playForXSeconds isn't
            // overwritten by the previous stop runnable
            stopRunnable?.let {
                handler.removeCallbacks(it)
            }

            // Create a new Runnable to stop the ringtone after playForXSeconds seconds
            stopRunnable = Runnable { off() }

            // Post the stopRunnable to stop the ringtone after playForXSeconds seconds
            handler.postDelayed(stopRunnable!!, (playForXSeconds * 1000))

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun off() {
        try {
            ringtone.stop()

            // Remove any pending stop runnable when off is called manually
            stopRunnable?.let {
                handler.removeCallbacks(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
