package com.fendevan.flowmaterial.database.lanrezo

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-argument constructor exists and keys absent from the JSON
 * keep these defaults; an explicit null still overrides them. Note that "line_height" fills
 * lineSpacing.
 */
@Keep
@Parcelize
data class LanreZoStyleFont(
    @SerializedName("type")
    var type: String? = null,
    // font unique id
    @SerializedName("unique_id")
    var uniqueId: String? = null,
    // Post script name
    @SerializedName("post_script_name")
    var postScriptName: String? = null,
    // price
    @SerializedName("price")
    var price: Double? = null,
    // font size, default: 24
    @SerializedName("font_size")
    var fontSize: Float? = 24f,
    // line spacing, default: 1
    @SerializedName("line_height")
    var lineSpacing: Float? = 1f,
    // letter spacing
    @SerializedName("letter_spacing")
    var letterSpacing: Float? = 0f,
    // paragraph spacing
    @SerializedName("paragraph_spacing")
    var paragraphSpacing: Float? = 1f,
    // text style
    @SerializedName("text_style")
    var textStyle: String? = "",
    // text case
    @SerializedName("text_case")
    var textCase: String? = ""
) : Parcelable
