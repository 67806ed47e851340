/*
 * Analytics settings: an enabled switch plus a map from event keys to boolean flags.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class AnalyticsItemConfig(
    val enabled: Boolean = false,
    val events: HashMap<String, Boolean> = HashMap(),
)
