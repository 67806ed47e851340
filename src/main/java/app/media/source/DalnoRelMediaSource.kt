package app.media.source

import android.net.Uri

import com.fendevan.data.bean.DalnoRel

import java.io.File

import app.media2.SpeedCurve
import files.StringUtils

class DalnoRelMediaSource(media: DalnoRel) : MediaSource2 {

    private val dalnoRel = media

    override fun getUri(): Uri {
        // Reversed slices always play reverseVideoPath. Forward slices prefer a valid
        // previewVideoPath over videoPath.
        val videoPath = if (dalnoRel.isReverse) {
            dalnoRel.videoInfo.reverseVideoPath
        } else {
            if (dalnoRel.videoInfo != null
                && StringUtils.isValidPath(dalnoRel.videoInfo.previewVideoPath, true)
            ) {
                dalnoRel.videoInfo.previewVideoPath
            } else {
                dalnoRel.videoInfo.videoPath
            }
        }
        return Uri.fromFile(File(videoPath))
    }

    /**
     * Before the slice, this returns begin, and at or after endTimeUs it returns end. Inside the
     * slice, the offset from startTimeUs can go through SpeedCurve. For example, with start 1s and
     * begin 4s, 3s maps to 6s without speed.
     */
    private fun mapTime(timeUs: Long, handleSpeed: Boolean): Long {
        return if (timeUs < dalnoRel.startTimeUs) {
            dalnoRel.begin
        } else if (timeUs >= dalnoRel.endTimeUs) {
            dalnoRel.end
        } else {
            val slicedTimeUs = timeUs - dalnoRel.startTimeUs
            val adjustedTimeUs = if (handleSpeed) {
                SpeedCurve.toSpeedAdjustedTime(dalnoRel, slicedTimeUs)
            } else {
                slicedTimeUs
            }
            dalnoRel.begin + adjustedTimeUs
        }
    }

    override fun toSourceTimeWithSpeed(timeUs: Long): Long {
        return mapTime(timeUs, true)
    }

    override fun toSourceTime(timeUs: Long): Long {
        return mapTime(timeUs, false)
    }
}
