/*
 * Width and height are read from the short JSON keys w and h.
 */
package com.fendevan.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdvertisingSize(
    @SerializedName("w") val width: Int = 0,
    @SerializedName("h") val height: Int = 0
)
