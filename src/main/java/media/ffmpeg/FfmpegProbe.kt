package media.ffmpeg

import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.MediaInformationSession

/**
 * Reads a media file's container and stream information (ffprobe's fields).
 */
object FfmpegProbe {
    @JvmStatic
    fun probe(path: String): MediaInformationSession = FFprobeKit.getMediaInformation(path)
}
