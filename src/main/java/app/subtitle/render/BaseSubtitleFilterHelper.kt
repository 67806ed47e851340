/*
 * Holds a subtitle drawable and a container size for subclasses, where -1 means the size is unset.
 * setSubtitle passes the stored size on to the new drawable only when both dimensions are known.
 * setContainerSize does not update a subtitle that is already set, so that subtitle gets the new
 * size only when setSubtitle runs again.
 */
package app.subtitle.render

import app.logging.LogManager
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

abstract class BaseSubtitleFilterHelper<T : BaseVideoTextureVideoDrawable> {

    private val logger = LogManager.getInstance().getNamedLogger(
        "default",
        "BaseSubtitleFilterHelper"
    )

    private var subtitle: T? = null

    private var containerWidth = -1
    private var containerHeight = -1

    protected fun getContainerWidth(): Int {
        return containerWidth
    }

    protected fun getContainerHeight(): Int {
        return containerHeight
    }

    protected fun getSubtitle(): T? {
        return subtitle
    }

    open fun setContainerSize(width: Int, h: Int) {
        containerWidth = width
        containerHeight = h
    }

    open fun setSubtitle(subtitle: T?) {
        this.subtitle = subtitle
        if (containerWidth != -1 && containerHeight != -1) {
            subtitle?.setContainerSize(containerWidth, containerHeight)
        }
    }
}
