/*
 * Gives the name, description and icon of one template collection, identified by the unique_id
 * JSON key.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateCollection(
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    @SerializedName("unique_id")
    val uniqueId: String = ""
)
