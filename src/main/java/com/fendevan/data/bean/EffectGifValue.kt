/*
 * Carries a GIF effect's path, frame image list, per-frame durations and total duration, and moves
 * it across a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order: path, images, a presence flag followed by the count and values of the frame
 * durations, then the total duration. If either side changes, the other must change with it, or
 * later fields are read from the wrong bytes.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class EffectGifValue(
    var path: String? = null,
    var images: List<String>? = null,
    var frameDurationMsList: List<Int>? = null,
    var durationMs: Long = 0L
): Parcelable {
    class Creator : Parcelable.Creator<EffectGifValue> {
        override fun createFromParcel(source: Parcel): EffectGifValue {
            // Arguments are read in writeToParcel's order: path, images, the flagged
            // durations, then the total duration.
            return EffectGifValue(
                source.readString(),
                source.createStringArrayList(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) {
                        list.add(source.readInt())
                    }
                    list
                },
                source.readLong()
            )
        }

        override fun newArray(size: Int): Array<EffectGifValue?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeStringList(images)
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // below.
        val frameDurationMsList = frameDurationMsList
        // A null list writes only 0, while a list [40, 60, 80] writes 1, 3, 40, 60, 80, so null
        // and empty lists stay distinct after reading.
        if (frameDurationMsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(frameDurationMsList.size)
            frameDurationMsList.forEach {
                dest.writeInt(it)
            }
        }
        dest.writeLong(durationMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectGifValue> = Creator()
    }
}
