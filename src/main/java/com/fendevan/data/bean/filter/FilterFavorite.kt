/*
 * Room entity recording a favorited filter and its time; the composite primary key allows one row
 * per filter per user.
 */
package com.fendevan.data.bean.filter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(primaryKeys = ["filterUUID", "userId"])
data class FilterFavorite(
    val filterUUID: String = "",
    val filterFavoriteTimeUs: Long = 0,
    val isOnlineFilter: Boolean = false,
    val userId: Int = -1
) : Parcelable
