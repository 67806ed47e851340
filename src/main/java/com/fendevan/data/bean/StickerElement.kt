/*
 * Holds the position and size of one sticker element and moves its seven fields through a Parcel
 * in a fixed order. Each field is also marked with ProjectData and given a fixed Gson key.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fendevan.data.project.ProjectData
import com.google.gson.annotations.SerializedName

@Keep
data class StickerElement(

        @ProjectData
        @SerializedName("centerX")
        var centerX: Float = 0f,

        @ProjectData
        @SerializedName("centerY")
        var centerY: Float = 0f,

        @ProjectData
        @SerializedName("height")
        var height: Float = 0f,

        @ProjectData
        @SerializedName("unrotatedHeight")
        var unrotatedHeight: Float = 0f,

        @ProjectData
        @SerializedName("unrotatedWidth")
        var unrotatedWidth: Float = 0f,

        @ProjectData
        @SerializedName("uuid")
        var uuid: String = "",

        @ProjectData
        @SerializedName("width")
        var width: Float = 0f
) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order is centerX, centerY, height, unrotatedHeight, unrotatedWidth, uuid,
         * width. CREATOR reads by position, so any reordering or new field must change both sides
         * together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeFloat(centerX)
                out.writeFloat(centerY)
                out.writeFloat(height)
                out.writeFloat(unrotatedHeight)
                out.writeFloat(unrotatedWidth)
                out.writeString(uuid)
                out.writeFloat(width)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<StickerElement> {
                        // Arguments are consumed in constructor order, which matches the write
                        // order. readString() is non-null-asserted because writeToParcel always
                        // writes the non-nullable uuid; a null here would throw
                        // NullPointerException.
                        override fun createFromParcel(parcel: Parcel) = StickerElement(
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readString()!!,
                            parcel.readFloat()
                        )

                        override fun newArray(size: Int): Array<StickerElement?> {
                                return arrayOfNulls(size)
                        }

                }
        }
}
