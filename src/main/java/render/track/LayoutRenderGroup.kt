/*
 * Renders layout containers (MelsaVexLayoutComponent or GridLayoutComponent) by drawing all child
 * renderers through a ProxyFrameBufferHelper built on the supplied ping-pong frame buffers. Size
 * changes resize the helper's output. flush releases its buffers, and the next init re-creates
 * them through onInitialize.
 */
package render.track

import app.video.buffers.PingPongFrameBuffers
import app.video.source.EditorComponentHolder
import app.video.source.EditorComponentWrapper
import app.video.source.EditorRenderer
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.GridLayoutComponent

class LayoutRenderGroup(
    proxyFrameBuffers: PingPongFrameBuffers,
    createTrackRenderer: (EditorComponent, Long, Boolean) -> EditorRenderer<EditorComponentHolder>?,
    releaseRenderer: (EditorRenderer<EditorComponentHolder>) -> Unit
) :
    BaseRenderGroup<EditorContainerComponent>(createTrackRenderer, releaseRenderer) {
    private var frameBuffers: ProxyFrameBufferHelper

    init {
        frameBuffers = ProxyFrameBufferHelper(proxyFrameBuffers)
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        // The base call stores the size and resizes the children before the helper's output size
        // is updated to match.
        super.setSurfaceSize(width, height)
        frameBuffers.resize(width, height)
    }

    override fun flush() {
        super.flush()
        frameBuffers.prepare()
    }

    override fun onInitialize() {
        frameBuffers.recycle()
    }

    override fun render(
        timeUs: Long, drawByFrameBuffer: Boolean, checkSkipRender: Boolean,
        lastBlendTextureId: Int
    ): Int {
        // Returns -1 only when skipping is requested and shouldSkip holds. With checkSkipRender
        // false, the children are drawn even if the group is not initialized, and the result is
        // whatever the helper returns.
        if (checkSkipRender && shouldSkip(timeUs)) {
            return -1
        }
        return frameBuffers.drawRenderers(
            renderers,
            timeUs,
            drawByFrameBuffer,
            checkSkipRender
        )
    }

    override fun acceptsSource(source: EditorComponentHolder): Boolean {
        // Only wrappers are checked; other holders are refused before their component is
        // inspected.
        if (source !is EditorComponentWrapper<*>) {
            return false
        }

        val wrapper: EditorComponentWrapper<*> = source as EditorComponentWrapper<*>
        return (wrapper.editorComponent is MelsaVexLayoutComponent
                || wrapper.editorComponent is GridLayoutComponent)
    }
}
