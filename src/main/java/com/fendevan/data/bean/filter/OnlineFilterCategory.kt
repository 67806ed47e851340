/*
 * Holds one filter category as a Room entity keyed by uniqueId, read from JSON where that key
 * arrives as unique_id, and carried between Android components as a Parcelable.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity
data class OnlineFilterCategory(
    @PrimaryKey
    @SerializedName("unique_id")
    val uniqueId: String = "",
    val name: String = "",
    val count: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(name)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<OnlineFilterCategory> {
        override fun createFromParcel(parcel: Parcel): OnlineFilterCategory {
            // Reads the fields in the order writeToParcel wrote them (uniqueId, name, count); the
            // !! throws if either string was written as null.
            return OnlineFilterCategory(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<OnlineFilterCategory?> {
            return arrayOfNulls(size)
        }
    }
}
