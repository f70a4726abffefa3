/*
 * A ConstraintLayout that inflates its info layout as its own child and sets the text from the
 * infoText XML attribute. Each constructor inflates the binding before calling init, because init
 * writes into the binding's views. With no attribute set, init returns early and the text stays as
 * the layout defines it.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlelio.R
import com.ixlelio.databinding.InfoViewBinding

class InfoView : ConstraintLayout {

    private val binding: InfoViewBinding

    constructor(context: Context) : super(context, null, R.attr.infoText) {
        this.binding = InfoViewBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(null, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.infoText) {
        this.binding = InfoViewBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, R.attr.infoText, R.style.InfoView)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = InfoViewBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, R.attr.infoText)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.binding = InfoViewBinding.inflate(LayoutInflater.from(this.context), this, true)
        init(attrs, defStyleAttr, defStyleRes)
    }

    fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs == null) {
            return
        }

        // Default style attribute and resource are both 0, so the value comes only from the tag,
        // its style attribute or the theme. The defStyle parameters of init are not used.
        val array = context.obtainStyledAttributes(attrs, R.styleable.InfoView, 0, 0)
        val infoText = array.getString(R.styleable.InfoView_infoText)
        binding.infoText.text = infoText

        // A TypedArray must be recycled once read and must not be used after this.
        array.recycle()
    }
}
