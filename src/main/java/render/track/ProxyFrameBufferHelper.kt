/*
 * Wraps a ProxyFrameRenderer and forwards each call to one method on it: prepare maps to release
 * and recycle to init. This is why LayoutRenderGroup's flush frees the buffers and its
 * onInitialize creates them again.
 */
package render.track

import app.render.ProxyFrameRenderer
import app.video.buffers.PingPongFrameBuffers
import app.video.source.EditorComponentHolder
import app.video.source.EditorRenderer

class ProxyFrameBufferHelper(proxyFrameBuffers: PingPongFrameBuffers) {
    private val frameBuffers: ProxyFrameRenderer = ProxyFrameRenderer(proxyFrameBuffers)


    fun prepare() {
        frameBuffers.release()
    }

    fun recycle() {
        frameBuffers.init()
    }

    fun drawRenderers(
        renderers: List<EditorRenderer<EditorComponentHolder>>, timeUs: Long,
        drawByFrameBuffer: Boolean, checkSkipRender: Boolean
    ): Int {
        // The renderer list and flags pass through unchanged, and the return value is the
        // renderer's result.
        return frameBuffers.renderFrame(renderers, timeUs, drawByFrameBuffer, checkSkipRender)
    }

    fun resize(outputWidth: Int, outputHeight: Int) {
        frameBuffers.setOutputSize(outputWidth, outputHeight)
    }
}
