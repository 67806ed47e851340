package com.fendevan.core.font

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON null still overrides these defaults, so both fields stay nullable.
 */
@Keep
data class FontsResult(
    @SerializedName("list")
    val list: List<Font>? = emptyList(),
    @SerializedName("version")
    val version: Int? = 0
)
