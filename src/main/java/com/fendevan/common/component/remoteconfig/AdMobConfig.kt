/*
 * Carries ad settings parsed by Gson, with each JSON key matching its property name; every ad
 * switch is off by default.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming or removing the class and its members, so Gson
 * reflection still finds them.
 */
@Keep
data class AdMobConfig(
    @SerializedName("appOpenDaily")
    var appOpenDaily: Int = 1,
    @SerializedName("appOpenEnabled")
    var appOpenEnabled: Boolean = false,
    @SerializedName("bannerEnabled")
    var bannerEnabled: Boolean = false,
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("interstitialEnabled")
    var interstitialEnabled: Boolean = false,
    @SerializedName("interstitialsInterval")
    var interstitialsInterval: Int = 1440,
    @SerializedName("bannerInEditorEnabled")
    var bannerInEditorEnabled: Boolean = false,
    @SerializedName("bannerInEditorHeight")
    var bannerInEditorHeight: Int = 50,
    @SerializedName("bannerInExportEnabled")
    var bannerInExportEnabled: Boolean = false,
    @SerializedName("bannerInExportHeight")
    var bannerInExportHeight: Int = 50
)
