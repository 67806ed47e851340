/*
 * Gson model for a project mapping file: five optional keyed configs plus element and page-config
 * lists, whose JSON keys match their Kotlin names; every field is nullable.
 */
package com.fendevan.cloud.component.task

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProjectMapping(
    @SerializedName("config_json")
    val configJson: ConfigJson?,
    @SerializedName("step_json")
    val stepJson: ConfigJson?,
    @SerializedName("cover_item")
    val coverJson: ConfigJson?,
    @SerializedName("meta_json")
    val metaJson: ConfigJson?,
    @SerializedName("brief_json")
    val briefJson: ConfigJson?,
    val elements: List<ConfigJson>?,
    val pageConfigs: List<PageConfig>?
)
