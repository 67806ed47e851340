/*
 * Holds one top-level material category as parsed by Gson, with its child categories in children.
 * Every field has a default value, so Kotlin also creates a no-argument constructor for this
 * class.
 */
package com.fendevan.data.bean.material

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MaterialCategory(
    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("unique_id")
    val uniqueId: String = "",      // 类目的唯一标识

    @SerializedName("name")
    var name: String = "",          // 类目名称

    @SerializedName("type")
    val type: String = "",

    @SerializedName("version")
    val version: Int = 0,

    @SerializedName("children")
    val children: List<MaterialCategoryChildren> = listOf(),

    @SerializedName("display_name")
    val displayName: String = ""
)
