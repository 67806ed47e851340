/*
 * Maps a timeline time to a time in a video slice's source file and picks the file to play: the
 * reversed copy for a reversed slice, else a valid preview copy, else the original.
 */
package app.media.source

import android.net.Uri

import com.fendevan.data.bean.VideoSlice

import java.io.File

import app.media2.SpeedCurve
import files.StringUtils

class VideoSliceMediaSource(media: VideoSlice) : MediaSource2 {

    private val videoSlice = media

    override fun getUri(): Uri {
        val videoPath = if (videoSlice.isReverse) {
            videoSlice.videoInfo.reverseVideoPath
        } else {
            if (videoSlice.videoInfo != null
                && StringUtils.isValidPath(videoSlice.videoInfo.previewVideoPath, true)
            ) {
                videoSlice.videoInfo.previewVideoPath
            } else {
                videoSlice.videoInfo.videoPath
            }
        }
        return Uri.fromFile(File(videoPath))
    }

    private fun mapTime(timeUs: Long, handleSpeed: Boolean): Long {
        // Times before the slice clamp to begin and times at or after its end clamp to end; with
        // startTimeUs 2000000 and begin 500000, a time of 3000000 maps to 1500000 without speed.
        return if (timeUs < videoSlice.startTimeUs) {
            videoSlice.begin
        } else if (timeUs >= videoSlice.endTimeUs) {
            videoSlice.end
        } else {
            val slicedTimeUs = timeUs - videoSlice.startTimeUs
            val adjustedTimeUs = if (handleSpeed) {
                // The offset into the slice is passed through the slice's speed curve before begin
                // is added.
                SpeedCurve.toSpeedAdjustedTime(videoSlice, slicedTimeUs)
            } else {
                slicedTimeUs
            }
            videoSlice.begin + adjustedTimeUs
        }
    }

    override fun toSourceTimeWithSpeed(timeUs: Long): Long {
        return mapTime(timeUs, true)
    }

    override fun toSourceTime(timeUs: Long): Long {
        return mapTime(timeUs, false)
    }
}
