/*
 * A Gson bean describing one built-in filter, with each property bound to the JSON key of the same
 * name.
 */
package com.fendevan.data.bean.filter

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-arg constructor, so keys missing
 * from the JSON keep these defaults.
 */
data class BuiltinFilterInfo(
    @SerializedName("filterType")
    val filterType: Short = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("filterId")
    val filterId: Int = 0,
    @SerializedName("fileName")
    val fileName: String = "",
    @SerializedName("intensity")
    val intensity: Float = 0f,
    @SerializedName("paymentType")
    val paymentType: String = "",
    @SerializedName("price")
    val price: Double = 0.0,
)
