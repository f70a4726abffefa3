/*
 * NONE is declared last, so ordinal order does not rank it lowest.
 */
package com.ixlelio.domain.detector

import java.io.Serializable

enum class AlertLevel : Serializable {
    LOW,
    MEDIUM,
    HIGH,
    SEVERE,
    NONE,
}
