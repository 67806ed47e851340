package app.video.media

import android.net.Uri
import com.fendevan.core.util.PathChecks
import com.fendevan.core.util.SpeedCurves
import com.fendevan.data.bean.VideoSlice
import java.io.File

/**
 * 将视频片段的相对时间映射到源数据上
 */
class VideoSliceMapper(private val slice: VideoSlice) : TimeMapper {
    /**
     * Times before the slice clamp to begin, at or after endTimeUs to end; e.g. startTimeUs 1000,
     * begin 5000, input 1500 without speed gives 5500.
     */
    private fun mapTime(timeUs: Long, handleSpeed: Boolean): Long {
        return when {
            timeUs < slice.startTimeUs -> slice.begin
            timeUs < slice.endTimeUs -> {
                val relativeTime = timeUs - slice.startTimeUs
                val positionTime = if (handleSpeed) {
                    SpeedCurves.mapPositionWithSpeeds(slice, relativeTime)
                } else {
                    relativeTime
                }
                slice.begin + positionTime
            }
            else -> slice.end
        }
    }

    override fun speedAt(timeUs: Long): Float {
        val relativeTime = timeUs - slice.startTimeUs
        // Position within the slice as a fraction, e.g. 500 into a 2000 duration gives 0.25.
        val ratio = relativeTime * 1f / slice.durationUs
        return SpeedCurves.getSpeedAt(slice.speeds, ratio, slice.speed)
    }

    /**
     * 直接转换倍速时间
     * @param timeUs 时间，单位：微秒
     */
    override fun toSourceTime(timeUs: Long): Long {
        return mapTime(timeUs, true)
    }

    /**
     * 直接转换倍速时间[timeUs],不处理倍速
     * @param timeUs 时间，单位：微秒
     */
    override fun toSourceTimeRaw(timeUs: Long): Long {
        return mapTime(timeUs, false)
    }

    override fun sourceUri(): Uri {
        // Reverse slices read reverseVideoPath; otherwise the preview file is used when PathChecks
        // accepts it, else videoPath.
        val uriPath = if (slice.isReverse) {
            slice.videoInfo.reverseVideoPath
        } else if (slice.videoInfo != null && PathChecks.isUsable(
                slice.videoInfo.previewVideoPath,
                true
            )
        ) {
            slice.videoInfo.previewVideoPath
        } else {
            slice.videoInfo.videoPath
        }
        return Uri.fromFile(File(uriPath))
    }
}
