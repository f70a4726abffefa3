/*
 * Shows a full-screen alert that can appear above the lock screen, turns the display on and keeps
 * it on, asks the system to dismiss the keyguard and tints the status bar red. It registers an
 * unlock callback with the injected screen locker service when created, so that an unlock closes
 * the alert, and it unregisters that callback when destroyed.
 */
package com.ixlelio.activities.motion

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.ixlelio.R
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlertActivity : Activity(), KoinComponent {
    private val screenLockerService: ScreenLockerService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Together with setTurnScreenOn, this lets the activity draw over the keyguard and wake
        // the display without an unlock first.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The callback is null, so the outcome of the dismiss request is not reported back here.
        keyguard.requestDismissKeyguard(this, null)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.red_danger)
        // The callback only calls finish, so it closes the alert once an unlock is reported.
        screenLockerService.addUnLockCallback(this::onUnlock)
    }

    private fun onUnlock() {
        // dismiss view onunlock
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the service from calling finish on this activity, or holding it,
        // after it is destroyed.
        screenLockerService.removeUnLockCallback(this::onUnlock)
    }

}
