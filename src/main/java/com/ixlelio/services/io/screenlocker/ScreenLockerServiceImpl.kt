/*
 * Locks the device through the device policy API when the app's admin receiver is active, and
 * passes lock and unlock events on to registered listeners. Lock listeners fire from lock();
 * unlock listeners fire only when unlock() is called, for example by UnlockReceiver.
 */
package com.ixlelio.services.io.screenlocker

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.ixlelio.activities.home.MyDeviceAdminReceiver
import org.koin.core.component.KoinComponent

class ScreenLockerServiceImpl(private val context: Context): ScreenLockerService, KoinComponent {
    private val devicePolicyManager: DevicePolicyManager =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    private val componentName = ComponentName(context, MyDeviceAdminReceiver::class.java)
    private val keyguardManager =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    /**
     * The lists keep insertion order and allow duplicates, so a function added twice runs twice.
     */
    private val lockCallbacks = mutableListOf<() -> Unit>()
    private val unlockCallbacks = mutableListOf<() -> Unit>()

    override fun lock() {
        if(devicePolicyManager.isAdminActive(componentName)){
            devicePolicyManager.lockNow()
        }
        else{
            println("Device admin not enabled")
        }
        // Listeners run even when admin is inactive and no lock took place.
        lockCallbacks.forEach { function -> function() }
    }

    override fun unlock() {
        // Only notifies listeners; it does not change the device's lock state.
        unlockCallbacks.forEach { function -> function() }
    }



    override fun addLockCallback(f: () -> Unit) {
        lockCallbacks.add(f)
    }

    override fun addUnLockCallback(f: () -> Unit) {
        unlockCallbacks.add(f)
    }

    /**
     * Removal goes by equality, so pass the same function instance that was added.
     */
    override fun removeLockCallback(f: () -> Unit) {
        lockCallbacks.remove(f)
    }

    override fun removeUnLockCallback(f: () -> Unit) {
        unlockCallbacks.remove(f)
    }

    override fun isLocked(): Boolean {
        return keyguardManager.isKeyguardLocked
    }
}
