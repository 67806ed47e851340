/*
 * Carries two optional lists, picked media items and video slices, across a Parcel. writeToParcel
 * and CREATOR.createFromParcel share one layout per list: an int flag (0 for null, 1 for present),
 * then the count, then each element written with writeParcelable. Both lists go in a fixed order,
 * selected first, so reads must follow that same order.
 */
package com.fendevan.flowmaterial

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.internal.entity.Item

data class MaterialPhoto(
    val selected: ArrayList<Item>?,
    val videoSlices: ArrayList<VideoSlice>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, type: Int) {
        parcel.apply {
            // Example: selected with two items and videoSlices null writes 1, 2, item, item, then
            // 0.
            if (selected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selected.size)
                selected.forEach {
                    writeParcelable(it, type)
                }
            }

            if (videoSlices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoSlices.size)
                videoSlices.forEach {
                    writeParcelable(it, type)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MaterialPhoto> {
        override fun createFromParcel(parcel: Parcel): MaterialPhoto {
            return MaterialPhoto(
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    parcel.readParcelable<Item>(MaterialPhoto::class.java.classLoader)
                }.toArrayList(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                    parcel.readParcelable<VideoSlice>(
                        MaterialPhoto::class.java.classLoader
                    )
                }.toArrayList()
            )
        }

        override fun newArray(size: Int): Array<MaterialPhoto?> {
            return arrayOfNulls(size)
        }

        // Items read from the parcel are kept as they are, null included
        @Suppress("UNCHECKED_CAST")
        private fun <T> List<T?>.toArrayList(): ArrayList<T> {
            return ArrayList(this) as ArrayList<T>
        }
    }
}
