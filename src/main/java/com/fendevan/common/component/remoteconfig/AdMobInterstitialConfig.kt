/*
 * Remote settings for interstitial ads; every parameter has a default, so a JSON key that is
 * missing keeps its default value.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdMobInterstitialConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("interval")
    val interval: Int = 720,
    @SerializedName("minimumAppLaunchCount")
    val minimumAppLaunchCount: Int = 3,
)
