// PLAIN STAND-IN, part of the render-engine stand-in (see com/fendevan/videoplayer/GLVideoPlayer.kt):
// the renderer GLVideoPlayer creates for a sticker that holds a draft. The engine's own one,
// app.preview.cache.SliceVideoRenderer, stays left out with the engine. This one keeps what it is
// bound to and draws nothing.
package preview

import app.media.source.ReleasableMediaSource
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.videoplayer.PlayerControl

class ClipRenderer {
    private var draft: Draft? = null
    private var source: ReleasableMediaSource<VideoSlice>? = null
    private var timeUs = 0L
    private var listener: PlayerControl.PlayerEvents? = null

    fun onSurfaceCreated() = Unit

    fun onSurfaceChanged(width: Int, height: Int) = Unit

    fun bindSlice(draft: Draft?, source: ReleasableMediaSource<VideoSlice>?, timeUs: Long) {
        this.draft = draft
        this.source = source
        this.timeUs = timeUs
    }

    fun setPlayerListener(listener: PlayerControl.PlayerEvents) {
        this.listener = listener
    }
}
