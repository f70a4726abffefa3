/*
 * An ArrayAdapter that lists Detectables as "name | mac" rows with a tick that the user toggles by
 * tapping. Ticks live in a set beside the list, not in the views, so every bind redraws them. Each
 * click updates that set and notifies every registered callback with the item and its new state.
 * The click is then forwarded to the list's own item-click listener. clear and addAll work on the
 * backing list passed in.
 */
package com.ixlelio.ui.components.devices.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ixlelio.R
import com.ixlelio.domain.detector.Detectable

class DeviceItemAdapter(
    context: Context,
    private val listOfDetectable: MutableList<Detectable>
) : ArrayAdapter<Detectable>(context, 0, listOfDetectable) {
    /**
     * Callbacks run in the order they were added, once per click each.
     */
    private val listOfCallbackOnItemClicked = mutableListOf<(ClickedDetectable) -> Unit>()
    /**
     * Membership uses Detectable equality, so two equal items in the list share one tick.
     */
    private val tickedDetectables = mutableSetOf<Detectable>()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder

        // A new row stores its holder in the tag so that a recycled row can reuse the looked-up
        // views.
        if (convertView == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.fragment_device_item, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Each bind shows the tick that the item's selection holds, so a recycled or redrawn row
        // keeps it.
        viewHolder.checkIcon.visibility =
            if (listOfDetectable[position] in tickedDetectables) View.VISIBLE else View.GONE

        // A click flips the tick and reports the new state for the position captured at bind time,
        // then hands the tap on to the list's item click, which the row's own listener would
        // otherwise swallow.
        view.setOnClickListener {
            // The icon's visibility was just synced from the set at bind, so it reflects the
            // current tick state. For example, GONE means the item is not ticked, and the tap adds
            // it.
            if (viewHolder.checkIcon.visibility == View.GONE) {
                viewHolder.checkIcon.visibility = View.VISIBLE
                tickedDetectables.add(listOfDetectable[position])
            } else {
                viewHolder.checkIcon.visibility = View.GONE
                tickedDetectables.remove(listOfDetectable[position])
            }

            listOfCallbackOnItemClicked.forEach {
                it(
                    ClickedDetectable(
                        detectable = listOfDetectable[position],
                        active = viewHolder.checkIcon.visibility == View.VISIBLE
                    )
                )
            }
            (parent as AdapterView<*>).onItemClickListener?.onItemClick(parent, view, position, getItemId(position))
        }
        // For an item named Tag with mac AA, the row reads "Tag | AA".
        viewHolder.textView.text =
            "${listOfDetectable[position].name} | ${listOfDetectable[position].mac}"

        return view
    }

    /**
     * Callbacks are only ever added; registering one twice makes it fire twice per click.
     */
    fun onItemClicked(callback: (ClickedDetectable) -> Unit) {
        listOfCallbackOnItemClicked.add(callback)
    }

    override fun clear() {
        this.listOfDetectable.clear()
    }

    fun addAll(detectables: List<Detectable>) {
        this.listOfDetectable.addAll(detectables)
    }


    /**
     * Caches the two child lookups so each bind avoids repeated findViewById calls.
     */
    private class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.device_name)
        val checkIcon: ImageView = view.findViewById(R.id.checkIcon)
    }

    inner class ClickedDetectable(val detectable: Detectable, val active: Boolean)
}
