/*
 * Stores a background's type, hex color string and blur radius, all of them nullable, and moves
 * them through a Parcel. Each nullable Int is written as a presence flag (0 for null, 1
 * otherwise), followed by the value only when it is present. The reader at the bottom must consume
 * the same flag-then-value sequence in the same order: type, color, radius.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 用于保存背景信息
 * @param type 背景类型
 * @param  color  背景颜色
 */
data class BackgroundModel(
    val type: Int? = 0,
    // hex color
    val color: String? = "",

    val blurRadius: Int? = BLUR_RADIUS_DEFAULT
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val type = this.type
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(color)
        val radius = this.blurRadius
        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(radius)
        }
    }

    companion object {
        const val BLUR_RADIUS_DEFAULT = 30

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundModel> = object : Parcelable.Creator<BackgroundModel> {
            override fun createFromParcel(parcel: Parcel): BackgroundModel {
                return BackgroundModel(parcel)
            }

            override fun newArray(size: Int): Array<BackgroundModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Mirrors writeToParcel. A flag of 0 yields null without reading a value. For example, a null type
 * writes only 0 and reads back null, while type 2 writes 1 and then 2 and reads back 2.
 */
private fun BackgroundModel(parcel: Parcel): BackgroundModel {
    val type =
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
    val color = parcel.readString()
    val blurRadius =
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
    return BackgroundModel(type, color, blurRadius)
}
