/*
 * Liked-template record stored by Room under id and parsed by Gson.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class LikeTemplate(
    @PrimaryKey
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("creation_type")
    val creationType: Int = 0,
    @SerializedName("update_time_ms")
    val updateTimeMs: Long = 0
) : Comparable<LikeTemplate> {

    /**
     * Negating compares descending by updateTimeMs: 200 versus 100 gives -1, so the newer entry
     * sorts first.
     */
    override fun compareTo(other: LikeTemplate): Int {
        return (updateTimeMs compareTo other.updateTimeMs) * -1
    }
}
