/*
 * Builds the settings home screen by turning each entry of a fixed list into a custom row view
 * with a title, a subtitle and a click listener, then shows a version label. Some entries start
 * activities directly. The privacy policy entry only calls the activity-scoped view model, so the
 * host activity performs the fragment swap.
 */
package com.ixlelio.activities.settings.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixlelio.R
import com.ixlelio.activities.onboarding.OnboardingActivity
import com.ixlelio.activities.settings.SettingsActivityViewModel
import com.ixlelio.activities.settings.SettingsHomeItem
import com.ixlelio.databinding.ActivitySettingsHomeFragmentBinding
import com.ixlelio.ui.components.IxleLioSettingsHomeItem

class SettingsHomeFragment : Fragment() {
    private var _binding: ActivitySettingsHomeFragmentBinding? = null
    /**
     * Valid only while the fragment's view exists, and reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * The instance is shared with SettingsActivity, which is where the privacy policy callback is
     * registered.
     */
    private val viewModel: SettingsActivityViewModel by activityViewModels()

    /**
     * These lambdas run only on click, which can happen only once the rows exist in the fragment's
     * view, so the fragment is attached when they use viewModel, context or startActivity.
     */
    private val items = listOf<SettingsHomeItem>(
        SettingsHomeItem("Contact", "") {
            val intent = Intent(Intent.ACTION_SENDTO)
            // A mailto URI with ACTION_SENDTO restricts handlers to email apps, and the recipient
            // and subject are supplied as extras.
            intent.data =  Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@appmail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support")
            startActivity(intent)
        },
        SettingsHomeItem("Privacy policy", "") {
            viewModel.requestPrivacyPolicy()
        },
        SettingsHomeItem("Replay Onboarding", "") {
            val intent = Intent(context, OnboardingActivity::class.java)
            startActivity(intent)
            // Finishing the settings activity means leaving onboarding does not return to this
            // screen.
            activity?.finish()
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivitySettingsHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are appended in list order, so the order of items decides the on-screen order.
        for (item in items) {
            val settingsItem = IxleLioSettingsHomeItem(requireContext())
            settingsItem.setTitle(item.title)
            settingsItem.setSubTitle(item.subtitle)
            settingsItem.setCallback(item.callback)

            binding.settingHomeFragmentItems.addView(settingsItem)
        }

        // The literal version text is appended to the localized prefix string.
        binding.settingHomeBuildVersion.text = getString(R.string.settings_application_version) + "1.1"
    }
}
