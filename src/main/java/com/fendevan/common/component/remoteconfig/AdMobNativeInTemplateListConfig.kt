/*
 * Remote settings for native ads in the template list, read from JSON through the serialized
 * names.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdMobNativeInTemplateListConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("screenIntervalForAd")
    val screenIntervalForAd: Int = 2
)
