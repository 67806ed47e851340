/*
 * Presents an AudioInfo as a playable source. The URI and timeline-to-source time mapping come
 * from an AudioMediaSource built once from the constructor's media. The renderOrder given at
 * construction is returned as the media type.
 */
package media

import android.net.Uri
import com.fendevan.data.bean.AudioInfo
import app.media.source.AudioMediaSource
import app.media.source.MediaSource2

class AudioTrackItem(private var media: AudioInfo, private var renderOrder: Int) : PlayerMediaSource<AudioInfo>(), MediaSource2 {
    private val source = AudioMediaSource(media)

    override fun getMediaType(): Int {
        // Returns the caller-supplied renderOrder, not a value derived from the audio.
        return renderOrder
    }

    override fun getUri(): Uri {
        return source.getUri()
    }

    override fun toSourceTimeWithSpeed(timelineUs: Long): Long {
        return source.toSourceTimeWithSpeed(timelineUs)
    }

    override fun toSourceTime(timelineUs: Long): Long {
        return source.toSourceTime(timelineUs)
    }

    override fun getItem(): AudioInfo {
        return media
    }
}
