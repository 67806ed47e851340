/*
 * Wraps a category list read from the JSON key "categorys" instead.
 */
package com.fendevan.data.bean.material

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MaterialCategorys(
    @SerializedName("categorys")
    val categorys: List<MaterialCategory> = listOf(),
)
