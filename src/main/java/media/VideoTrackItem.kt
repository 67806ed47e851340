/*
 * Presents a VideoSlice as a playable source. The URI and timeline-to-source time mapping come
 * from a VideoSliceMediaSource built once from the constructor's slice. The media type reports the
 * given renderOrder, which defaults to 0.
 */
package media

import android.net.Uri
import com.fendevan.data.bean.VideoSlice
import app.media.source.MediaSource2
import app.media.source.VideoSliceMediaSource

class VideoTrackItem(private var media: VideoSlice, private var renderOrder: Int = 0) : PlayerMediaSource<VideoSlice>(), MediaSource2 {

    private val source = VideoSliceMediaSource(media)

    override fun getMediaType(): Int {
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

    override fun getItem(): VideoSlice {
        return media
    }
}
