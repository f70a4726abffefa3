/*
 * Holds a serializable snapshot of tracked Wi-Fi and Bluetooth detectables plus a motion state. It
 * can be made directly, through empty(), or through the mutable builder. The builder collects
 * Wi-Fi entries and a motion flag, then build() turns them into an instance.
 */
package com.ixlelio.domain.detector

import com.ixlelio.domain.motion.MotionState

import java.io.Serializable

data class UserEnvironment(
    val safeWifis: List<Detectable>,
    val trackedBluetoothDevices: List<Detectable>,
    val motion: MotionState
) : Serializable {
    companion object {
        fun builder() = BuilderUserEnvironment()
        fun empty() = UserEnvironment(
            safeWifis = emptyList(),
            trackedBluetoothDevices = emptyList(),
            motion = MotionState.STATIONARY
        )
    }

    /**
     * Puts the Wi-Fi entries first, then the Bluetooth ones, in a newly concatenated list.
     */
    fun detectables(): List<Detectable> = safeWifis + trackedBluetoothDevices

    /**
     * Prints only the detectables, so motion never shows in the output.
     */
    override fun toString(): String {
        return detectables().toString()
    }

    class BuilderUserEnvironment {
        var safeWifis: ArrayList<Detectable> = ArrayList()
        var pairedBluetoothClassicDevices: ArrayList<Detectable> = ArrayList()
        /**
         * Starts as STATIONARY, the same default as empty(); moving() and stationnary() switch it.
         */
        var motion: MotionState = MotionState.STATIONARY

        fun wifi(wifi: Detectable): BuilderUserEnvironment = this.apply {
            safeWifis.add(wifi)
        }

        fun moving(): BuilderUserEnvironment = this.apply {
            motion = MotionState.MOVING
        }

        fun stationnary(): BuilderUserEnvironment = this.apply {
            motion = MotionState.STATIONARY
        }

        /**
         * Passes the builder's own lists, not copies, into the new instance.
         */
        fun build(): UserEnvironment {
            return UserEnvironment(
                safeWifis = safeWifis,
                trackedBluetoothDevices = pairedBluetoothClassicDevices,
                motion = motion
            )
        }
    }
}
