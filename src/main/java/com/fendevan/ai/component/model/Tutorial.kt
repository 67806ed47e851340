/*
 * Holds a tutorial's title and link, read from JSON by Gson and passed between Android components
 * as a Parcelable.
 */
package com.fendevan.ai.component.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Tutorial(
    @SerializedName("link")
    val link: String,
    @SerializedName("title")
    val title: String,
) : Parcelable
