/*
 * Shows the view model's Bluetooth device list in a list view through BluetoothListAdapter. The
 * adapter starts empty in onCreateView and is attached in onViewCreated. The LiveData observer
 * registered in onStart fills it. Item clicks pass their position to the view model, then the rows
 * are redrawn.
 */
package com.ixlelio.activities.devicesfound.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.databinding.FragmentBluetoothDevicesListBinding

class BluetoothListFragment : Fragment() {

    private lateinit var binding: FragmentBluetoothDevicesListBinding

    private lateinit var adapter: BluetoothListAdapter

    /**
     * The lazy provider runs on first use, once the fragment is attached, and the view model is
     * scoped to this fragment.
     */
    private val viewModel: BluetoothListFragmentViewModel by lazy {
        ViewModelProvider(this).get(BluetoothListFragmentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view gets a fresh empty list, and rows appear only once the observer delivers
        // data.
        adapter = BluetoothListAdapter(
            requireContext(),
            viewModel,
            mutableListOf()
        )
        binding = FragmentBluetoothDevicesListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deviceList.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, after onCreateView has set up both binding and adapter. The
        // observer lives as long as the fragment, so the one from an earlier start goes first.
        viewModel.listOfBluetoothDevices.removeObservers(this)
        // LiveData sends its current value when the observer becomes active, so the list fills as
        // soon as the fragment starts.
        viewModel.listOfBluetoothDevices.observe(this) {
            adapter.setData(it)
        }
        binding.deviceList.setOnItemClickListener { _, _, position, _ ->
            viewModel.onBluetoothDeviceClicked(position)
            // The list contents are unchanged by a click, so this forces the rows to re-read the
            // view model's added and discovered state.
            adapter.notifyDataSetChanged()
        }
    }
}
