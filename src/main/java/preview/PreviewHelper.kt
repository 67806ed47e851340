package preview

import android.graphics.Bitmap
import app.video.util.SliceTransitionHelper
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.SliceTransition
import com.fendevan.videoplayer.EditorVideoView

/**
 * Brings a player's preview up to date for one moment of a draft: the current slice's filter and
 * parameters, and the transition drawn at that moment (the draft's opening and closing transitions,
 * or the one into the next slice).
 */
object PreviewHelper {

    /**
     * Without a current slice nothing changes. The player draws the frame itself; the cover (the
     * draft's thumbnail) is not drawn here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updatePreview(
        timeUs: Long,
        slice: VideoSlice?,
        nextSlice: VideoSlice?,
        videoView: EditorVideoView,
        beginTransition: SliceTransition?,
        endTransition: SliceTransition?,
        cover: Bitmap?
    ) {
        if (slice == null) return
        videoView.setParamByVideoSlice(slice)
        SliceTransitionHelper.updateDrawTransition(
            timeUs,
            slice,
            nextSlice,
            videoView,
            beginTransition,
            endTransition,
            videoView.durationUs
        )
        if (!videoView.isPlaying()) {
            videoView.requestRender()
        }
    }
}
