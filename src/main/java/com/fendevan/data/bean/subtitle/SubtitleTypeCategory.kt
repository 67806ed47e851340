package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity()
data class SubtitleTypeCategory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var resourceType: Int = 0,
    var identityName: String = "",
    var version: Int = 0,
    var count: Int = 0,
    var showName: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six fields in declaration order. createFromParcel must read them back in this
     * same order, because a Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(resourceType)
        parcel.writeString(identityName)
        parcel.writeInt(version)
        parcel.writeInt(count)
        parcel.writeString(showName)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<SubtitleTypeCategory> {
        override fun createFromParcel(parcel: Parcel): SubtitleTypeCategory {
            return SubtitleTypeCategory(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubtitleTypeCategory?> {
            return arrayOfNulls(size)
        }
    }
}
