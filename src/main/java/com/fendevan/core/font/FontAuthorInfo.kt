package com.fendevan.core.font

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to empty strings rather than null.
 */
@Keep
@Parcelize
data class FontAuthorInfo(
    val name: String = "",
    val description: String = ""
) : Parcelable
