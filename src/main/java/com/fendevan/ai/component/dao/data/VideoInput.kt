/*
 * Holds a video input record made of a path, a thumbnail path and a duration, which Gson can map
 * through its JSON keys and which is also Parcelable. delete passes each non-empty path to
 * StoragePathUtils.deleteDirectory, and the creator reads the four fields in the same order that
 * writeToParcel writes them.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 视频输入数据
 */
@Keep
data class VideoInput(
    @SerializedName("type")
    override val type: String = "video",

    @SerializedName("video_path")
    val videoPath: String = "",
    
    @SerializedName("thumbnail_path")
    val thumbnailPath: String = "",
    
    @SerializedName("duration")
    val duration: Float = 0.0f,
) : AIHistoryInput() {
    
    /**
     * Each path is checked on its own, so an empty thumbnailPath does not stop the video path from
     * being passed on, and the reverse also holds.
     */
    override suspend fun delete() {
        // 删除视频文件
        if (videoPath.isNotEmpty()) {
            com.fendevan.core.util.StoragePathUtils.deleteDirectory(videoPath)
        }
        
        // 删除缩略图文件
        if (thumbnailPath.isNotEmpty()) {
            com.fendevan.core.util.StoragePathUtils.deleteDirectory(thumbnailPath)
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader follows this exact order, so duration is read as a float only after type and the
     * two path strings; reordering one side alone misreads every field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(videoPath)
        dest.writeString(thumbnailPath)
        dest.writeFloat(duration)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInput> = ParcelCreator()
    }
    
    class ParcelCreator : Parcelable.Creator<VideoInput> {
        override fun createFromParcel(parcel: Parcel): VideoInput {
            return VideoInput(
                type = parcel.readString()!!,
                videoPath = parcel.readString()!!,
                thumbnailPath = parcel.readString()!!,
                duration = parcel.readFloat(),
            )
        }
        
        override fun newArray(size: Int): Array<VideoInput?> {
            return arrayOfNulls(size)
        }
    }
}
