/*
 * Draws one bound drawable into its own GL texture through a SubtitleRenderer. A frame is drawn
 * only once init has created the texture, resize has set the size, a drawable is bound and the
 * time has reached the drawable's start, unless the caller turns the skip check off. destroy
 * releases the renderer and deletes the texture, but it keeps the bound drawable and the sized
 * flag.
 */
package app.render

import android.opengl.GLES20
import app.gpu.FrameBufferManagerImpl
import app.subtitle.render.BitmapHolder
import app.subtitle.render.SubtitleRenderer
import com.fendevan.videogenerator.gles.util.GpuUtils
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

class TextureRenderNode(
    proxyFrameBuffers: FrameBufferManagerImpl?,
    proxySubtitleFilterBitmap: BitmapHolder,
) : RenderNode2 {

    private var drawable: BaseVideoTextureVideoDrawable? = null

    private val frameBufferRenderer =
        SubtitleRenderer(proxyFrameBuffers, proxySubtitleFilterBitmap)
    private var textureId = -1

    private var initialized = false
    private var sized = false

    private var width = 720
    private var height = 720

    private fun shouldSkipRender(timeUs: Long): Boolean {
        drawable?.let {
            return timeUs < it.startTimeUs ||
                    !initialized ||
                    !sized
        }
        return true
    }

    override fun resize(width: Int, height: Int) {
        // Once set by the first resize, sized stays true even after destroy.
        sized = true
        this.width = width
        this.height = height
        frameBufferRenderer.setContainerSize(width, height)
        // The bound drawable also receives the size; with none bound, only the renderer does.
        drawable?.setContainerSize(width, height)
    }

    override fun bindDrawable(drawable: BaseVideoTextureVideoDrawable?) {
        this.drawable = drawable
        frameBufferRenderer.bindDrawable(drawable)
    }

    override fun render(
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
    ): Int {
        if (checkSkipRender && shouldSkipRender(timeUs)) {
            return -1
        }
        // This throws when no drawable is bound and skip checking was off.
        frameBufferRenderer.drawSubtitle(drawable!!, timeUs)
        return frameBufferRenderer.renderFrame(textureId, drawByFrameBuffer, timeUs, true)
    }

    override fun needsInit(): Boolean {
        return !initialized
    }

    override fun destroy() {
        initialized = false
        frameBufferRenderer.release()
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    override fun init() {
        frameBufferRenderer.init()
        textureId = GpuUtils.createTextureID(false)
        // A non-positive id leaves the node uninitialized, so needsInit stays true and a parent
        // container calls init again on its next render.
        if (textureId <= 0) return
        initialized = true
    }
}
