/*
 * Contract shared by container and leaf nodes: bind a drawable, init, resize, render frame by
 * frame, then destroy.
 */
package app.render

import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

interface RenderNode2 {
    fun resize(width: Int, height: Int)
    fun bindDrawable(drawable: BaseVideoTextureVideoDrawable?)
    fun render(
            timeUs: Long,
            drawByFrameBuffer: Boolean,
            checkSkipRender: Boolean
    ): Int

    fun needsInit(): Boolean
    fun destroy()
    fun init()
}
