/*
 * Holds the result of a greet generation: audio segments, the recipient, the topic, and a rendered
 * video with its duration and size. Gson reads and writes it under the SerializedName keys, and
 * Android passes it as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same
 * field order, with the segment count written just before the segments. delete passes the video
 * path and each non-empty segment audio path to StoragePathUtils.deleteDirectory.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.core.util.StoragePathUtils
import com.google.gson.annotations.SerializedName

@Keep
data class GreetOutput(
    @SerializedName("type") override val type: String = "greet",
    @SerializedName("audio_segments") val audioSegments: List<AudioSegmentInfo> = emptyList(),
    @SerializedName("recipient_name") val recipientName: String = "",
    @SerializedName("topic") val topic: String = "",
    @SerializedName("video_path") val videoPath: String = "",
    @SerializedName("video_duration") val videoDuration: Float = 0.0f,
    @SerializedName("video_width") val videoWidth: Int = 0,
    @SerializedName("video_height") val videoHeight: Int = 0,
) : AIHistoryOutput() {

    /**
     * Falls back to 16:9 unless both sizes are positive, so it never divides by zero; 1080 by 1920
     * gives 0.5625.
     */
    val aspectRatio: Float
        get() = when {
            videoWidth > 0 && videoHeight > 0 -> videoWidth.toFloat() / videoHeight.toFloat()
            else -> 16f / 9f
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The count goes first so the reader knows how many AudioSegmentInfo entries follow.
        dest.writeInt(audioSegments.size)
        audioSegments.forEach { segment ->
            segment.writeToParcel(dest, flags)
        }
        dest.writeString(recipientName)
        dest.writeString(topic)
        dest.writeString(videoPath)
        dest.writeFloat(videoDuration)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
    }

    override suspend fun delete() {
        // Empty paths are skipped. The video is handled first, then each segment's audio.
        if (videoPath.isNotEmpty()) {
            StoragePathUtils.deleteDirectory(videoPath)
        }
        audioSegments.forEach { segment ->
            if (segment.audioPath.isNotEmpty()) {
                StoragePathUtils.deleteDirectory(segment.audioPath)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GreetOutput> = object : Parcelable.Creator<GreetOutput> {
            override fun createFromParcel(parcel: Parcel): GreetOutput {
                // The !! throws if a null string arrives, but writeToParcel only writes non-null
                // fields.
                val type = parcel.readString()!!
                val segCount = parcel.readInt()
                // Each element call reads the next segment in order, so the count must match the
                // segments actually written or every later read shifts.
                val segs = MutableList(segCount) { AudioSegmentInfo.CREATOR.createFromParcel(parcel) }
                val recipientName = parcel.readString()!!
                val topic = parcel.readString()!!
                val videoPath = parcel.readString()!!
                val videoDuration = parcel.readFloat()
                val videoWidth = parcel.readInt()
                val videoHeight = parcel.readInt()
                return GreetOutput(
                    type = type,
                    audioSegments = segs,
                    recipientName = recipientName,
                    topic = topic,
                    videoPath = videoPath,
                    videoDuration = videoDuration,
                    videoWidth = videoWidth,
                    videoHeight = videoHeight,
                )
            }

            override fun newArray(size: Int): Array<GreetOutput?> = arrayOfNulls(size)
        }
    }
}
