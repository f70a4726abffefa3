/*
 * Gives onboarding code a suspend check of whether the settings repository, injected through Koin,
 * holds any Bluetooth paired devices.
 */
package com.ixlelio.activities.onboarding

import androidx.lifecycle.ViewModel
import com.ixlelio.services.io.storage.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnboardingActivityViewModel : ViewModel(), KoinComponent {
    private val settingsRepository: SettingsRepository by inject()

    companion object {
        val PREFERENCE_KEY_HAS_DONE_ONBOARDING = "has_done_onboarding"
    }

    suspend fun hasTrackedDevices(): Boolean {
        // A null list counts as no tracked devices, the same as an empty one.
        if (settingsRepository.getBluetoothPairedDevices() == null) return false
        return settingsRepository.getBluetoothPairedDevices()!!.isEmpty().not()
    }
}
