/*
 * A known Wi-Fi network tracked as a Detectable with the default going-away sensitivity.
 * Data-class equality ignores detection state.
 */
package com.ixlelio.domain.detector

data class SafeWifi(
    override val name: String,
    override val mac: String,
    override var signalStrength: Long?,
) : Detectable(name, mac, signalStrength) {

    override fun toString(): String = "SafeWifi ${super.toString()}"
}
