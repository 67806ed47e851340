package com.fendevan.core.font

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FontImage(
    @SerializedName("height")
    var height: Int? = 0,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("width")
    var width: Int? = 0,

    @ColumnInfo(name = "quality", defaultValue = "SMALL")
    val quality: String = "SMALL"
) : Parcelable
