package com.ixlelio.activities

import android.content.Context
import android.view.View
import com.ixlelio.databinding.IxleLioLabelBinding
import com.ixlelio.R
import com.ixlelio.activities.home.MainActivity
import com.ixlelio.activities.onboarding.OnboardingActivity
import com.ixlelio.activities.onboarding.OnboardingActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallShowsHomeAndOpensOnboarding() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val prefs = activity.getSharedPreferences(activity.getString(R.string.com_ixlelio_preferences), Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(OnboardingActivityViewModel.PREFERENCE_KEY_HAS_DONE_ONBOARDING, false))
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("Monitored devices (0)", activity.binding.trackedDevicesLabel.text.toString())
        assertEquals(View.VISIBLE, activity.binding.nothingToTrackInfo.visibility)
        assertEquals("outside safe zone", IxleLioLabelBinding.bind(activity.binding.ixleLioLabel.getChildAt(0)).ixleLioLabel.text.toString())
    }
}
