/*
 * Holds a video call result record that Gson can map through its JSON keys and that can be passed
 * between Android components as a Parcelable. delete passes the video path and each non-empty
 * audio segment path to StoragePathUtils.deleteDirectory. writeToParcel and
 * ParcelCreator.createFromParcel share one field order, and the audio segment list is written as a
 * count followed by each segment's own parcel data. The companion's create builds instances and
 * leaves type at its "video_call" default.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 视频通话输出数据
 */
@Keep
data class VideoCallOutput(
    @SerializedName("type")
    override val type: String = "video_call",

    @SerializedName("video_path")
    val videoPath: String = "",
    
    @SerializedName("video_url")
    val videoUrl: String = "",
    
    @SerializedName("audio_segments")
    val audioSegments: List<AudioSegmentInfo> = emptyList(),
    
    @SerializedName("caller_name")
    val callerName: String = "",
    
    @SerializedName("recipient_name")
    val recipientName: String = "",
    
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String = "",

    @SerializedName("topic")
    val topic: String = "",
    
    @SerializedName("is_incoming")
    val isIncoming: Boolean = true,
    
    @SerializedName("auto_answer_delay")
    val autoAnswerDelay: Double = 0.0,
) : AIHistoryOutput() {
    
    /**
     * Empty paths are skipped, so a record built only from defaults passes nothing to
     * deleteDirectory; segments are handled in list order.
     */
    override suspend fun delete() {
        // 删除视频文件
        if (videoPath.isNotEmpty()) {
            com.fendevan.core.util.StoragePathUtils.deleteDirectory(videoPath)
        }
        
        // 删除所有音频文件
        audioSegments.forEach { audioSegment ->
            if (audioSegment.audioPath.isNotEmpty()) {
                com.fendevan.core.util.StoragePathUtils.deleteDirectory(audioSegment.audioPath)
            }
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel layout that createFromParcel reads back, so adding, removing
     * or reordering a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(videoPath)
        dest.writeString(videoUrl)
        // The count comes first so the reader knows how many segment records follow; with two
        // segments, the parcel holds 2 and then two payloads written by AudioSegmentInfo itself.
        dest.writeInt(audioSegments.size)
        audioSegments.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(callerName)
        dest.writeString(recipientName)
        dest.writeString(thumbnailUrl)
        dest.writeString(topic)
        // True is stored as 1 and false as 0, and the reader maps any nonzero value back to true.
        dest.writeInt(if (isIncoming) 1 else 0)
        dest.writeDouble(autoAnswerDelay)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallOutput> = ParcelCreator()
        
        /**
         * 创建VideoCallOutput实例
         */
        fun create(
            videoPath: String,
            videoUrl: String,
            audioSegments: List<AudioSegmentInfo> = emptyList(),
            callerName: String = "",
            recipientName: String = "",
            thumbnailUrl: String = "",
            topic: String = "",
            isIncoming: Boolean,
            autoAnswerDelay: Double
        ): VideoCallOutput {
            // The type argument is not passed, so it always takes the constructor default;
            // isIncoming and autoAnswerDelay have no defaults in create and must be given.
            return VideoCallOutput(
                videoPath = videoPath,
                videoUrl = videoUrl,
                audioSegments = audioSegments,
                callerName = callerName,
                recipientName = recipientName,
                thumbnailUrl = thumbnailUrl,
                topic = topic,
                isIncoming = isIncoming,
                autoAnswerDelay = autoAnswerDelay,
            )
        }
    }
    
    class ParcelCreator : Parcelable.Creator<VideoCallOutput> {
        override fun createFromParcel(parcel: Parcel): VideoCallOutput {
            // The non-null assertions match writeToParcel, which writes non-null Kotlin strings; a
            // null string in the parcel makes this throw.
            val type = parcel.readString()!!
            val videoPath = parcel.readString()!!
            val videoUrl = parcel.readString()!!
            val audioSegmentsCount = parcel.readInt()
            // The list is presized to the count, and the loop relies on AudioSegmentInfo's creator
            // reading back exactly what its writeToParcel wrote, so callerName and the reads after
            // it start in the right place.
            val audioSegments = ArrayList<AudioSegmentInfo>(audioSegmentsCount)
            repeat(audioSegmentsCount) {
                audioSegments.add(AudioSegmentInfo.CREATOR.createFromParcel(parcel))
            }
            val callerName = parcel.readString()!!
            val recipientName = parcel.readString()!!
            val thumbnailUrl = parcel.readString()!!
            val topic = parcel.readString()!!
            val isIncoming = parcel.readInt() != 0
            val autoAnswerDelay = parcel.readDouble()
            
            // Unlike create, this path takes type from the parcel, so a restored record keeps
            // whatever type string was written.
            return VideoCallOutput(
                type = type,
                videoPath = videoPath,
                videoUrl = videoUrl,
                audioSegments = audioSegments,
                callerName = callerName,
                recipientName = recipientName,
                thumbnailUrl = thumbnailUrl,
                topic = topic,
                isIncoming = isIncoming,
                autoAnswerDelay = autoAnswerDelay
            )
        }       

        override fun newArray(size: Int): Array<VideoCallOutput?> {
            return arrayOfNulls(size)
        }
    }
}
