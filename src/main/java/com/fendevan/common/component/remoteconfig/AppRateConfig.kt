/*
 * App-rating settings: two intervals in days and a boolean flag, each nullable with a default.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep

@Keep
data class AppRateConfig(
    val appRateIntervalDays: Int? = 30,
    val appRateLikeIntervalDays: Int? = 90,
    val showGoogleAppRate: Boolean? = false
)
