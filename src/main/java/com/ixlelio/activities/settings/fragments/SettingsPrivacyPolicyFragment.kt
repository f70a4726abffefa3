/*
 * Inflates the privacy policy layout through its generated binding and returns the root, keeping
 * no reference to the binding.
 */
package com.ixlelio.activities.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlelio.databinding.ActivitySettingsPrivacyPolicyFragmentBinding

/**
 * Shows the privacy policy text; SettingsActivity puts it on the back stack over the home list.
 */
class SettingsPrivacyPolicyFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment manager attaches the returned root to container
        // itself.
        return ActivitySettingsPrivacyPolicyFragmentBinding.inflate(inflater, container, false).root
    }
}
