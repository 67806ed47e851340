/*
 * Stores a filter group as a Room entity keyed by groupUUID, and passes it between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding or reordering a field means changing both together.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class FilterGroup constructor(
    @PrimaryKey
    val groupUUID: String,
    val allowShow: Boolean,
    val allowEdit: Boolean,
    val groupType: Int,
    val groupUpdateTimeStamp: Long,
    val category: String,
    val name: String,
    val coverPath: String = "",
    val groupSortIndex: Int = 0

) : Parcelable {
    /**
     * The two `!= 0` reads turn the 1/0 ints written for allowShow and allowEdit back into
     * booleans. Any null string makes `!!` throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Room does not store this list and writeToParcel does not write it, so a group rebuilt from a
     * Parcel always starts with an empty list.
     */
    @Ignore
    var filterList: List<Filter> = emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupUUID)
        parcel.writeInt(if (allowShow) 1 else 0)
        parcel.writeInt(if (allowEdit) 1 else 0)
        parcel.writeInt(groupType)
        parcel.writeLong(groupUpdateTimeStamp)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(coverPath)
        parcel.writeInt(groupSortIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterGroup> {
        override fun createFromParcel(parcel: Parcel): FilterGroup {
            return FilterGroup(parcel)
        }

        override fun newArray(size: Int): Array<FilterGroup?> {
            return arrayOfNulls(size)
        }
    }
}
