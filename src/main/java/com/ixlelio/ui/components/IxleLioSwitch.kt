/*
 * A switch that, after the normal measure pass, sets its minimum switch width to the size carried
 * by the incoming width spec.
 */
package com.ixlelio.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class IxleLioSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): SwitchCompat(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // This pass has already measured, so the new minimum only shapes later measure passes.
        setSwitchMinWidth(width)
    }
}
