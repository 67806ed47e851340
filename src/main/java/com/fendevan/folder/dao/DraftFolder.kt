/*
 * Room row for a folder keyed by uniqueId, with its name, mask, color and two timestamps, and it
 * is also Parcelable. The @Ignore properties are not columns and sit outside the constructor, so
 * callers fill them in, and they are left out of equals, hashCode and copy.
 */
package com.fendevan.folder.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity
data class DraftFolder(
    @PrimaryKey val uniqueId: String = "",
    val folderName: String = "",
    val folderMask: String = "",
    val folderColor: Int = 4,
    val createTimes: Long = 0L,
    val lastOperationTimes: Long = 0L
) : Parcelable {

    @Ignore
    var folderChildrenCount: Int = 0

    @Ignore
    var folderAttributeList: List<DraftAttribution> = emptyList()

    @Ignore
    var folderChildrenPathList: List<String> = emptyList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(folderName)
        dest.writeString(folderMask)
        dest.writeInt(folderColor)
        dest.writeLong(createTimes)
        dest.writeLong(lastOperationTimes)
    }

    companion object CREATOR: Parcelable.Creator<DraftFolder> {

        override fun createFromParcel(parcel: Parcel): DraftFolder {
            return DraftFolder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<out DraftFolder?> {
            return arrayOfNulls<DraftFolder>(size)
        }

    }

}
