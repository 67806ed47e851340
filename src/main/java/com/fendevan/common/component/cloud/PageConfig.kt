/*
 * Gson-mapped page record holding nullable ConfigJson entries for the page's step JSON, cover item
 * and meta JSON.
 */
package com.fendevan.common.component.cloud

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageConfig(
    @SerializedName("step_json") var stepJson: ConfigJson?,
    @SerializedName("cover_item") var coverJson: ConfigJson?,
    @SerializedName("meta_json") var metaJson: ConfigJson?
)
