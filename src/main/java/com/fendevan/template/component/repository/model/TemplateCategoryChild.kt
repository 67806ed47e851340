/*
 * Describes a child category that Gson decodes from JSON and Room also stores as a table row keyed
 * by unique_id.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The column default values apply in SQL to rows inserted without those columns; the Boolean is
 * stored as an integer, so the default 0 matches false.
 */
@Keep
@Entity
data class TemplateCategoryChild(
    @SerializedName("version")
    val version: Int = 0,
    @SerializedName("unique_id")
    @PrimaryKey
    val unique_id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("product_type")
    @ColumnInfo(name = "product_type", defaultValue = "normal")
    val productType: String = "normal",
    @SerializedName("orientation")
    @ColumnInfo(name = "orientation", defaultValue = "square")
    val orientation: String = "square",
    @SerializedName("show_on_multi_photos")
    @ColumnInfo(name = "show_on_multi_photos", defaultValue = "0")
    val showMultiPhotos: Boolean = false
)
