package com.ixlelio.ui.components.devices.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ixlelio.R
import com.ixlelio.domain.detector.Detectable

class DeviceItemAdapter(
    context: Context,
    private val listOfDetectable: MutableList<Detectable>
) : ArrayAdapter<Detectable>(context, 0, listOfDetectable) {
    private val listOfCallbackOnItemClicked = mutableListOf<(ClickedDetectable) -> Unit>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder

        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.fragment_device_item, parent, false)
            viewHolder = ViewHolder(view)
            // The holder is cached in the tag so recycled rows skip the view lookups.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Each bind starts unticked, because selection lives only in the icon's visibility.
        viewHolder.checkIcon.visibility = View.GONE

        // A click flips the tick and reports the new state for the position captured at bind time.
        view.setOnClickListener {
            if (viewHolder.checkIcon.visibility == View.GONE) {
                viewHolder.checkIcon.visibility = View.VISIBLE
            } else {
                viewHolder.checkIcon.visibility = View.GONE
            }

            // Callbacks run in the order they were registered.
            listOfCallbackOnItemClicked.forEach {
                it(
                    ClickedDetectable(
                        detectable = listOfDetectable[position],
                        active = viewHolder.checkIcon.visibility == View.VISIBLE
                    )
                )
            }
        }
        // The row shows name and MAC, for example "Sensor | AA:BB:CC:DD:EE:FF".
        viewHolder.textView.text =
            "${listOfDetectable[position].name} | ${listOfDetectable[position].mac}"

        return view
    }

    fun onItemClicked(callback: (ClickedDetectable) -> Unit) {
        listOfCallbackOnItemClicked.add(callback)
    }

    /**
     * Only the backing list is emptied. No change notification is sent here.
     */
    override fun clear() {
        this.listOfDetectable.clear()
    }

    /**
     * New items are appended to the end, and duplicates are kept.
     */
    fun addAll(detectables: List<Detectable>) {
        this.listOfDetectable.addAll(detectables)
    }


    private class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.device_name)
        val checkIcon: ImageView = view.findViewById(R.id.checkIcon)
    }

    inner class ClickedDetectable(val detectable: Detectable, val active: Boolean)
}
