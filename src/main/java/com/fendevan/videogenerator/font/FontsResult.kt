/*
 * Gson-mapped payload pairing a list of fonts with a version number; both fields are nullable.
 */
package com.fendevan.videogenerator.font

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FontsResult(

    @SerializedName("list")
    val list: List<Font>? = emptyList(),

    @SerializedName("version")
    val version: Int? = 0
)
