/*
 * Displays scanned Bluetooth devices as list rows, one row per device. The adapter and its
 * ArrayAdapter base share one mutable list, so setData swaps the contents of that list in place
 * and then redraws. getView reuses recycled rows through a ViewHolder kept in each row's tag. The
 * icons and the added label on each row come from asking the view model about that device.
 */
package com.ixlelio.activities.devicesfound.bluetooth

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ixlelio.R
import com.ixlelio.domain.bluetooth.BluetoothDeviceScanned
import com.ixlelio.ui.components.IxleLioLabel

/**
 * The bluetoothDevices list is also ArrayAdapter's backing list, so the row count always follows
 * its size. The layout resource is 0 because getView inflates its own layout.
 */
class BluetoothListAdapter(
    context: Context,
    private val viewModel: BluetoothListFragmentViewModel,
    private val bluetoothDevices: MutableList<BluetoothDeviceScanned>
) : ArrayAdapter<BluetoothDeviceScanned>(context, 0, bluetoothDevices) {

    /**
     * Clears and refills the same list instance instead of replacing it, so the base class keeps
     * counting the list that getView indexes.
     */
    fun setData(detectables: List<BluetoothDeviceScanned>) {
        bluetoothDevices.clear()
        bluetoothDevices.addAll(detectables)
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once per inflation, so recycled rows skip the findViewById
     * calls.
     */
    private class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.device_name)
        val checkIcon: ImageView = view.findViewById(R.id.check_icon)
        val crossIcon: ImageView = view.findViewById(R.id.cross_icon)
        val addedLabel: IxleLioLabel = view.findViewById(R.id.added_label)
        val infoLabel: TextView = view.findViewById(R.id.info_distance)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        // Check if an existing view is being reused, otherwise inflate the view
        val view = if (convertView == null) {
            val inflatedView = LayoutInflater.from(context).inflate(
                R.layout.fragment_bluetooth_devices_list_item,
                parent,
                false
            )
            viewHolder = ViewHolder(inflatedView)
            // Storing the holder in the tag is what lets the cast in the reuse branch succeed,
            // because every recycled row was inflated here.
            inflatedView.tag = viewHolder
            inflatedView
        } else {
            viewHolder = convertView.tag as ViewHolder
            convertView
        }

        // The position lies within 0 until the list size, because the base class reports that size
        // as the count.
        val bluetoothDevice = bluetoothDevices[position]

        setText(viewHolder, bluetoothDevice)
        setIconAvailability(viewHolder, bluetoothDevice)
        setAddedStatus(viewHolder, bluetoothDevice)
        setDistance(viewHolder, bluetoothDevice)

        return view
    }

    private fun setText(viewHolder: ViewHolder, bluetoothDevice: BluetoothDeviceScanned) {
        viewHolder.textView.text = bluetoothDevice.name
    }

    /**
     * If the device is not added, both icons are hidden. If it is added and also discovered, only
     * the check shows; if it is added but not discovered, only the cross shows. Each branch sets
     * both icons, so a recycled row keeps no stale icon.
     */
    private fun setIconAvailability(viewHolder: ViewHolder, bluetoothDevice: BluetoothDeviceScanned) {
        when {
            !viewModel.isFromBluetoothAdded(bluetoothDevice) -> {
                viewHolder.checkIcon.visibility = View.GONE
                viewHolder.crossIcon.visibility = View.GONE
            }
            viewModel.isFromScannedDiscovered(bluetoothDevice) -> {
                viewHolder.checkIcon.visibility = View.VISIBLE
                viewHolder.crossIcon.visibility = View.GONE
            }
            else -> {
                viewHolder.checkIcon.visibility = View.GONE
                viewHolder.crossIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both branches set the label state and its text together. A recycled row that showed "added"
     * must be fully reset when it is reused for a device that is not added.
     */
    private fun setAddedStatus(viewHolder: ViewHolder, bluetoothDevice: BluetoothDeviceScanned) {
        when {
            viewModel.isFromBluetoothAdded(bluetoothDevice) -> {
                viewHolder.addedLabel.setActive()
                viewHolder.addedLabel.setText(context.getString(R.string.added))
            }
            else -> {
                viewHolder.addedLabel.setInactive()
                viewHolder.addedLabel.setText(context.getString(R.string.not_added))
            }
        }
    }

    private fun setDistance(viewHolder: ViewHolder, bluetoothDevice: BluetoothDeviceScanned) {
        viewHolder.infoLabel.text = ""
    }

}
