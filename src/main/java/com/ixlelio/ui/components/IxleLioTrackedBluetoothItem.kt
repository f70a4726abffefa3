/*
 * A device row that inflates its layout into itself and is driven only through setters for the
 * name, the tracking spinner, the tracked label and the distance. While tracking, the spinner icon
 * is shown and rotates endlessly. When tracking stops, the spinner's animation is cleared and the
 * icon is removed from layout. The tracked label always switches its text together with a
 * setActive or setInactive call, so its wording and look stay paired.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlelio.R
import com.ixlelio.databinding.BluetoothDevicesTrackedListItemBinding

class IxleLioTrackedBluetoothItem : ConstraintLayout {
    /**
     * The property initializer runs right after the super call and before any constructor body, so
     * the children exist and are attached to this view before init or any setter runs.
     */
    private val binding = BluetoothDevicesTrackedListItemBinding.inflate(LayoutInflater.from(context), this, true)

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

    fun setName(name: String) {
        binding.deviceName.text = name
    }

    fun setTrackingInProgress(isTracking: Boolean){
        if(isTracking){
            binding.trackingIcon.visibility = View.VISIBLE

            // Each item runs its own animation object, so items start and stop independently.
            binding.trackingIcon.startAnimation(rotateAnimation)

        } else {
            // Clearing first stops the endless rotation instead of leaving it attached to a hidden
            // view.
            binding.trackingIcon.clearAnimation()
            binding.trackingIcon.visibility = View.GONE
        }
    }

    fun setTrackedStatus(isTracking: Boolean){
        if(isTracking){
            binding.addedLabel.setText(context.getString(R.string.tracked))
            binding.addedLabel.setActive()
        } else {
            binding.addedLabel.setText(context.getString(R.string.not_tracked))
            binding.addedLabel.setInactive()
        }
    }

    fun setDistance(distance: Int?){
        if(distance != null) {
            binding.infoDistance.text = distance.toString()
        } else {
            // A known distance such as 12 shows as "12", while null blanks the field rather than
            // keeping a stale value.
            binding.infoDistance.text = ""
        }
    }

    /**
     * Rotates about the icon's centre at a constant speed, one full turn per 900 ms, repeating
     * until cleared.
     */
    private val rotateAnimation: RotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 900
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }
}
