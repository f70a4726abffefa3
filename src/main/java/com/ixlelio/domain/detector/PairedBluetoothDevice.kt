/*
 * A paired Bluetooth device tracked as a Detectable. It is flagged as going away after a signal
 * drop above 25 rather than 50.
 */
package com.ixlelio.domain.detector

data class PairedBluetoothDevice(
    override val name: String,
    override val mac: String,
    override var signalStrength: Long?,
) : Detectable(name, mac, signalStrength) {

    override val goingAwaySignalSensitivity: Int
        get() = 25

    override fun toString(): String = "PairedDevice ${super.toString()}"
}
