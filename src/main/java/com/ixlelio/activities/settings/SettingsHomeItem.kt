/*
 * An immutable row description holding a title, a subtitle and a click action.
 */
package com.ixlelio.activities.settings

import android.view.View

data class SettingsHomeItem(
    val title: String,
    val subtitle: String,
    val callback: View.OnClickListener
)
