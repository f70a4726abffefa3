/*
 * Hosts the settings screens in a single container. The home fragment is added on first creation.
 * A callback registered on the shared view model swaps in the privacy policy fragment and records
 * a back stack entry. The back arrow is shown only while that back stack is non-empty, and it is
 * rechecked at creation and on every back stack change. The arrow pops one entry, while the close
 * button finishes the activity.
 */
package com.ixlelio.activities.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.R
import com.ixlelio.activities.settings.fragments.SettingsHomeFragment
import com.ixlelio.activities.settings.fragments.SettingsPrivacyPolicyFragment
import com.ixlelio.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding

    private val viewModel: SettingsActivityViewModel by lazy {
        ViewModelProvider(this)[SettingsActivityViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBackButtonVisibility()

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the home fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<SettingsHomeFragment>(R.id.settings_fragments)
            }
        }
        setListeners()
        // This runs on every onCreate, so after a rotation the view model holds a callback bound
        // to this new activity instead of the destroyed one.
        setCallbacks()
    }

    private fun setListeners() {
        supportFragmentManager.addOnBackStackChangedListener {
            setBackButtonVisibility()
        }
    }

    /**
     * For example, on home the count is 0, so the arrow is GONE, and after opening the privacy
     * policy it is 1, so the arrow is VISIBLE.
     */
    private fun setBackButtonVisibility() {
        val entryCount = supportFragmentManager.backStackEntryCount
        if (entryCount > 0) {
            binding.settingsBack.visibility = View.VISIBLE
        } else {
            binding.settingsBack.visibility = View.GONE
        }
    }

    private fun setCallbacks() {
        viewModel.setOnRequestPrivacyPolicy {
            supportFragmentManager.commit {
                replace<SettingsPrivacyPolicyFragment>(R.id.settings_fragments)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setReorderingAllowed(true)
                // This entry is what makes the back-stack listener show the arrow and lets
                // popBackStack return to the home fragment.
                addToBackStack("settings_home")
            }
        }
        binding.settingsBack.setOnClickListener {
            supportFragmentManager.popBackStack()
        }
        binding.settingsClose.setOnClickListener {
            finish()
        }
    }
}
