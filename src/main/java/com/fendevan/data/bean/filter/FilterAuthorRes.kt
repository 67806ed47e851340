/*
 * Parcelable set of avatar strings in three sizes, each defaulting to an empty string.
 */
package com.fendevan.data.bean.filter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FilterAuthorRes(
    val large: String = "",
    val middle: String = "",
    val small: String = ""
) : Parcelable
