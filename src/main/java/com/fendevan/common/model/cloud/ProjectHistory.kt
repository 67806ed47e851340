/*
 * Describes one project revision: its config list, update time, editor, size, title, duration,
 * version and revision number. Gson reads it from JSON, and it crosses component boundaries as a
 * Parcel. In the Parcel, the optional list is written as a presence flag, then a count, then each
 * ConfigDetail in order.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProjectHistory(
    @SerializedName("configs")
    val configList: List<ConfigDetail>? = null,
    val updated_at: Long = 0L,
    val editor_id: Long = 0,
    val size: Int = 0,
    val title: String = "",
    val duration: Int = 0,
    val version: Int = 0,
    val revision_number: Int = 0
) : Parcelable {
    /**
     * Field order here must mirror writeToParcel exactly, or every later value is read from the
     * wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A 0 marks a null list. Otherwise a count follows and that many ConfigDetail entries
            // are read; for example, 1, 2, then two configs. An empty list round-trips as 1 and 0,
            // so it stays distinct from null.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ConfigDetail>(size)
                repeat(size) {
                    list.add(ConfigDetail.CREATOR.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (configList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the entries because the reader sizes its loop from it.
            parcel.writeInt(configList.size)
            for (config in configList) {
                config.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(updated_at)
        parcel.writeLong(editor_id)
        parcel.writeInt(size)
        parcel.writeString(title)
        parcel.writeInt(duration)
        parcel.writeInt(version)
        parcel.writeInt(revision_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectHistory> {
        override fun createFromParcel(parcel: Parcel): ProjectHistory {
            return ProjectHistory(parcel)
        }

        override fun newArray(size: Int): Array<ProjectHistory?> {
            return arrayOfNulls(size)
        }
    }
}
