/*
 * Author profile that Gson reads from snake_case JSON keys and that can be passed between
 * components as a Parcelable.
 */
package com.fendevan.data.bean.filter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FilterAuthor(
    val avatar: String = "",
    @SerializedName("avatar_res")
    @Embedded(prefix = "res_")
    val avatarRes: FilterAuthorRes? = null,
    val nickname: String = "",
    val username: String = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("user_channel")
    val userChannel: String = ""
) : Parcelable
