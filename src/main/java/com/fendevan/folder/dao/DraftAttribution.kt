/*
 * Room row that links an object, keyed by objectIdentifier, to a folder through folderUUID, with
 * its type, trash flag and creation time. It is also Parcelable, written and read by hand.
 */
package com.fendevan.folder.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class DraftAttribution(
    val folderUUID: String,
    @PrimaryKey val objectIdentifier: String,
    val objectType: Int,
    val inTrash: Boolean,
    val createTimes: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel. inTrash goes out as an int, so
     * true writes 1 and reads back as 1 != 0, which is true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(folderUUID)
        dest.writeString(objectIdentifier)
        dest.writeInt(objectType)
        dest.writeInt(if (inTrash) 1 else 0)
        dest.writeLong(createTimes)
    }

    companion object CREATOR: Parcelable.Creator<DraftAttribution> {

        override fun createFromParcel(parcel: Parcel): DraftAttribution {
            return DraftAttribution(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<out DraftAttribution?> {
            return arrayOfNulls<DraftAttribution>(size)
        }

    }

}
