/*
 * A tappable settings entry with a title, an optional subtitle and an action view, inflated into
 * this ConstraintLayout. init reads the initial title and subtitle from XML. After that, setTitle
 * and setSubTitle replace them, and setCallback wires clicks. Each constructor assigns the binding
 * before init, because init writes into the binding's views.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlelio.R
import com.ixlelio.databinding.IxleLioSettingsHomeItemBinding

class IxleLioSettingsHomeItem : ConstraintLayout {

    private val binding: IxleLioSettingsHomeItemBinding

    constructor(context: Context) : super(context, null, R.attr.infoText) {
        this.binding = IxleLioSettingsHomeItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.infoText) {
        this.binding = IxleLioSettingsHomeItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = IxleLioSettingsHomeItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.binding = IxleLioSettingsHomeItemBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs == null) {
            return
        }

        // Both default style arguments are 0, so values come only from the tag, its style
        // attribute or the theme. An absent attribute sets null, which shows empty text.
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.IxleLioSettingsHomeItem, 0, 0)
        val ixleLioSettingsHomeItemTitle = array.getString(R.styleable.IxleLioSettingsHomeItem_settingItemTitle)
        binding.ixleLioSettingsHomeItemTitle.text = ixleLioSettingsHomeItemTitle
        val ixleLioSettingsHomeItemSubtitle = array.getString(R.styleable.IxleLioSettingsHomeItem_settingItemSubtitle)
        binding.ixleLioSettingsHomeItemSubtitle.text = ixleLioSettingsHomeItemSubtitle

        array.recycle()
    }

    /**
     * Unlike setSubTitle, an empty title stays visible as a blank line.
     */
    fun setTitle(text: String) {
        binding.ixleLioSettingsHomeItemTitle.text = text
    }

    /**
     * The empty string hides the subtitle row instead of leaving a blank gap. While hidden, the
     * view keeps its previous text. Any non-empty string shows the view again with that text, so
     * "Off" followed by "" hides it and "On" brings it back.
     */
    fun setSubTitle(text: String) {
        if (text == "") {
            binding.ixleLioSettingsHomeItemSubtitle.visibility = View.GONE
        } else {
            binding.ixleLioSettingsHomeItemSubtitle.visibility = View.VISIBLE
            binding.ixleLioSettingsHomeItemSubtitle.text = text
        }
    }

    /**
     * The same listener goes on the whole container and on the action view, so a tap on either one
     * triggers it. The View argument passed to the listener shows which of the two was clicked.
     */
    fun setCallback(callback: OnClickListener) {
        binding.ixleLioSettingsHomeItemContainer.setOnClickListener(callback)
        binding.ixleLioSettingsHomeItemAction.setOnClickListener(callback)
    }
}
