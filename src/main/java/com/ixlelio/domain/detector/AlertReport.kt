/*
 * A serializable alert that pairs a user environment with a level and a message. empty() gives an
 * empty environment, level NONE and a blank message.
 */
package com.ixlelio.domain.detector

import java.io.Serializable

data class AlertReport(
    val environment: UserEnvironment,
    val level: AlertLevel,
    val message: String,
) : Serializable {
    companion object {
        fun empty(): AlertReport {
            return AlertReport(
                UserEnvironment.empty(),
                AlertLevel.NONE,
                ""
            )
        }
    }
}
