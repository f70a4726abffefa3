/*
 * A list row for a Bluetooth device that inflates its item layout into itself. Nothing is read
 * from XML, so init does nothing. All content comes from the setters the caller drives: the device
 * name, a check or cross availability icon, an added label and a distance.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlelio.R
import com.ixlelio.databinding.FragmentBluetoothDevicesListItemBinding

class IxleLioBluetoothItem : ConstraintLayout {

    private val binding: FragmentBluetoothDevicesListItemBinding

    constructor(context: Context) : super(context, null, R.attr.infoText) {
        this.binding = FragmentBluetoothDevicesListItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.infoText) {
        this.binding = FragmentBluetoothDevicesListItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = FragmentBluetoothDevicesListItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.binding = FragmentBluetoothDevicesListItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    }

    /**
     * Hides both icons, for a row with no availability to show. A later setIconAvailability call
     * makes exactly one visible again.
     */
    fun hideIcons() {
        binding.checkIcon.visibility = GONE
        binding.crossIcon.visibility = GONE
    }

    /**
     * Afterwards exactly one icon is visible: true shows the check and hides the cross, false does
     * the reverse.
     */
    fun setIconAvailability(isAvailable: Boolean) {
        if (isAvailable) {
            binding.checkIcon.visibility = VISIBLE
            binding.crossIcon.visibility = GONE
        } else if (!isAvailable) {
            binding.checkIcon.visibility = GONE
            binding.crossIcon.visibility = VISIBLE
        }
    }

    fun setDeviceName(text: String) {
        binding.deviceName.text = text
    }

    /**
     * Colouring is left to IxleLioLabel. Added pairs the active tint with the added string.
     * Otherwise the row gets the inactive tint with the not-added string.
     */
    fun setAddedStatus(isAddedBluetooth: Boolean) {
        if (isAddedBluetooth) {
            binding.addedLabel.setActive()
            binding.addedLabel.setText(context.getString(R.string.added))
        } else if (!isAddedBluetooth) {
            binding.addedLabel.setInactive()
            binding.addedLabel.setText(context.getString(R.string.not_added))
        }
    }

    /**
     * Null clears the field, so an older value is not left behind. A value of 12 becomes the text
     * "12", with no unit added here.
     */
    fun setDistance(distance: Int?) {
        if (distance != null) {
            binding.infoDistance.text = "$distance"
        } else {
            binding.infoDistance.text = ""
        }
    }
}
