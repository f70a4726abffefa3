/*
 * Shows the screen for when no device is tracked. It hosts a content fragment in a container and
 * has a button that replaces this screen with the device search screen.
 */
package com.ixlelio.activities.nodevicetracked

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.ixlelio.R
import com.ixlelio.activities.searchingdevicesaround.SearchingDevicesAroundActivity
import com.ixlelio.databinding.ActivityNoDeviceTrackedBinding

class NoDeviceTrackedActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNoDeviceTrackedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityNoDeviceTrackedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<NoDeviceTrackedFragment>(R.id.no_device_tracked_fragment_view)
            }
        }

        setListeners()
    }

    private fun setListeners() {
        val activity = this
        binding.buttonAddDevices.setOnClickListener {
            // finish only schedules the close, so the start below still runs, and back from the
            // search screen does not return here.
            activity.finish()
            val setupDevicesActivity = Intent(activity, SearchingDevicesAroundActivity::class.java)
            activity.startActivity(setupDevicesActivity)
        }
    }
}
