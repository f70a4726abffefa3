/*
 * Wi-Fi scan result that passes its device list up as the scanned list.
 */
package com.ixlelio.domain.wifi

import com.ixlelio.domain.scannable.ResultScanableScan

data class ResultWifiScan(
    val wifiDeviceList: List<WifiDevice>,
) : ResultScanableScan(
    scanedScanableList = wifiDeviceList
)
