/*
 * Audio variant of AIHistoryInput that holds a recorded file path and a duration. SerializedName
 * maps the fields to the snake_case JSON keys that `parse` reads, and parcel support is written by
 * hand.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import media.FileUtils
import com.google.gson.annotations.SerializedName

@Keep
data class AudioInput(

    @SerializedName("type")
    override val type: String = TYPE_AUDIO,

    @SerializedName("audio_path")
    val audioPath: String = "",

    @SerializedName("duration")
    val duration: Float = 0F
) : AIHistoryInput() {

    override suspend fun delete() {
        // An empty path skips deletion. Otherwise the path is removed recursively, whether it is a
        // file or a directory.
        if (audioPath.isNotEmpty()) {
            FileUtils.deleteRecursivelyByPath(audioPath)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(audioPath)
        dest.writeFloat(duration)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioInput> = object : Parcelable.Creator<AudioInput> {
            // Reads type, path and duration in the same order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): AudioInput {
                return AudioInput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<AudioInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
