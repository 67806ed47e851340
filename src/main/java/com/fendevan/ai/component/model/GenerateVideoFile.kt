/*
 * Holds a video generation result parsed by Gson, carrying a URL or base64 data. Unlike the photo
 * model, format has no default and may be null.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateVideoFile(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("mode")
    val mode: String = "",
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("base64_image")
    val base64Image: String = "",
)
