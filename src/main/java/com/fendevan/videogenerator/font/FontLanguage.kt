/*
 * Gson model pairing a title with the language codes read from the JSON key language_code.
 */
package com.fendevan.videogenerator.font

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FontLanguage(
    @SerializedName("language_code")
    val languageCodes: List<String>? = emptyList(),
    val title: String = ""
)
