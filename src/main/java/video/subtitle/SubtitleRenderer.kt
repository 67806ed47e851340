/*
 * Contract shared by the single and grouped subtitle renderers: set up, size, assign a subtitle,
 * draw one frame, release.
 */
package video.subtitle

import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

interface SubtitleRenderer {
    fun resize(width: Int, height: Int)
    fun draw(timeUs: Long, drawByFrameBuffer: Boolean, checkSkipRender: Boolean): Int
    fun isUninitialized(): Boolean
    fun setSubtitle(subtitle: BaseVideoTextureVideoDrawable?)
    fun destroy()
    fun init()
}
