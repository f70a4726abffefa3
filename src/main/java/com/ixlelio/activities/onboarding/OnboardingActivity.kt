/*
 * Runs onboarding as a horizontal ViewPager2 with a dots indicator. Next advances one page, or on
 * the last page ends onboarding, and Skip ends it at once. Page-change callbacks keep the Next
 * label in step with whether the last page is showing. Ending onboarding closes this activity and
 * opens the no-device screen only when the view model reports no tracked devices.
 */
package com.ixlelio.activities.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.ixlelio.R
import com.ixlelio.activities.nodevicetracked.NoDeviceTrackedActivity
import com.ixlelio.databinding.ActivityOnboardingBinding
import kotlinx.coroutines.runBlocking

class OnboardingActivity : AppCompatActivity() {
    /**
     * Lazy, so the provider is first asked after the activity exists, and the view model it
     * returns survives configuration changes.
     */
    private val viewModel: OnboardingActivityViewModel by lazy {
        ViewModelProvider(this).get(
            OnboardingActivityViewModel::class.java
        )
    }
    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var pagerAdapter: OnboardingPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kept in a field because isLastPage reads its item count.
        pagerAdapter = OnboardingPagerAdapter()
        binding.onboardingViewPager.adapter = pagerAdapter
        binding.onboardingViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.dotsIndicator.setViewPager2(binding.onboardingViewPager)

        setListeners()
        setCallbacks()
    }

    private fun setCallbacks() {
        // All three callbacks recompute the label, so it stays right during drags, settling and
        // programmatic page changes alike.
        binding.onboardingViewPager.registerOnPageChangeCallback(object :
            OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                updateNextButton(isLastPage())
            }

            override fun onPageSelected(position: Int) {
                updateNextButton(isLastPage())
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                updateNextButton(isLastPage())
            }
        })
    }

    private fun setListeners() {
        val activity = this
        binding.buttonNextOnboarding.setOnClickListener {
            if (!isLastPage()) {
                val currentPage = activity.binding.onboardingViewPager.currentItem
                // Passing true animates the move, and the page callbacks then switch the label
                // when the last page is reached.
                activity.binding.onboardingViewPager.setCurrentItem(currentPage + 1, true)
            } else {
                activity.setDone()
            }
        }
        binding.buttonSkipOnboarding.setOnClickListener {
            activity.setDone()
        }
    }

    private fun setDone() {
        // finish only schedules the close, so checkNoDeviceAdded still runs and can start the next
        // screen.
        finish()
        checkNoDeviceAdded()
    }

    private fun checkNoDeviceAdded() {
        val intent = Intent(this, NoDeviceTrackedActivity::class.java)
        // runBlocking holds the calling thread until the suspending check returns. If devices
        // exist, nothing is started and onboarding simply closes.
        runBlocking {
            if (!viewModel.hasTrackedDevices()) {
                startActivity(intent)
            }
        }
    }

    private fun isLastPage(): Boolean {
        val currentPage = binding.onboardingViewPager.currentItem
        // With three pages, itemCount is 3, so this is true only when currentItem is 2. With an
        // empty adapter it compares against -1 and is never true.
        return currentPage == pagerAdapter.itemCount - 1
    }

    private fun updateNextButton(isLastPage: Boolean) {
        if (isLastPage) {
            binding.buttonNextOnboarding.text = getString(R.string.onboarding_launch_the_app)
        } else {
            binding.buttonNextOnboarding.text = getString(R.string.next)
        }
    }
}
