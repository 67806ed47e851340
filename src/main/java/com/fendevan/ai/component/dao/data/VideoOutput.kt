/*
 * Describes a generated video result as an AIHistoryOutput whose fields carry Gson names and can
 * also travel through a Parcel. The companion CREATOR rebuilds an instance by reading fields in
 * the same order that writeToParcel writes them, so the two must change together. create fills
 * every field except type, which keeps its "video" default. aspectRatio divides width by height
 * with a 16:9 fallback, and delete removes the stored video and thumbnail paths.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.core.util.StoragePathUtils
import com.google.gson.annotations.SerializedName

/**
 * Video 输出数据
 *
 */
@Keep
data class VideoOutput(
    @SerializedName("type")
    override val type: String = "video",

    @SerializedName("video_url")
    val videoUrl: String = "",

    @SerializedName("video_path")
    val videoPath: String = "",

    @SerializedName("thumbnail_path")
    val thumbnailPath: String = "",

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String = "",

    @SerializedName("duration")
    val duration: Float = 0f,

    @SerializedName("video_width")
    val videoWidth: Int = 0,

    @SerializedName("video_height")
    val videoHeight: Int = 0
) : AIHistoryOutput() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoOutput> =
            object : Parcelable.Creator<VideoOutput> {
                // Reads fields in writeToParcel's order; the !! makes a null string from the
                // parcel throw rather than produce an empty field.
                override fun createFromParcel(parcel: Parcel): VideoOutput =
                    VideoOutput(
                        type = parcel.readString()!!,
                        videoUrl = parcel.readString()!!,
                        videoPath = parcel.readString()!!,
                        thumbnailPath = parcel.readString()!!,
                        thumbnailUrl = parcel.readString()!!,
                        duration = parcel.readFloat(),
                        videoWidth = parcel.readInt(),
                        videoHeight = parcel.readInt()
                    )

                override fun newArray(size: Int): Array<VideoOutput?> = Array(size) { null }
            }

        /**
         * 创建 VideoOutput
         */
        fun create(
            videoUrl: String,
            videoPath: String,
            thumbnailPath: String = "",
            thumbnailUrl: String = "",
            duration: Float = 0f,
            videoWidth: Int = 0,
            videoHeight: Int = 0
        ): VideoOutput {
            return VideoOutput(
                videoUrl = videoUrl,
                videoPath = videoPath,
                thumbnailPath = thumbnailPath,
                thumbnailUrl = thumbnailUrl,
                duration = duration,
                videoWidth = videoWidth,
                videoHeight = videoHeight
            )
        }
    }

    /**
     * 获取视频宽高比
     */
    val aspectRatio: Float
        get() = if (videoWidth > 0 && videoHeight > 0) {
            // For 1920x1080 this gives 1920/1080 ≈ 1.78; a zero or negative side falls through to
            // the default instead.
            videoWidth.toFloat() / videoHeight
        } else {
            16f / 9f // 默认 16:9
        }

    /**
     * 删除相关文件
     */
    override suspend fun delete() {
        // Empty paths are skipped, so deleteDirectory is only called for paths that were set.
        if (videoPath.isNotEmpty()) {
            StoragePathUtils.deleteDirectory(videoPath)
        }
        if (thumbnailPath.isNotEmpty()) {
            StoragePathUtils.deleteDirectory(thumbnailPath)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(videoUrl)
        dest.writeString(videoPath)
        dest.writeString(thumbnailPath)
        dest.writeString(thumbnailUrl)
        dest.writeFloat(duration)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
    }
}
