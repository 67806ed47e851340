/*
 * Gson model for one page's optional step, cover and meta configs; JSON key cover_item fills
 * coverJson.
 */
package com.fendevan.cloud.component.task

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageConfig(
    @SerializedName("step_json")
    var stepJson: ConfigJson?,
    @SerializedName("cover_item")
    var coverJson: ConfigJson?,
    @SerializedName("meta_json")
    var metaJson: ConfigJson?
)
