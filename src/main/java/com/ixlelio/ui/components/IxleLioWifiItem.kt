/*
 * A Wi-Fi device row that inflates its layout into itself and exposes setters for the name, an
 * availability icon pair and a safe-zone label. The check and cross icons act as one indicator:
 * setIconAvailability shows exactly one of them, and hideIcons hides both for rows with no known
 * state.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlelio.R
import com.ixlelio.databinding.IxleLioWifiDevicesListItemBinding

class IxleLioWifiItem : ConstraintLayout {
    private val binding = IxleLioWifiDevicesListItemBinding
        .inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): super(context, null, R.attr.infoText){
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs, R.attr.infoText){
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle){
        init(attrs, defStyle, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int): super(context, attrs, defStyle, defStyleRes){
        init(attrs, defStyle, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int){

    }

    fun hideIcons(){
        binding.checkIcon.visibility = View.GONE
        binding.crossIcon.visibility = View.GONE
    }

    /**
     * true gives the check and hides the cross, and false does the reverse, so the two are never
     * visible together after this call.
     */
    fun setIconAvailability(isAvailable: Boolean){
        if(isAvailable){
            binding.checkIcon.visibility = View.VISIBLE
            binding.crossIcon.visibility = View.GONE
        } else if(!isAvailable){
            binding.checkIcon.visibility = View.GONE
            binding.crossIcon.visibility = View.VISIBLE
        }
    }

    fun setDeviceName(text: String){
        binding.deviceName.text = text
    }

    /**
     * Only the label's active or inactive state changes here; its text is left as the layout set
     * it.
     */
    fun setSafeZoneStatus(isSafeWifi: Boolean){
        if(isSafeWifi) {
            binding.safeZoneLabel.setActive()
        } else {
            binding.safeZoneLabel.setInactive()
        }
    }
}
