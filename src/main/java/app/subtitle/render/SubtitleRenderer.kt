/*
 * Draws the current subtitle onto a bitmap through a tracing canvas and composites it over a
 * texture with a filter chain holding a bitmap filter and a mask filter. init must run before
 * setContainerSize, which binds the canvas and the bitmap filter to the holder's bitmap.
 * renderFrame then clears, redraws and runs the chain per frame, returning the output texture id;
 * drawSubtitle resets matrices and sets the mask for one subtitle.
 */
package app.subtitle.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import app.canvas.trace.CanvasTrace
import app.canvas.trace.TracingCanvas
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.transform.TransformUtil
import com.fendevan.videogenerator.filter.MaskFilter2
import com.fendevan.videogenerator.filter.SimpleTextureFilter
import com.fendevan.videogenerator.filter.SubtitleBitmapFilter
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.sqrt

class SubtitleRenderer(
    private val proxyFrameBuffers: FrameBufferManagerImpl?,
    private val proxySubtitleFilterBitmap: BitmapHolder
) :
    BaseSubtitleFilterHelper<BaseVideoTextureVideoDrawable>() {
    /**
     * Null until setContainerSize finds a bitmap in the holder; renderFrame can skip while it is
     * null.
     */
    private var canvas: Canvas? = null
    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    private var bitmapFilter: SubtitleBitmapFilter? = null
    private var transformFilter: MaskFilter2? = null

    private var filterChain: FilterChain? = null

    // 上一次绘制完成时的 CanvasTrace 状态
    private var lastRenderState = 0

    private val matrix = Matrix()
    private var aspectRatio = 1f
    private val transformMatrix = FloatArray(16)

    /**
     * Four bytes per float in native order, as GL vertex arrays expect; position 0 makes reads
     * start at the first coordinate.
     */
    private fun initBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(FilterChain.vertexCoords().size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterChain.vertexCoords())
        vertexBuffer?.position(0)
        textureBuffer = ByteBuffer.allocateDirect(EditorTextureUtil.textureCoords.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.textureCoords)
        textureBuffer?.position(0)
    }

    override fun setContainerSize(width: Int, height: Int) {
        super.setContainerSize(width, height)

        // If the holder has no bitmap, any previous canvas is kept.
        proxySubtitleFilterBitmap.getBitmap()?.let {
            canvas = TracingCanvas(it)
        }

        aspectRatio = width.toFloat() / height

        filterChain?.onOutputSizeChanged(width, height)
        bitmapFilter?.setBitmap(proxySubtitleFilterBitmap.getBitmap())
    }

    fun release() {
        filterChain?.destroy()
    }

    /**
     * The bitmap filter is added first, then the mask filter; ifNeedInit runs only after both are
     * in the chain.
     */
    fun init() {
        initBuffers()
        filterChain = FilterChain(proxyFrameBuffers).apply {
            bitmapFilter = SubtitleBitmapFilter(false).also {
                addFilter(it)
            }
            transformFilter = MaskFilter2().also {
                addFilter(it)
            }
            ifNeedInit()
        }
    }

    /**
     * 返回可用纹理的ID
     */
    fun renderFrame(
        textureId: Int,
        drawByFrameBuffer: Boolean,
        timeUs: Long,
        checkSkipRender: Boolean
    ): Int {
        // Returns -1 without drawing when checking finds no subtitle or canvas; -1 also comes back
        // if init has not built the chain.
        if (checkSkipRender && shouldSkipRender()) {
            return -1
        }

        // Clearing to transparent removes the previous frame's pixels before the subtitle draws
        // again.
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Resetting makes runningHash reflect only this frame's drawing, so it can be compared
        // with lastRenderState.
        CanvasTrace.reset()
        getSubtitle()?.draw(
            canvas,
            timeUs,
            -1
        )

        // The bitmap is drawn again only when this frame's trace differs from the last one.
        bitmapFilter?.setDrawEnabled(lastRenderState != CanvasTrace.runningHash)
        filterChain?.setDrawByFrameBuffer(drawByFrameBuffer)
        filterChain?.onDraw(
            textureId,
            vertexBuffer,
            textureBuffer
        )
        // Saved after onDraw so the next frame compares against what this one drew.
        lastRenderState = CanvasTrace.runningHash

        return filterChain?.drawTextureId ?: -1
    }

    fun shouldSkipRender(): Boolean {
        return getSubtitle() == null || canvas == null
    }

    fun drawSubtitle(subtitle: BaseVideoTextureVideoDrawable, timeUs: Long) {
        val simpleTextureFilter: SimpleTextureFilter? = bitmapFilter
        // Resetting to identity before flipping keeps flips from stacking across calls.
        android.opengl.Matrix.setIdentityM(simpleTextureFilter?.vertexMatrix, 0)
        TransformUtil.flipMatrix(simpleTextureFilter?.vertexMatrix, false, true)

        transformFilter?.let {
            android.opengl.Matrix.setIdentityM(transformMatrix, 0)

            it.setSourceSize(containerWidth, containerHeight)

            val normalizedCenterX: Float
            val normalizedCenterY: Float
            // Template elements are placed by their draw center, other subtitles by their
            // normalized center.
            if (subtitle is BaseSubtitleTemplateElement) {
                normalizedCenterX = subtitle.drawCenterX
                normalizedCenterY = subtitle.drawCenterY
            } else {
                normalizedCenterX = subtitle.normalizedCenterX
                normalizedCenterY = subtitle.normalizedCenterY
            }
            it.setTransform3D(transformMatrix)
            it.setTextureAlpha(subtitle.opacity)

            // The mask is off for a missing mask, type 0, or any subtitle that is not a template
            // element.
            if (subtitle.mask == null || subtitle.mask?.type == 0 || subtitle !is BaseSubtitleTemplateElement) {
                // 不使用蒙版
                it.updateMask(0, 0f, 0f, 0f, 0f, 0f, false, false)
            } else {
                val containerWidth = containerWidth
                val containerHeight = containerHeight

                // The longer side gets the ratio and the other 1, so a 1920 by 1080 container
                // gives xAspect 1.78 and yAspect 1, making units equal on both axes before
                // rotating.
                val xAspect = if (containerWidth >= containerHeight) {
                    containerWidth.toFloat() / containerHeight
                } else {
                    1f
                }
                val yAspect = if (containerWidth >= containerHeight) {
                    1f
                } else {
                    containerHeight.toFloat() / containerWidth
                }

                val rsX = subtitle.rootCenterX * xAspect
                val rsY = subtitle.rootCenterY * yAspect
                // With element center 0.5, width 0.4 and mask centerX 0.25, ptX is 0.5 - 0.25 *
                // 0.4 = 0.4; mask center 0.5 sits on the element center.
                val ptX = normalizedCenterX - (0.5f - subtitle.mask?.centerX!!) * subtitle.normalizedWidth
                val ptY = normalizedCenterY - (0.5f - subtitle.mask?.centerY!!) * subtitle.normalizedHeight

                val pt = floatArrayOf(ptX * xAspect, ptY * yAspect)
                matrix.reset()
                // The mask center turns around the scaled root center by the root rotation, then
                // is divided back by the aspects when passed to updateMask.
                matrix.setRotate(subtitle.rootRotationDeg, rsX, rsY)
                matrix.mapPoints(pt)

                val realWidth = (subtitle.normalizedWidth * it.scaleX)
                val realHeight = (subtitle.normalizedHeight * it.scaleY)

                val originRadius =
                    sqrt((it.scaleX * it.scaleX + it.scaleY * it.scaleY).toDouble()).toFloat()

                // Scaled element diagonal times mask radius over the scale diagonal: scale 1 and
                // 1, width 0.4, height 0.3 and radius 1 give 0.5 / 1.414 ≈ 0.354.
                val realMaskRadius = sqrt((realWidth * realWidth + realHeight * realHeight).toDouble()).toFloat() * subtitle.mask?.radius!! / originRadius
                val realMaskGradualRadius = sqrt((realWidth * realWidth + realHeight * realHeight).toDouble()).toFloat() * subtitle.mask?.gradualRadius!! / originRadius

                it.updateMask(
                    subtitle.mask?.type!!,
                    (pt[0] / xAspect),
                    (pt[1] / yAspect),
                    subtitle.rootRotationDeg + subtitle.mask!!.rotation,
                    realMaskRadius,
                    realMaskGradualRadius,
                    subtitle.mask?.isForward!!,
                    false
                )
            }
        }
    }
}
