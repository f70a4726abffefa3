/*
 * Contract for a detector that evaluates environment snapshots, resets its session state and
 * delivers alert reports to registered callbacks.
 */
package com.ixlelio.services.business.detector

import com.ixlelio.domain.detector.AlertReport
import com.ixlelio.domain.detector.UserEnvironment

interface DetectorService {
    suspend fun checkEnv(env: UserEnvironment)
    fun initSession()
    fun onAlertReport(callback: (AlertReport) -> Unit)
    fun clearAlertsCallback()
}
