/*
 * Builds the content of the no-device screen. It inflates the onboarding page layout and fills its
 * illustration, title and description with the no-device string and drawable resources instead of
 * onboarding ones.
 */
package com.ixlelio.activities.nodevicetracked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixlelio.R

class NoDeviceTrackedFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.activity_onboarding_pager_fragment, container, false
        )
        // The views are looked up by the onboarding page ids because that is the layout inflated
        // above. If one were missing, findViewById would return null and the assignments below
        // would throw.
        val pageIllustration = view.findViewById<ImageView>(R.id.onboarding_illustration)
        val pageTitle = view.findViewById<TextView>(R.id.onboarding_title)
        val pageDescription = view.findViewById<TextView>(R.id.onboarding_description)
        pageTitle.text = view.context.resources.getString(R.string.activity_no_device_tracked_title)
        pageDescription.text =
            view.context.resources.getString(R.string.activity_no_device_tracked_description)
        // A null theme is passed, so the drawable is resolved without an explicit theme.
        pageIllustration.setImageDrawable(
            ResourcesCompat.getDrawable(
                view.context.resources, R.drawable.illustration_no_device_tracked, null
            )
        )
        return view
    }
}
