/*
 * Shows Material snackbars attached to the activity's content view and keeps the latest one so
 * closeSnackbar can dismiss it. showSnackbar skips a message equal to the last one it was given.
 * The action variant always shows and does not change that record.
 */
package com.ixlelio.services.snackbar

import android.app.Activity
import android.view.View

import com.google.android.material.snackbar.Snackbar

class SnackbarService(private val activity: Activity) {
    private var lastMessage = ""
    private var snackbar: Snackbar? = null

    fun showSnackbar(message: String, indefinite: Boolean = false) {
        // Repeating the same text stays ignored even after the earlier snackbar has gone, because
        // lastMessage changes only when a different message arrives.
        if (lastMessage == message) {
            return
        } else {
            lastMessage = message
        }
        val rootView = activity.findViewById<View>(android.R.id.content)
        snackbar = Snackbar.make(rootView, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
                .apply { show() }
    }

    fun showSnackbarWithActivateAction(
            message: String,
            actionMessage: String,
            indefinite: Boolean,
            action: () -> Unit
    ) {
        val rootView = activity.findViewById<View>(android.R.id.content)
        snackbar = Snackbar.make(rootView, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
                .setAction(actionMessage) { action() }
                .apply { show() }
    }

    fun closeSnackbar() {
        // Dismisses the last snackbar shown here
        snackbar?.dismiss()
    }
}
