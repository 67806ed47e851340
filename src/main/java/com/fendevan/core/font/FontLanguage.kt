package com.fendevan.core.font

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "language_code" fills languageCodes, and title is matched by its own name.
 */
@Keep
data class FontLanguage(
    @SerializedName("language_code")
    val languageCodes: List<String>? = emptyList(),
    val title: String = ""
)
