/*
 * Renders each WifiDevice as a list row, reusing inflated rows through a ViewHolder kept in the
 * view's tag. getView binds the name, then the check and cross icons, then the safe-zone label.
 * Both the icons and the label follow viewModel.isSafeWifi, and the choice between check and cross
 * also depends on isFromScannedDiscovered. The adapter shares the wifiDevices list with its
 * ArrayAdapter superclass, so setData changes that list in place and then notifies.
 */
package com.ixlelio.activities.devicesfound.wifi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ixlelio.R
import com.ixlelio.domain.wifi.WifiDevice
import com.ixlelio.ui.components.IxleLioLabel

class WifiListAdapter(
    context: Context,
    private val viewModel: WifiListFragmentViewModel,
    private val wifiDevices: MutableList<WifiDevice>
): ArrayAdapter<WifiDevice>(context, 0, wifiDevices) {

    /**
     * Inflates a row only when convertView is null and stores its ViewHolder in the tag, so a
     * recycled row skips the findViewById lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var resultView = convertView
        val holder: ViewHolder
        if (resultView == null) {
            resultView = LayoutInflater.from(context).inflate(R.layout.fragment_wifi_devices_list_item, parent, false)
            holder = ViewHolder(resultView)
            resultView.tag = holder
        } else {
            holder = resultView.tag as ViewHolder
        }

        // Reads from the list handed to the superclass, so this lookup uses the same list whose
        // size the superclass reports.
        val wifiDevice = wifiDevices[position]
        setText(holder, wifiDevice)
        setIconAvailability(holder, wifiDevice)
        setSafeZoneStatus(holder, wifiDevice)

        return resultView
    }

    private class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.device_name)
        val checkIcon: ImageView = view.findViewById(R.id.check_icon)
        val crossIcon: ImageView = view.findViewById(R.id.cross_icon)
        val safeZoneLabel: IxleLioLabel = view.findViewById(R.id.added_label)

    }

    private fun setText(holder: ViewHolder, device: WifiDevice) {
        holder.textView.text = device.name
    }

    /**
     * For example, a safe device from the scan shows the check, a safe device not from the scan
     * shows the cross, and an unsafe one shows neither. Both icons are set in every case because a
     * recycled row may still carry another device's visibility.
     */
    private fun setIconAvailability(holder: ViewHolder, device: WifiDevice) {
        if (viewModel.isSafeWifi(device)) {
            val fromScanner = viewModel.isFromScannedDiscovered(device)
            if (fromScanner) {
                holder.checkIcon.visibility = View.VISIBLE
                holder.crossIcon.visibility = View.GONE
            } else if (!fromScanner) {
                holder.checkIcon.visibility = View.GONE
                holder.crossIcon.visibility = View.VISIBLE
            }
        } else {
            holder.checkIcon.visibility = View.GONE
            holder.crossIcon.visibility = View.GONE
        }
    }

    /**
     * The label is set on every bind so a recycled row never keeps another device's label state.
     */
    private fun setSafeZoneStatus(holder: ViewHolder, device: WifiDevice) {
        if (viewModel.isSafeWifi(device)) {
            holder.safeZoneLabel.setActive()
        } else {
            holder.safeZoneLabel.setInactive()
        }
    }

    /**
     * Clears and refills the list in place because the superclass holds this same list reference,
     * then notifyDataSetChanged makes the ListView rebind its rows.
     */
    fun setData(detectables: List<WifiDevice>) {
        wifiDevices.clear()
        wifiDevices.addAll(detectables)
        notifyDataSetChanged()
    }
}
