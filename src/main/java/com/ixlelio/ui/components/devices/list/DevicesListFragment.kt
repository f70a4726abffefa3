/*
 * Shows a list of Detectable devices in a ListView backed by DeviceItemAdapter, with the list
 * contents held in a fragment-scoped DevicesListViewModel. Host code calls addDetectable,
 * addAllDetectable and removeDetectable, which only update the view model. The devices observer
 * then rebuilds the adapter from each new list. Tapping a row through the ListView listener
 * removes that item. The adapter's own click callback toggles the item in listOfClickedDetectable
 * and notifies registered listeners. The adapter is built in onCreateView and must exist before
 * onViewCreated wires it up.
 */
package com.ixlelio.ui.components.devices.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlelio.R
import com.ixlelio.domain.detector.Detectable
import com.ixlelio.ui.components.devices.adapter.DeviceItemAdapter

class DevicesListFragment : Fragment() {

    companion object {
        fun newInstance(): DevicesListFragment {
            return DevicesListFragment()
        }
    }

    /**
     * Created in onCreateView rather than at construction because it needs requireContext();
     * clear() checks that it is initialized because it can be called before the view exists.
     */
    private lateinit var adapter: DeviceItemAdapter
    private lateinit var deviceListView: ListView
    /**
     * Scoped to this fragment via ViewModelProvider(this), so the list survives configuration
     * changes but is not shared with the host activity.
     */
    private val viewModel: DevicesListViewModel by lazy {
        ViewModelProvider(this).get(DevicesListViewModel::class.java)
    }

    /**
     * Holds the currently selected items; membership uses equals, so two equal Detectable objects
     * count as one selection.
     */
    val listOfClickedDetectable = mutableListOf<Detectable>()
    private val listOfCallbackOnItemClicked = mutableListOf<(DeviceItemAdapter.ClickedDetectable) -> Unit>()
    private val listOfCallbackOnSave = mutableListOf<(List<Detectable>) -> Unit>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        adapter = DeviceItemAdapter(requireContext(), mutableListOf())

        return inflater.inflate(R.layout.fragment_devices_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceListView = view.findViewById(R.id.deviceList)

        // Toggles the clicked item's selection; callbacks fire only when it becomes selected
        adapter.onItemClicked { clickedDetectable: DeviceItemAdapter.ClickedDetectable ->
            if (listOfClickedDetectable.contains(clickedDetectable.detectable))
                listOfClickedDetectable.remove(clickedDetectable.detectable)
            else {
                listOfClickedDetectable.add(clickedDetectable.detectable)
                for (callback in listOfCallbackOnItemClicked) {
                    callback.invoke(clickedDetectable)
                }
            }
        }

        deviceListView.adapter = adapter


        // Each emission replaces the whole adapter contents, and a null list shows as empty.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            println("devices: $devices")
            adapter.clear()
            adapter.addAll(devices ?: emptyList())
            adapter.notifyDataSetChanged()

        }

        // A row tap removes that item from the view model, which emits again so the observer
        // redraws without it; for example, tapping position 0 of [a, b] leaves [b].
        deviceListView.setOnItemClickListener { _, _, position, _ ->
            val selectedItem: Detectable? = adapter.getItem(position)
            selectedItem?.let {
                println("selectedItem: $it")
                viewModel.removeDetectable(it)
            }
        }

    }



    fun onSave(callback: (List<Detectable>) -> Unit) {
        listOfCallbackOnSave.add(callback)
    }

    fun onItemClicked(callback: (DeviceItemAdapter.ClickedDetectable) -> Unit) {
        listOfCallbackOnItemClicked.add(callback)
    }

    /**
     * Replaces the current list rather than appending to it.
     */
    fun addAllDetectable(detectableList: List<Detectable>) {
        viewModel.addAllDetectable(detectableList)
    }

    /**
     * Empties only the adapter; the view model keeps its list, so the next emission from devices
     * refills the view.
     */
    fun clear() {
        if (::adapter.isInitialized) {
            adapter.clear()
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Goes through the view model, so it has no visible effect until the view model holds a list
     * to add to.
     */
    fun addDetectable(detectable: Detectable) {
        viewModel.addDetectable(detectable)
    }

    fun removeDetectable(detectable: Detectable) {
        viewModel.removeDetectable(detectable)
    }

}
