/*
 * Groups a container component's child renderers under one player-like renderer. Lifecycle calls
 * (prepare, pause, start, stop, seek, refresh) run the base behaviour first and then go to each
 * child. setSource rebuilds the child list through the createTrackRenderer factory and hands old
 * children to releaseRenderer, while setSurfaceSize pushes the size to the container and to every
 * child. Drawing is gated by shouldSkip, which needs a container, a size that has been set, a
 * visible container and a finished init. Subclasses supply onInitialize, which init runs once
 * before initializing the children.
 */
package render.track

import app.video.source.BasePlayer2
import app.video.source.ContainerRenderer
import app.video.source.EditorComponentHolder
import app.video.source.EditorComponentWrapper
import app.video.source.EditorRenderer
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseRenderGroup<T : EditorContainerComponent>(
    private val createTrackRenderer: (EditorComponent, Long, Boolean) -> EditorRenderer<EditorComponentHolder>?,
    private val releaseRenderer: (EditorRenderer<EditorComponentHolder>) -> Unit
) : BasePlayer2(), ContainerRenderer<T> {
    private var container: T? = null
    /**
     * CopyOnWriteArrayList lets the lifecycle loops iterate over a snapshot while setSource clears
     * and refills the list.
     */
    protected val renderers: CopyOnWriteArrayList<EditorRenderer<EditorComponentHolder>> = CopyOnWriteArrayList()
    /**
     * 720 x 720 is used until setSurfaceSize is first called.
     */
    private var width = 720
    private var height = 720
    private var source: EditorComponentWrapper<T>? = null
    private var initialized = false
    private var sizeChanged: Boolean = false

    /**
     * The group reports no duration or frames of its own.
     */
    override val duration: Int
        get() = 0
    override val frameCount: Int
        get() = 0

    abstract fun onInitialize()

    override fun setSurfaceSize(width: Int, height: Int) {
        // sizeChanged is set on the first call or when the size differs from the stored one,
        // and nothing here clears it. Until it is set, shouldSkip returns true.
        if (!sizeChanged || this.width != width || this.height != height) {
            sizeChanged = true
            this.width = width
            this.height = height
        }
        if (this.container != null) {
            this.container!!.setContainerSize(width, height)
        }
        for (renderer in renderers) {
            renderer.setSurfaceSize(width, height)
        }
    }

    override fun flush() {
        // Only the flag is cleared: the next init runs onInitialize again and re-inits every
        // child, and until then renderFrameAt and shouldSkip both return true.
        initialized = false
    }


    override val uUID: String?
        get() {
            if (container != null) {
                return container!!.getUUID()
            }
            return null
        }

    override fun renderFrameAt(timeUs: Long): Boolean {
        // Draws nothing itself; the result is true when shouldSkip is true or init has not run.
        return shouldSkip(timeUs) || !initialized
    }

    override fun getChildren(): List<EditorRenderer<*>?> {
        return renderers
    }

    override fun init() {
        // The guard makes repeated init calls no-ops. onInitialize runs before the children so
        // that subclass resources exist first.
        if (initialized) {
            return
        }
        onInitialize()
        for (renderer in renderers) {
            renderer.init()
        }
        initialized = true
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

    override fun prepare() {
        super.prepare()
        for (renderer in renderers) {
            renderer.prepare()
        }
    }

    override fun pause() {
        super.pause()
        for (renderer in renderers) {
            renderer.pause()
        }
    }

    override fun refresh(force: Boolean) {
        super.refresh(force)
        for (renderer in renderers) {
            renderer.refresh(force)
        }
    }

    override fun seekTo(timeUs: Long, force: Boolean) {
        super.seekTo(timeUs, force)
        for (renderer in renderers) {
            renderer.seekTo(timeUs, force)
        }
    }

    protected fun getContainer() = container

    protected fun shouldSkip(timeUs: Long): Boolean {
        // && binds tighter than ||, so this is container == null, or size not yet set, or
        // container not visible, or not initialized. Example: with a visible container, a size set
        // and init done, it returns false; hiding the container makes it true.
        return container == null || !sizeChanged || (container != null && !container!!.isVisibleComponent || !initialized)
    }

    override fun setSource(source: EditorComponentWrapper<T>?, timeUs: Long, needRender: Boolean) {
        // Passing the same wrapper again keeps the existing children. Passing null releases all of
        // them and leaves the container null.
        if (this.source == source) {
            return
        }
        this.source = source
        for (renderer in renderers) {
            // Old children go to the releaseRenderer callback rather than their own release before
            // the list is cleared.
            releaseRenderer.invoke(renderer)
        }
        renderers.clear()
        val container = source?.editorComponent
        this.container = container as T?
        if (container != null) {
            // Load children
            val children = container.getChildren()
            if (children != null) {
                // Children are added in order, and those for which the factory returns null are
                // dropped, so renderers can be shorter than the child list.
                for (component in children) {
                    val renderer =
                        this.createTrackRenderer.invoke(
                            component,
                            timeUs,
                            needRender
                        )
                    if (renderer != null) {
                        renderers.add(renderer)
                    }
                }
            }
        }
    }

    override fun release(isDestroy: Boolean) {
        // Children are released but stay in the list, and the container and source are kept.
        for (renderer in renderers) {
            renderer.release(isDestroy)
        }
    }

    override fun reset() {
        // Uses ContainerRenderer's reset rather than BasePlayer2's.
        super<ContainerRenderer>.reset()
    }

    override fun start() {
        super.start()
        for (renderer in renderers) {
            renderer.start()
        }
    }

    override fun stop() {
        super.stop()
        for (renderer in renderers) {
            renderer.stop()
        }
    }
}
