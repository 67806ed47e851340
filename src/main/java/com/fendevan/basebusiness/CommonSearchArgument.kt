/*
 * A Parcelable search argument made of an optional keyword and an integer creationType, written
 * and read in that order.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

data class CommonSearchArgument(
    val keyword: String?,
    val creationType: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonSearchArgument> = CommonSearchArgumentCreator()
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, i: Int) = parcel.run {
        // writeString accepts null and readString returns it as null, so a missing keyword
        // survives the round trip.
        writeString(keyword)
        writeInt(creationType)
    }

    override fun hashCode(): Int {
        // A null keyword hashes to 0. For example, a null keyword with creationType 2 gives 31*0+2
        // = 2.
        var result = keyword?.hashCode() ?: 0
        result = 31 * result + creationType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonSearchArgument) return false
        if (keyword != other.keyword) return false
        if (creationType != other.creationType) return false
        return true
    }

    class CommonSearchArgumentCreator : Parcelable.Creator<CommonSearchArgument> {
        override fun createFromParcel(parcel: Parcel): CommonSearchArgument {
            // The keyword is read without !!, since the field is nullable and null must come back
            // unchanged.
            return CommonSearchArgument(
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommonSearchArgument?> =
            arrayOfNulls(size)
    }

}
