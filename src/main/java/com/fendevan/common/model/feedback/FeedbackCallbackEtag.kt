/*
 * One uploaded part's etag with its part index, stored as an entry of FeedbackCallback.etags.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackCallbackEtag(
    @SerializedName("etag")
    val etag: String,
    @SerializedName("part_index")
    val partIndex: Int
)
