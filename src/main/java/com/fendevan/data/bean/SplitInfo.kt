/*
 * Bundles a horizontal and a vertical SplitData into one Parcelable value, which is flattened by
 * SplitData's own parcel writer and rebuilt through SplitData.CREATOR.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

data class SplitInfo(
        val horizontal: SplitData,
        val vertical: SplitData
        ) :Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        horizontal.writeToParcel(out,flags)
        vertical.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplitInfo> {
            // Reads horizontal first and then vertical, the same order writeToParcel wrote them;
            // swapping either side would exchange the two axes.
            override fun createFromParcel(parcel: Parcel) = SplitInfo(
                    SplitData.CREATOR.createFromParcel(parcel),
                    SplitData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SplitInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
