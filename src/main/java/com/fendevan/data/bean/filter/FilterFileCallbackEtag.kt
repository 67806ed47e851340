/*
 * Pairs one etag string with the index of its part for Gson serialization.
 */
package com.fendevan.data.bean.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterFileCallbackEtag(
    @SerializedName("etag")
    val etag: String,
    @SerializedName("part_index")
    val partIndex: Int
)
