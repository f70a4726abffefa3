/*
 * A settings row with a title, a subtitle and a toggle switch, inflated into this
 * ConstraintLayout. Title and subtitle are read from XML attributes in init. After that, the
 * caller registers a change callback and drives the switch's enabled and checked state through the
 * setters. Each constructor assigns the binding before init, because init writes into its views.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlelio.R
import com.ixlelio.databinding.IxleLioHomeSettingsBinding

class IxleLioHomeSettings : ConstraintLayout {

    private val binding: IxleLioHomeSettingsBinding

    constructor(context: Context) : super(context, null, R.attr.infoText) {
        this.binding = IxleLioHomeSettingsBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.infoText) {
        this.binding = IxleLioHomeSettingsBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = IxleLioHomeSettingsBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.binding = IxleLioHomeSettingsBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs == null) {
            return
        }

        // With 0 for both default style arguments, only the tag, its style attribute and the theme
        // can supply title and subtitle. A missing attribute yields null, which leaves that view
        // empty.
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.IxleLioHomeSettings, 0, 0)
        val ixleLioSettingsTitle = array.getString(R.styleable.IxleLioHomeSettings_settingsTitle)
        val ixleLioSettingsSubtitle = array.getString(R.styleable.IxleLioHomeSettings_settingsSubTitle)
        binding.ixleLioSettingsTitle.text = ixleLioSettingsTitle
        binding.ixleLioSettingsSubtitle.text = ixleLioSettingsSubtitle

        array.recycle()
    }

    /**
     * The switch holds only one checked-change listener, so a second call replaces the first. The
     * listener fires on user taps and also when setChecked or setUnChecked actually changes the
     * state.
     */
    fun addSwitchCallBack(callback: (isChecked: Boolean) -> Unit) {
        binding.ixleLioSettingsToggle.setOnCheckedChangeListener { _, isChecked ->
            callback(isChecked)
        }
    }

    /**
     * Only the switch is enabled or disabled. The row and its texts are untouched, and this
     * overloads rather than overrides View.setEnabled(Boolean).
     */
    fun setEnabled() {
        binding.ixleLioSettingsToggle.isEnabled = true
    }

    fun setDisabled() {
        binding.ixleLioSettingsToggle.isEnabled = false
    }

    fun setChecked() {
        binding.ixleLioSettingsToggle.isChecked = true
    }

    fun setUnChecked() {
        binding.ixleLioSettingsToggle.isChecked = false
    }

    fun isChecked(): Boolean {
        return binding.ixleLioSettingsToggle.isChecked
    }
}
