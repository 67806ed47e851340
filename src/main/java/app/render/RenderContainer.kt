/*
 * Renders a tree of subtitle drawables. Binding a drawable rebuilds the child nodes: template
 * containers become nested containers, and other drawables become texture nodes. Each render draws
 * this container's own drawable through a SubtitleDrawer and then hands the children to it for
 * compositing. Children replaced by a rebind are parked in pendingChildren and destroyed at the
 * start of the next render or on destroy. Children are initialized lazily during render and sized
 * to the container's current size. A non-null drawable must be bound before render is called with
 * checkSkipRender off.
 */
package app.render

import app.gpu.FrameBufferManagerImpl
import app.subtitle.render.BitmapHolder
import app.subtitle.render.SubtitleDrawer
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import java.util.concurrent.CopyOnWriteArrayList

class RenderContainer(
        private val level: Int,
        private val proxyFrameBuffers: FrameBufferManagerImpl?,
        private val proxySubtitleFilterBitmap: BitmapHolder,
        private val singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl?
) : RenderNode2 {

    private var drawable: BaseVideoTextureVideoDrawable? = null
    /**
     * This is the id the current children were built for; -1 means none, so the next bind of a
     * drawable with any other id rebuilds.
     */
    private var drawableId = -1
    private val children = CopyOnWriteArrayList<RenderNode2>()
    /**
     * This list holds children dropped by a rebind, which stay alive until the next render or
     * destroy releases them.
     */
    private val pendingChildren = CopyOnWriteArrayList<RenderNode2>()

    // 用于处理底层公共字幕/渲染流程
    private val compositor = SubtitleDrawer(level, proxyFrameBuffers, singleTrackOtherProxyFrameBuffers)

    /**
     * These defaults apply until resize is called; children read the size stored here when they
     * initialize.
     */
    private var width = 720
    private var height = 720

    private var initialized = false

    private fun shouldSkipRender(timeUs: Long): Boolean {
        return isNotReadyAt(timeUs) || compositor.isNotReady()
    }

    /**
     * Returns true when no drawable is bound, the time is before the drawable's start, or init has
     * not run.
     */
    private fun isNotReadyAt(timeUs: Long): Boolean {
        drawable?.let {
            return timeUs < it.startTimeUs || !initialized
        }
        return true
    }

    override fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        compositor.setOutputSize(width, height)
        children.forEach {
            it.resize(width, height)
        }
    }

    override fun bindDrawable(drawable: BaseVideoTextureVideoDrawable?) {
        this.drawable = drawable
        // 一般情况：比较id就好了，有可能当前绑定的只是个null,当前render尺寸继承自父容器
        if (drawable == null || drawable.id != drawableId || drawable.needReset()) {
            drawable?.finishReset()
            drawableId = drawable?.id ?: -1
            // Old children are moved here rather than destroyed, so their release happens at the
            // start of render.
            pendingChildren.addAll(children)
            children.clear()
            if (drawable is BaseSubtitleTemplateContainer) {
                drawable.children.forEach {
                    val node: RenderNode2 =
                            if (it is BaseSubtitleTemplateContainer) RenderContainer(
                                    level + 1,
                                    proxyFrameBuffers,
                                    proxySubtitleFilterBitmap,
                                    singleTrackOtherProxyFrameBuffers
                            )
                            else TextureRenderNode(proxyFrameBuffers, proxySubtitleFilterBitmap)
                    node.bindDrawable(it)
                    children.add(node)
                }
            } else if (drawable is VideoSubtitleDrawable) {
                // When a subtitle has a background, the background node is added before the node
                // for the subtitle itself.
                drawable.backgroundDrawable?.let {
                    children.add(TextureRenderNode(proxyFrameBuffers, proxySubtitleFilterBitmap).apply { bindDrawable(it) })
                }
                children.add(TextureRenderNode(proxyFrameBuffers, proxySubtitleFilterBitmap).apply { bindDrawable(drawable) })
            }
        }
    }

    override fun render(
            timeUs: Long,
            drawByFrameBuffer: Boolean,
            checkSkipRender: Boolean
    ): Int {
        // 释放之前待释放的资源
        pendingChildren.forEach {
            // Pending children are released even when this frame is then skipped.
            it.destroy()
        }
        pendingChildren.clear()
        if (checkSkipRender && shouldSkipRender(timeUs)) {
            return -1
        }
        // 遍历显示的时候初始化
        children.forEach {
            if (it.needsInit()) {
                // 记得初始化的时候resize
                it.init()
                // Children created by a bind missed earlier resize calls, so each gets the
                // container size right after its first init.
                it.resize(width, height)
            }
        }
        // This throws if no drawable is bound and skip checking was off.
        compositor.drawSubtitle(drawable!!, timeUs)
        return compositor.render(
                children,
                drawByFrameBuffer,
                timeUs,
                checkSkipRender
        )
    }

    override fun needsInit() = !initialized

    override fun destroy() {
        // This resets the node to its uninitialized state, and resetting drawableId makes the next
        // bind rebuild the children.
        initialized = false
        drawableId = -1
        pendingChildren.forEach {
            it.destroy()
        }
        pendingChildren.clear()
        children.forEach {
            it.destroy()
        }
        children.clear()
        compositor.release()
    }

    override fun init() {
        // Only the compositor is set up here; the children initialize themselves during render.
        compositor.init()
        initialized = true
    }
}
