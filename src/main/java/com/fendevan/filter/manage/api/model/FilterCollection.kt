/*
 * Parcelable record of an online filter collection read from JSON, with unique_id and cover_url
 * keys mapped; each field defaults to an empty string.
 */
package com.fendevan.filter.manage.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FilterCollection(
    @SerializedName("unique_id")
    val uniqueId: String = "",
    val name: String = "",
    val description: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = ""
) : Parcelable
