/*
 * Holds a photo generation result parsed by Gson: either base64 image data or a URL, with the
 * format defaulting to png.
 */
package com.fendevan.ai.component.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneratePhotoFile(
    @SerializedName("base64_image")
    val base64Image: String = "",
    val format: String = "png",
    val mode: String = "",
    val url: String = ""
)
