/*
 * Maps timeline times onto a clip of an audio file and exposes that file's URI; both time mappings
 * give the same result.
 */
package app.media.source

import android.net.Uri

import com.fendevan.data.bean.AudioInfo

import media.FileUtils

class AudioMediaSource(media: AudioInfo) : MediaSource2 {

    private val audioInfo = media

    override fun getUri(): Uri {
        return FileUtils.getFileUriFromPath(audioInfo.path)
    }

    override fun toSourceTimeWithSpeed(timeUs: Long): Long {
        return toSourceTime(timeUs)
    }

    /**
     * Times are clamped to the clip. For example, with startTimeUs 1000 and begin 500, a timeUs of
     * 1300 gives 800.
     */
    override fun toSourceTime(timeUs: Long): Long {
        return if (timeUs < audioInfo.startTimeUs) {
            audioInfo.begin
        } else if (timeUs >= audioInfo.endTimeUs) {
            audioInfo.end
        } else {
            audioInfo.begin + (timeUs - audioInfo.startTimeUs)
        }
    }
}
