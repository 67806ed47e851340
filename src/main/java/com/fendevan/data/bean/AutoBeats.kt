/*
 * Holds two nested float lists, an original and an optional custom, and reports whether custom has
 * drifted from original. For parceling, original is written as its list count, then each inner
 * list's size and floats. A 1 or 0 flag follows for whether custom exists, then custom in the same
 * layout. The private Parcel constructor reads the fields back in exactly that order, so the write
 * and read sides must change together.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import kotlin.math.abs

@Keep
@StabilityInferred(parameters = 0)
data class AutoBeats(
    var original: List<List<Float>>,
    var custom: List<List<Float>>?
) : Parcelable, Serializable {

    /**
     * True when custom differs from original: custom is null, an inner list differs in length, or
     * any value is off by more than 0.001. Custom lists beyond original's count are ignored; a
     * shorter custom counts as differing.
     */
    fun isResetEnabled(): Boolean {
        for (i in original.indices) {
            val originalObj = original[i]
            val customObj = custom?.getOrNull(i)
            if (customObj == null || originalObj.size != customObj.size) {
                return true
            }
            for (n in originalObj.indices) {
                // Small float noise is tolerated: 0.5 against 0.5005 differs by 0.0005, so that
                // pair alone does not enable reset.
                if (abs(originalObj[n] - customObj[n]) > 0.001f) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebuilds both lists as ArrayLists, whatever list types were written. Example: original
     * [[1.0, 2.0]] is read as count 1, size 2, then 1.0 and 2.0.
     */
    private constructor(parcel: Parcel) : this(parcel.run {
        ArrayList<List<Float>>().apply {
            repeat(readInt()) {
                add(ArrayList<Float>().apply {
                    repeat(readInt()) {
                        add(readFloat())
                    }
                })
            }
        }

    }, parcel.run {
        // A 0 flag restores custom as null. Any other value means a count and inner lists follow.
        if (readInt() == 0) null else ArrayList<List<Float>>().apply {
            repeat(readInt()) {
                add(ArrayList<Float>().apply {
                    repeat(readInt()) {
                        add(readFloat())
                    }
                })
            }
        }
    })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(original.size)
            repeat(original.size) {
                original[it].let { arrayList ->
                    writeInt(arrayList.size)
                    repeat(arrayList.size) { subIndex ->
                        writeFloat(arrayList[subIndex])
                    }
                }
            }
            // Writes flag 1 before the custom data, or only 0 when custom is null, matching the
            // flag checked on read.
            custom?.let {
                writeInt(1)
                writeInt(it.size)
                repeat(it.size) { index ->
                    it[index].let { arrayList ->
                        writeInt(arrayList.size)
                        repeat(arrayList.size) { subIndex ->
                            writeFloat(arrayList[subIndex].toFloat())
                        }
                    }
                }
            } ?: writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable mechanism
     * looks up to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<AutoBeats> {

        override fun createFromParcel(parcel: Parcel): AutoBeats = AutoBeats(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AutoBeats>(size)
    }
}
