/*
 * Declares the Wi-Fi scanning service as a specialization of Scanable.
 */
package com.ixlelio.services.io.wifi

import com.ixlelio.services.io.scannable.Scanable

interface WifiService: Scanable {
}
