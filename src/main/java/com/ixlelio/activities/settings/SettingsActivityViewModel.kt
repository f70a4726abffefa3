/*
 * Holds one callback that fragments trigger through requestPrivacyPolicy, and nothing runs until
 * the activity registers it.
 */
package com.ixlelio.activities.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsActivityViewModel : ViewModel() {
    var showPrivacyPolicy  = MutableLiveData<() -> Unit>()

    fun requestPrivacyPolicy() {
        showPrivacyPolicy.value?.invoke()
    }

    fun setOnRequestPrivacyPolicy(callback: () -> Unit) {
        showPrivacyPolicy.value = callback
    }
}
