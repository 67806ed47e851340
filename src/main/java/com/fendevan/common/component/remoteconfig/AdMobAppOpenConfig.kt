/*
 * Remote-config settings for app-open ads, parsed by Gson. When keys are absent, the ads stay
 * disabled with interval 1440 and a minimum launch count of 3.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdMobAppOpenConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("interval")
    val interval: Int = 1440,
    @SerializedName("minimumAppLaunchCount")
    val minimumAppLaunchCount: Int = 3
)
