package com.fendevan.data.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 字体。
 */

@Keep
data class CustomFont(
    @SerializedName("family")
    val family: String = "",

    @SerializedName("fileName")
    val fileName: String = "",

    @SerializedName("post_script_name")
    val postscriptName: String = "",

    @SerializedName("style")
    val style: String = "",

    @SerializedName("tags")
    val tags: List<String> = listOf(),

    @SerializedName("price")
    val price: Double = 0.0,

    @SerializedName("sort_index")
    val order: Int = -1,
)
