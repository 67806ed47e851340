/*
 * One effect keyframe: a position given as a fraction of a layer's time range, an interpolation
 * type, and a value tagged by MIME type, parcelled field by field. writeValue stores the untyped
 * value together with its type, so readValue can rebuild it with this class's loader. layerLength
 * follows as a presence flag plus a float. For example, timePercentage 0.5 with layerLength 4
 * gives a timeOffset of 2, and a null layerLength gives 0.5.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class EffectValueV2(
    val timePercentage: Float = 0f,
    val interpolateType: Int = 0,
    var mimeType: String = MIME_TYPE_TEXT_PLAIN,
    var value: Any? = null,
    /**
     * 这里 layerLength 表示的是一段 effectValue 的时间范围
     * 这里指的是时间而不是百分比
     */
    var layerLength: Float? = null
) : Parcelable {

    /**
     * 按 layerLength 换算出的时间偏移，layerLength 为空时按 1 计算
     */
    val timeOffset: Float
        get() = timePercentage * (layerLength ?: 1f)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(timePercentage)
        dest.writeInt(interpolateType)
        dest.writeString(mimeType)
        dest.writeValue(value)

        layerLength?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<EffectValueV2> {
        override fun createFromParcel(parcel: Parcel): EffectValueV2 {
            // readString()!! relies on mimeType being declared non-null, so the writer always
            // stores a string there.
            return EffectValueV2(
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readValue(EffectValueV2::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<EffectValueV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectValueV2> = Creator()
    }
}
