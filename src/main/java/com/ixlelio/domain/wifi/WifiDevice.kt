package com.ixlelio.domain.wifi

import com.ixlelio.domain.scannable.ScanableDevice

/**
 * Represents a wifi detectable
 * @param ssid the ssid of the wifi being detected, it might not be unique
 * @param bssid the bssid of the wifi, used as its unique id
 * @param rssi is the scanned signal strength
 */
data class WifiDevice(
    val ssid: String,
    val bssid: String,
    val rssi: Long? = null
): ScanableDevice(
    name = ssid,
    uniqueId = bssid,
    hasSignalStrength = true,
    signalStrength = rssi
){
    override fun equals(other: Any?): Boolean {
        // rssi is ignored, so the same access point seen at different strengths compares equal.
        return other is WifiDevice && other.bssid == this.bssid && other.ssid == this.ssid
    }

    // Kept consistent with equals, which ignores rssi
    override fun hashCode(): Int {
        return ssid.hashCode() * 31 + bssid.hashCode()
    }

    fun macAddressAlmostEqual(other: Any?): Boolean {
        if(other is WifiDevice) {
            // Drops the first three and last three characters: "aa:bb:cc:dd:ee:ff" gives
            // "bb:cc:dd:ee". A bssid shorter than six characters throws.
            val otherComparable = other.bssid.substring(3, other.bssid.length - 1 - 2)
            val thisComparable = bssid.substring(3, bssid.length - 1 - 2)
            return otherComparable == thisComparable
        }
        return false
    }

    override fun toString(): String {
        return "WifiDevice(ssid=$ssid, bssid=$bssid, rssi=$rssi)"
    }
}
