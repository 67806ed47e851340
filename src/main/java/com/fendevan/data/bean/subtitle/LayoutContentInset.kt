/*
 * Holds four edge insets that all default to 0 and gives emptiness checks and horizontal and
 * vertical totals. It parcels the floats as top, left, bottom, right. createFromParcel passes them
 * back by position into the constructor, which declares them in that same order.
 */
package com.fendevan.data.bean.subtitle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class LayoutContentInset(
    var top: Float = 0f,
    var left: Float = 0f,
    var bottom: Float = 0f,
    var right: Float = 0f,
) : Parcelable, Serializable {

    /**
     * Uses exact float comparison, so only insets that are all precisely 0 count as empty.
     */
    fun isEmpty(): Boolean {
        return top == 0f && left == 0f && bottom == 0f && right == 0f
    }

    override fun toString(): String {
        // Joins the values with underscores in top, left, bottom, right order, for example
        // 1.0_2.0_0.0_3.0.
        return "${top}_${left}_${bottom}_$right"
    }

    /**
     * Gives the total horizontal inset, for example left 2 and right 3 give 5.
     */
    fun getWidth(): Float {
        return left + right
    }

    fun getHeight(): Float {
        return top + bottom
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(top)
        out.writeFloat(left)
        out.writeFloat(bottom)
        out.writeFloat(right)
    }

    companion object CREATOR : Parcelable.Creator<LayoutContentInset> {
        override fun createFromParcel(parcel: Parcel): LayoutContentInset {
            return LayoutContentInset(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<LayoutContentInset?> {
            return arrayOfNulls(size)
        }
    }
}
