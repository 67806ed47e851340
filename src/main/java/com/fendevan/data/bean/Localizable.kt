/*
 * Pairs Simplified Chinese and English text; Gson reads the Chinese under "zh-Hans".
 */
package com.fendevan.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Localizable(
        @SerializedName("zh-Hans") var zhHans: String,
        var en: String,
        )
