/*
 * A Gson bean for a category of built-in filters, holding its filters in itemArray.
 */
package com.fendevan.data.bean.filter

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "UUID" is upper-case while the property is uuid; an absent itemArray defaults to an
 * empty list.
 */
data class BuiltinFilterInfoGroup(
    @SerializedName("category")
    val category: String = "",
    @SerializedName("UUID")
    val uuid: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("paymentType")
    val paymentType: String = "",
    @SerializedName("groupSortIndex")
    val groupSortIndex: Int = 0,
    @SerializedName("itemArray")
    val itemArray: List<BuiltinFilterInfo> = listOf(),
)
