/*
 * Renders a subtitle as a tree: a container drawable gets one child renderer per child, a nested
 * container gets a nested group one level deeper, and a plain video subtitle gets an optional
 * background renderer plus one for the subtitle itself. setSubtitle rebuilds the children only
 * when the subtitle is null, changes id or asks for a reset, and it queues the old children
 * instead of destroying them at once. draw destroys that queue first, then initializes and sizes
 * new children, and returns the SubtitleDrawer's render result for them. The size from resize is
 * kept so that children created later receive it.
 */
package video.subtitle

import app.subtitle.BitmapHolder
import app.subtitle.SubtitleDrawer
import app.video.buffers.PingPongFrameBuffers
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import java.util.concurrent.CopyOnWriteArrayList

class SubtitleRenderGroup(
    private val level: Int,
    private val proxyFrameBuffers: PingPongFrameBuffers?,
    private val proxySubtitleFilterBitmap: BitmapHolder,
    private val singleTrackOtherProxyFrameBuffers: PingPongFrameBuffers?) : SubtitleRenderer {

    private var initialized = false

    private var width: Int = 720
    private var height: Int = 720
    private var subtitle: BaseVideoTextureVideoDrawable? = null
    /**
     * -1 means nothing has been built yet; it is compared with the new subtitle's id to decide
     * whether the children need rebuilding.
     */
    private var lastSubtitleId: Int = -1
    private val children = CopyOnWriteArrayList<SubtitleRenderer>()
    private val drawer = SubtitleDrawer(level, proxyFrameBuffers, singleTrackOtherProxyFrameBuffers)
    //释放子
    private val pendingDestroy = CopyOnWriteArrayList<SubtitleRenderer>()

    private fun shouldSkipDraw(timeUs: Long): Boolean {
        // Unlike the single renderer, a group does not wait for resize, but its drawer must report
        // ready.
        return isBeforeSubtitleStart(timeUs) || drawer.isNotReady()
    }

    private fun isBeforeSubtitleStart(timeUs: Long): Boolean {
        val current = subtitle
        return current == null || timeUs < current.startTimeUs || !initialized
    }

    override fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        drawer.updateOutputSize(width, height)
        children.forEach { it.resize(width, height) }
    }

    override fun draw(timeUs: Long, drawByFrameBuffer: Boolean, checkSkipRender: Boolean): Int {
        // The queue is drained before the skip check, so replaced children are freed even on
        // frames that draw nothing.
        pendingDestroy.forEach { it.destroy() }
        pendingDestroy.clear()
        if (checkSkipRender && shouldSkipDraw(timeUs)) {
            return -1
        }
        // Children created by setSubtitle start uninitialized; here each one is initialized and
        // given the current size on its first draw.
        children.forEach {
            if (it.isUninitialized()) {
                it.init()
                it.resize(width, height)
            }
        }
        drawer.draw(subtitle!!, timeUs)
        return drawer.render(children, drawByFrameBuffer, timeUs, checkSkipRender)
    }

    override fun isUninitialized(): Boolean {
        return !initialized
    }

    override fun setSubtitle(subtitle: BaseVideoTextureVideoDrawable?) {
        this.subtitle = subtitle
        // Example: the same id with needReset false keeps the existing children; a new id, a reset
        // request or a null subtitle queues every child for destruction.
        if (subtitle == null || lastSubtitleId != subtitle.id || subtitle.needReset()) {
            subtitle?.finishReset()
            lastSubtitleId = subtitle?.id ?: -1
            pendingDestroy.addAll(children)
            children.clear()
            if (subtitle is BaseSubtitleTemplateContainer) {
                subtitle.getChildren().forEach {
                    // Only container children become nested groups at level + 1; every other child
                    // renders as a single drawable.
                    val subtitleRenderer = if (it is BaseSubtitleTemplateContainer) {
                        SubtitleRenderGroup(
                                level + 1,
                                proxyFrameBuffers,
                                proxySubtitleFilterBitmap,
                                singleTrackOtherProxyFrameBuffers)
                    } else {
                        SingleSubtitleRenderer(proxyFrameBuffers, proxySubtitleFilterBitmap)
                    }
                    subtitleRenderer.setSubtitle(it)
                    children.add(subtitleRenderer)
                }
            } else if (subtitle is VideoSubtitleDrawable) {
                // The background renderer is added before the subtitle's own renderer, so the
                // children list keeps that order.
                subtitle.getBackgroundDrawable()?.let { bg ->
                    val bgRenderer = SingleSubtitleRenderer(
                            proxyFrameBuffers, proxySubtitleFilterBitmap)
                    bgRenderer.setSubtitle(bg)
                    children.add(bgRenderer)
                }
                val subtitleRenderer = SingleSubtitleRenderer(
                        proxyFrameBuffers, proxySubtitleFilterBitmap)
                subtitleRenderer.setSubtitle(subtitle)
                children.add(subtitleRenderer)
            }
        }
    }


    override fun destroy() {
        initialized = false
        lastSubtitleId = -1
        pendingDestroy.forEach { it.destroy() }
        pendingDestroy.clear()
        children.forEach { it.destroy() }
        children.clear()
        drawer.release()
    }

    override fun init() {
        drawer.init()
        initialized = true
    }
}
