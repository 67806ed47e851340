/*
 * Remote-config flag and height for this banner placement. Absent JSON keys leave it disabled at
 * height 50.
 */
package com.fendevan.common.component.remoteconfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdMobBannerInEditorConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("height")
    val height: Int = 50,
)
