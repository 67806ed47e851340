/*
 * Wraps the list of material categories read from the JSON key "categories".
 */
package com.fendevan.data.bean.material

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MaterialCategories(
    @SerializedName("categories")
    val categories: List<MaterialCategory> = listOf(),
)
