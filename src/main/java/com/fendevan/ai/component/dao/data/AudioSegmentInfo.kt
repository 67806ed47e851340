/*
 * Describes one audio segment: a remote URL, a local path, a start offset and a duration.
 * SerializedName maps the fields to snake_case JSON keys. Parcel support is written by hand and
 * must keep one field order on both sides.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AudioSegmentInfo(

    @SerializedName("audio_url")
    val audioUrl: String = "",

    @SerializedName("audio_path")
    val audioPath: String = "",

    @SerializedName("start")
    val start: Float = 0F,

    @SerializedName("duration")
    val duration: Float = 0F
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is url, path, start, duration. createFromParcel reads back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioUrl)
        dest.writeString(audioPath)
        dest.writeFloat(start)
        dest.writeFloat(duration)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioSegmentInfo> = object : Parcelable.Creator<AudioSegmentInfo> {
            override fun createFromParcel(parcel: Parcel): AudioSegmentInfo {
                // Positional reads mirror the write order. The `!!` relies on both String fields
                // being non-null.
                return AudioSegmentInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<AudioSegmentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
