/*
 * Contract to lock the screen, query lock state, and register lock and unlock listeners.
 */
package com.ixlelio.services.io.screenlocker

interface ScreenLockerService {
    fun lock()

    fun unlock()

    fun addLockCallback(f: () -> Unit)

    fun addUnLockCallback(f: () -> Unit)

    fun removeLockCallback(f: () -> Unit)

    fun removeUnLockCallback(f: () -> Unit)

    fun isLocked(): Boolean
}
