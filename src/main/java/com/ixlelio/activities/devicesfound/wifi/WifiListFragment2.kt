/*
 * Shows Wi-Fi devices as IxleLioWifiItem views added directly into a container, together with a
 * button to show more. Each emission of listOfWifiDevices rebuilds the whole container, and the
 * view model sets up each item from its device and index. The button calls incrementListSize, and
 * numberOfWifiDeviceNotShown decides whether the button stays visible. Both observers are attached
 * in onStart after the earlier ones are removed.
 */
package com.ixlelio.activities.devicesfound.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.R
import com.ixlelio.databinding.FragmentWifiDevicesList2Binding
import com.ixlelio.ui.components.IxleLioWifiItem

class WifiListFragment2 : Fragment() {

    private val viewModel: WifiListFragmentViewModel2 by lazy { ViewModelProvider(this).get(WifiListFragmentViewModel2::class.java) }
    private lateinit var binding: FragmentWifiDevicesList2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWifiDevicesList2Binding.inflate(layoutInflater)

        // The click only changes view-model state. The visible result arrives through the two
        // observers registered in onStart.
        binding.showMoreWifis.setOnClickListener {
            viewModel.incrementListSize()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The observers live as long as the fragment, so the ones from an earlier start go first.
        viewModel.listOfWifiDevices.removeObservers(this)
        viewModel.numberOfWifiDeviceNotShown.removeObservers(this)
        viewModel.listOfWifiDevices.observe(
            this, Observer {
                list ->
                    binding.deviceList.removeAllViews()
                    for((i, device) in list.withIndex()) {
                        val wifiItemView = IxleLioWifiItem(requireContext())
                        viewModel.initWifiItemView(wifiItemView, device, i)
                        binding.deviceList.addView(wifiItemView)
                    }

            }
        )
        viewModel.numberOfWifiDeviceNotShown.observe(
            this, Observer {
                notShown ->
                    if (notShown > 0) {
                        binding.showMoreWifis.text = getString(R.string.show_more_wifi)
                        binding.showMoreWifis.visibility = View.VISIBLE
                    } else {
                        binding.showMoreWifis.visibility = View.GONE
                    }
            }
        )
    }
}
