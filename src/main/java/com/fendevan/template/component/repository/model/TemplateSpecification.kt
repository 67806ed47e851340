/*
 * Describes one template size option as Gson maps it from JSON keys; every field has a default, so
 * absent keys leave zero sizes, empty strings, false or null.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TemplateSpecification(
    val height: Float = 0f,
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("unique_id")
    val uniqueId: String = "",
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("width")
    val width: Float = 0f,
    @SerializedName("selected")
    val selected: Boolean? = false,
    @SerializedName("fix_color")
    val fixColor: Boolean = false,
    @SerializedName("spec_title")
    val specTitle: String? = null,
)
