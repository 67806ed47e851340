/*
 * Pairs an English and a Simplified Chinese text, read by Gson from "en" and "zh-Hans".
 */
package com.fendevan.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Name(
    @SerializedName("en")
    var en: String,
    @SerializedName("zh-Hans")
    var zhHans: String
)
