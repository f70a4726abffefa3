/*
 * Hosts a ListView backed by WifiListAdapter and fed from the view model's listOfWifiDevices
 * LiveData. The adapter is built in onCreateView with an empty list and attached in onViewCreated.
 * Observation starts in onStart, so rows appear only once the LiveData delivers a list. Clicks
 * pass the position to the view model and then redraw the rows, because the adapter asks the view
 * model for icon and label state.
 */
package com.ixlelio.activities.devicesfound.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.databinding.FragmentWifiDevicesListBinding

class WifiListFragment : Fragment() {

    /**
     * Created on first use, which is in onCreateView, and scoped to this fragment.
     */
    private val viewModel: WifiListFragmentViewModel by lazy { ViewModelProvider(this).get(WifiListFragmentViewModel::class.java) }
    private lateinit var binding: FragmentWifiDevicesListBinding
    private lateinit var adapter: WifiListAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = WifiListAdapter(requireContext(), viewModel, ArrayList())
        binding = FragmentWifiDevicesListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deviceList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The observer lives as long as the fragment, so the one from an earlier start goes first.
        viewModel.listOfWifiDevices.removeObservers(this)
        viewModel.listOfWifiDevices.observe(
            this, Observer {
                list -> adapter.setData(list)
            }
        )
        // Reassigned on each start, replacing the earlier listener. notifyDataSetChanged
        // re-queries the view model, so icons and labels reflect the click even when the list
        // itself is unchanged.
        binding.deviceList.setOnItemClickListener { _, _, position, _ ->
            viewModel.onWifiDeviceClicked(position)
            adapter.notifyDataSetChanged()
        }
    }

}
