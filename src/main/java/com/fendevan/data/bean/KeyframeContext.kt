/*
 * Holds a base keyframe, a list of further keyframes and an optional SVG mask, saved both through
 * Gson field names and Android Parcel. Adding a keyframe re-sorts the whole list into Keyframe's
 * natural order, while removals leave the remaining order untouched. writeToParcel and
 * Creator.createFromParcel must use the same sequence: original, keyframe count, each keyframe,
 * then a 0/1 flag before the optional mask.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class KeyframeContext(
        @ProjectData
        @SerializedName("original")
        var original: Keyframe = Keyframe(),
        @ProjectData
        @SerializedName("keyframeArray")
        var keyframeArray: ArrayList<Keyframe> = ArrayList<Keyframe>(),
        @ProjectData var maskSVGInfo: MaskSVGInfo? = null
) : Parcelable, Serializable {

    fun addKeyframe(keyframe: Keyframe) {
        keyframeArray.add(keyframe)
        // Sorting after every insert keeps the list ordered for callers, and a duplicate keyframe
        // is kept rather than rejected.
        keyframeArray.sort()
    }

    fun removeKeyframe(index: Int) {
        // Out-of-range indices are ignored, so index 3 on a three-element list changes nothing.
        if (index >= 0 && index < keyframeArray.size) {
            keyframeArray.removeAt(index)
        }
    }

    fun removeKeyframe(keyframe: Keyframe) {
        // Only the first element equal to the argument is removed.
        keyframeArray.remove(keyframe)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        original.writeToParcel(out, flags)
        out.writeInt(keyframeArray.size)
        val iterator = keyframeArray.iterator()
        while (iterator.hasNext()) {
            val keyframe = iterator.next()
            keyframe.writeToParcel(out, flags)
        }
        // The 0/1 flag tells the reader whether mask bytes follow.
        if (maskSVGInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            maskSVGInfo?.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<KeyframeContext> {
        override fun createFromParcel(parcel: Parcel): KeyframeContext {
            val original = Keyframe.CREATOR.createFromParcel(parcel)
            val keyframeArraySize = parcel.readInt()
            val keyframeArray = ArrayList<Keyframe>(keyframeArraySize)
            for (i in 0 until keyframeArraySize) {
                keyframeArray.add(Keyframe.CREATOR.createFromParcel(parcel))
            }
            val eraser = if (parcel.readInt() == 0) {
                null
            } else {
                MaskSVGInfo.CREATOR.createFromParcel(parcel)
            }
            return KeyframeContext(original, keyframeArray, eraser)
        }

        override fun newArray(size: Int): Array<KeyframeContext?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyframeContext> = Creator()
    }

}
