/*
 * Links one filter to one group by their UUIDs as a Room entity, and can be passed between
 * components as a Parcelable.
 */
package com.fendevan.data.bean.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

/**
 * The composite key allows each group–filter pair only once, while a filter can still belong to
 * many groups.
 */
@Entity(primaryKeys = [("groupUUID"), ("filterUUID")])
data class FilterRelationship(
        val groupUUID: String,
        val filterUUID: String
): Parcelable {
    /**
     * Reads the two UUIDs in the order writeToParcel writes them. A null string throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupUUID)
        parcel.writeString(filterUUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterRelationship> {
        override fun createFromParcel(parcel: Parcel): FilterRelationship {
            return FilterRelationship(parcel)
        }

        override fun newArray(size: Int): Array<FilterRelationship?> {
            return arrayOfNulls(size)
        }
    }
}
