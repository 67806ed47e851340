package media

import android.net.Uri
import com.fendevan.data.bean.DalnoRel
import app.media.source.MediaSource2
import app.media.source.DalnoRelMediaSource

/**
 * The URI and time mapping come from a DalnoRelMediaSource built once from the constructor's
 * media.
 */
class VideoTrackItem(private var media: DalnoRel, private var renderOrder: Int = 0) : PlayerMediaSource<DalnoRel>(), MediaSource2 {

    private val source = DalnoRelMediaSource(media)

    /**
     * Returns renderOrder (0 by default), not a media type constant.
     */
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

    override fun getItem(): DalnoRel {
        return media
    }
}
