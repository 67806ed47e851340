/*
 * Gson-mapped settings for a material library. Each property is bound to the JSON key in its
 * SerializedName, so renaming a property keeps the JSON format unchanged.
 */
package com.fendevan.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaterialConfig(
    @SerializedName("identifier") var identifier: String,
    @SerializedName("library_bg_color") var libraryBgColor: String,
    @SerializedName("library_icon") var libraryIcon: String,
    @SerializedName("library_icon_font") var libraryIconFont: String,
    @SerializedName("name") var name: Name,
    @SerializedName("type") var type: String,
    @SerializedName("version") var version: Int
)
