/*
 * Holds hue, saturation and lightness offsets and writes them to a Parcel as three floats in the
 * order h, s, l, which is the order createFromParcel reads them back. The companion object exposes
 * the CREATOR and checks whether a map holds any changed adjustment.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.math.abs

const val CURRENT_HSL_VERSION = 1

@Keep
data class HSLAdjust(
    var h: Float = 0F,
    var s: Float = 0F,
    var l: Float = 0F
) : Parcelable {

    /**
     * A value counts as changed only if its absolute value is above 0.001, so 0.0005 still counts
     * as unchanged.
     */
    fun changed(): Boolean {
        return abs(h) > 0.001f || abs(s) > 0.001f || abs(l) > .001f
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeFloat(h)
            writeFloat(s)
            writeFloat(l)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HSLAdjust> {
        override fun createFromParcel(parcel: Parcel): HSLAdjust {
            return HSLAdjust(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<HSLAdjust?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HSLAdjust> = Creator()

        /**
         * This returns true at the first HSLAdjust value that has changed. Values of any other
         * type are skipped, and a null or empty map returns false.
         */
        fun hasHSLChanged(hslAdjustMap: Map<String, Any>?): Boolean {
            if (hslAdjustMap.isNullOrEmpty()) {
                return false
            } else {
                for (adjust in hslAdjustMap.values) {
                    if (adjust is HSLAdjust && adjust.changed()) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
