/*
 * Connects one subtitle drawable to a RenderContainer. Size and subtitle changes update both the
 * base helper's state and the container, and renderFrame asks the container for the frame's
 * texture. initialize creates the container's resources and release destroys them. updateKeyframes
 * recomputes a drawable's keyframe values for a time, plus animation values when the drawable is a
 * template element.
 */
package app.subtitle.render

import app.gpu.FrameBufferManagerImpl
import app.render.RenderContainer
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

class SubtitleFilterHelper(
    proxyFrameBuffers: FrameBufferManagerImpl,
    proxySubtitleFilterBitmap: BitmapHolder,
    singleTrackOtherProxyFrameBuffers: FrameBufferManagerImpl,
) :
    BaseSubtitleFilterHelper<BaseVideoTextureVideoDrawable>() {

    private val renderer =
        RenderContainer(
            0,
            proxyFrameBuffers,
            proxySubtitleFilterBitmap,
            singleTrackOtherProxyFrameBuffers,
        )

    override fun setContainerSize(width: Int, h: Int) {
        super.setContainerSize(width, h)
        renderer.resize(width, h)
    }

    /**
     * The base class stores the subtitle and hands it a known container size before the container
     * binds it. A null subtitle is passed to both as well.
     */
    override fun setSubtitle(subtitle: BaseVideoTextureVideoDrawable?) {
        super.setSubtitle(subtitle)
        renderer.bindDrawable(subtitle)
    }


    fun release() {
        renderer.destroy()
    }

    fun initialize() {
        renderer.init()
    }

    fun renderFrame(
        textureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long,
        checkSkipRender: Boolean
    ): Int {
        // When checkSkipRender is set and no subtitle is bound, returns -1 without drawing.
        // Otherwise returns the container's texture id.
        if (checkSkipRender && isSubtitleMissing()) {
            return -1
        }

        return renderer.render(timeUs, drawByFrameBuffer, checkSkipRender)
    }

    fun isSubtitleMissing() = getSubtitle() == null

    fun updateKeyframes(
        subtitle: BaseVideoTextureVideoDrawable,
        timeUs: Long
    ) {
        // Keyframe values are computed before the template animation, which runs only for
        // BaseSubtitleTemplateElement.
        subtitle.calKeyframeParams(timeUs)
        // 如果是template 类型，计算animation 参数
        if (subtitle is BaseSubtitleTemplateElement) {
            subtitle.calculateAnimation(timeUs)
        }
    }
}
