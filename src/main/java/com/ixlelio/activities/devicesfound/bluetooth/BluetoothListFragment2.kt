/*
 * Shows the same kind of device list without an adapter. Each emission from the view model clears
 * the container. It then adds one IxleLioBluetoothItem per device, and the view model configures
 * each item.
 */
package com.ixlelio.activities.devicesfound.bluetooth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.databinding.FragmentBluetoothDevicesList2Binding
import com.ixlelio.ui.components.IxleLioBluetoothItem

class BluetoothListFragment2 : Fragment() {

    private lateinit var binding: FragmentBluetoothDevicesList2Binding

    /**
     * Lazily scoped to this fragment, so the view model is first fetched in onStart, after the
     * fragment is attached.
     */
    private val viewModel: BluetoothListFragmentViewModel2 by lazy { ViewModelProvider(this).get(BluetoothListFragmentViewModel2::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBluetoothDevicesList2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The observer lives as long as the fragment, so the one from an earlier start goes first.
        viewModel.listOfBluetoothDevices.removeObservers(this)

        // Every emission rebuilds the whole container. An empty list leaves it empty, and clearing
        // first stops repeated emissions from appending duplicate items.
        viewModel.listOfBluetoothDevices.observe(this) { newList ->
            binding.deviceList.removeAllViews()
            newList.forEachIndexed { i, bluetoothDeviceScanned ->
                val bluetoothItemView = IxleLioBluetoothItem(requireContext())
                // The index i is the device's position in newList and is passed along with the
                // fresh item view.
                viewModel.initBluetoothItemView(bluetoothItemView, bluetoothDeviceScanned, i)
                binding.deviceList.addView(bluetoothItemView)
            }
        }
    }

}
