/*
 * A text label whose text comes from the text XML attribute or from setText. Its look switches
 * between two states. setActive and setInactive each set the background tint and the text colour
 * together, so callers pick a state instead of individual colours.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.ixlelio.R
import com.ixlelio.databinding.IxleLioLabelBinding

class IxleLioLabel : ConstraintLayout {

    private val binding: IxleLioLabelBinding

    constructor(context: Context) : super(context, null, R.attr.infoText) {
        this.binding = IxleLioLabelBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.infoText) {
        this.binding = IxleLioLabelBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = IxleLioLabelBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.binding = IxleLioLabelBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs == null) {
            return
        }

        // Default style arguments are 0, so the text comes only from the tag, its style attribute
        // or the theme. Null leaves the label empty.
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.IxleLioLabel, 0, 0)
        val text = array.getString(R.styleable.IxleLioLabel_text)
        binding.ixleLioLabel.text = text

        array.recycle()
    }

    fun setActive() {
        // The active state uses the primary colour as background tint with grey text.
        binding.ixleLioLabel.backgroundTintList = ResourcesCompat.getColorStateList(
                resources,
                R.color.primary,
                null
        )
        // Passing a null theme resolves the colour without theme attributes.
        binding.ixleLioLabel.setTextColor(resources.getColor(R.color.grey, null))
    }

    fun setInactive() {
        // The inactive state reverses the contrast: a grey background with black text, so the two
        // states never share a background colour.
        binding.ixleLioLabel.backgroundTintList = ResourcesCompat.getColorStateList(
                resources,
                R.color.grey,
                null
        )
        binding.ixleLioLabel.setTextColor(resources.getColor(R.color.black, null))
    }

    /**
     * Only the text changes here. The colours stay as the last setActive or setInactive left them.
     */
    fun setText(text: String) {
        binding.ixleLioLabel.text = text
    }
}
