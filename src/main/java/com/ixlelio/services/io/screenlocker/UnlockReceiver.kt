/*
 * Broadcast receiver that forwards the user-present broadcast to the injected screen locker so its
 * unlock listeners run.
 */
package com.ixlelio.services.io.screenlocker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UnlockReceiver: BroadcastReceiver(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, inside onReceive.
     */
    private val screenLocker by inject<ScreenLockerService>()

    override fun onReceive(context: Context?, intent: Intent?) {
        // Notify listeners once the user has passed the keyguard
        if (intent?.action == Intent.ACTION_USER_PRESENT) {
            screenLocker.unlock()
        }
    }
}
