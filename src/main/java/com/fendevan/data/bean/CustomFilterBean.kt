/*
 * Carries a named filter setup (an optional adjustment list, an optional fixed Filter, an
 * intensity, a protect-mode flag and a device id) and flattens it into a Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable part is preceded
 * by an int presence flag, the list also carries its size, and all fields are read back in the
 * order they were written.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fendevan.data.bean.filter.Filter

import java.util.ArrayList

@Keep
data class CustomFilterBean(
        val filterName: String = "",
        val adjustArrayList: ArrayList<FilterAdjust>? = null,
        val immobilizationFilter: Filter? = null,
        val intensity: Float = 1f,
        val useProtectMode: Boolean = false,
        val deviceUUID: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterName)
        // A 0 flag stands for a null list, so null and empty stay distinct. An empty list writes 1
        // and then size 0, and it comes back as an empty list, not null.
        if (adjustArrayList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adjustArrayList.size)
            adjustArrayList.forEach {
                // Items carry no per-item header, so the reader depends on the count written just
                // before them.
                it.writeToParcel(dest, flags)
            }
        }
        if (immobilizationFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            immobilizationFilter.writeToParcel(dest, flags)
        }
        dest.writeFloat(intensity)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (useProtectMode) 1 else 0)
        dest.writeString(deviceUUID)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFilterBean> = object : Parcelable.Creator<CustomFilterBean> {
            override fun createFromParcel(source: Parcel): CustomFilterBean {
                val filterName = source.readString()!!
                var adjusts: ArrayList<FilterAdjust>? = null
                // The presence flag is read before the size. Swapping these reads would shift
                // every value read after them.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    adjusts = ArrayList<FilterAdjust>(size).apply {
                        repeat(size) {
                            add(FilterAdjust.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val immobilizationFilter =
                    if (source.readInt() != 0) {
                        Filter.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                // Arguments are evaluated left to right, so the float, int and string reads follow
                // the order writeToParcel used.
                return CustomFilterBean(
                    filterName,
                    adjusts,
                    immobilizationFilter,
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CustomFilterBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
