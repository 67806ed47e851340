/*
 * Renders one subtitle drawable through a SubtitleProxyRenderer into a texture it owns. init sets
 * up the proxy and creates the texture, and only a positive texture id marks it initialized;
 * resize stores the size and passes it to the proxy and the current subtitle. When asked to check,
 * draw returns -1 until it is initialized, resized, has a subtitle and the time has reached that
 * subtitle's start time. Otherwise it draws the subtitle at that time and returns the result of
 * the proxy's renderFrame.
 */
package video.subtitle

import android.opengl.GLES20
import app.subtitle.BitmapHolder
import app.subtitle.SubtitleProxyRenderer
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

class SingleSubtitleRenderer(
        proxyFrameBuffers: PingPongFrameBuffers?,
        proxySubtitleFilterBitmap: BitmapHolder) : SubtitleRenderer {
    private val proxyRenderer = SubtitleProxyRenderer(proxyFrameBuffers, proxySubtitleFilterBitmap)
    private var initialized = false
    private var textureId: Int = -1
    private var subtitle: BaseVideoTextureVideoDrawable? = null
    private var resized: Boolean = false
    private var width: Int = 720
    private var height: Int = 720

    private fun shouldSkipDraw(timeUs: Long): Boolean {
        return !initialized  || subtitle == null || !resized || timeUs < subtitle!!.startTimeUs
    }

    override fun resize(width: Int, height: Int) {
        resized = true
        this.width = width
        this.height = height
        proxyRenderer.setContainerSize(width, height)
        subtitle?.setContainerSize(width, height)
    }

    override fun draw(timeUs: Long, drawByFrameBuffer: Boolean, checkSkipRender: Boolean): Int {
        if (checkSkipRender && shouldSkipDraw(timeUs)) {
            return -1
        }
        // Callers passing checkSkipRender as false must already have set a subtitle, since the
        // non-null assertion throws otherwise.
        proxyRenderer.drawSubtitle(subtitle!!, timeUs)
        return proxyRenderer.renderFrame(textureId, drawByFrameBuffer, timeUs, true)
    }

    override fun isUninitialized(): Boolean {
        return !initialized
    }

    override fun setSubtitle(subtitle: BaseVideoTextureVideoDrawable?) {
        this.subtitle = subtitle
        proxyRenderer.setSubtitle(subtitle)
    }

    override fun destroy() {
        initialized = false
        proxyRenderer.release()
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    override fun init() {
        proxyRenderer.initRenderer()
        textureId = GpuUtils.createTextureID(false)
        // An invalid texture leaves the renderer uninitialized
        if(textureId <= 0) {
            return
        }
        initialized = true
    }
}
