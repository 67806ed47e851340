/*
 * Holds a text span with float start and end values and sends it through an Android Parcel.
 * writeToParcel and the creator's createFromParcel must handle text, start and end in that same
 * order.
 */
package com.fendevan.basebusiness

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TTSGenerateSegment(
    val text: String,
    val start: Float,
    val end: Float,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeFloat(start)
        dest.writeFloat(end)
    }

    class TTSGenerateSegmentCreator : Parcelable.Creator<TTSGenerateSegment> {
        override fun createFromParcel(parcel: Parcel): TTSGenerateSegment {
            // Parcel fields carry no names, so the reads mirror the write order. The text property
            // is non-null in this class, so writeToParcel always stores a string, which the !!
            // relies on.
            return TTSGenerateSegment(parcel.readString()!!, parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<TTSGenerateSegment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TTSGenerateSegment> = TTSGenerateSegmentCreator()
    }
}
