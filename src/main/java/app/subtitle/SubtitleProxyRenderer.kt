package app.subtitle

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.core.filter.MaskGlFilter
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.sqrt

/**
 * Renders a subtitle drawable into a bitmap canvas and runs it through a bitmap filter
 * and a mask filter on the proxy frame buffers.
 */
internal class SubtitleProxyRenderer(
    private val proxyFrameBuffers: PingPongFrameBuffers?,
    private val proxySubtitleFilterBitmap: BitmapHolder,
) : SubtitleFilterBase<BaseVideoTextureVideoDrawable>() {
    private var canvas: Canvas? = null

    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    private var filterChain: BitmapGlFilter? = null
    private var maskFilter: MaskGlFilter? = null

    private var glRenderer: FilterGroup2? = null

    private var lastResult = 0

    /**
     * Rotates the mask center around the root center of a template element.
     */
    private val transformMatrix = Matrix()

    private var aspectRatio = 1.0f

    private val matrixValues = FloatArray(16)

    private fun uploadBuffers() {
        // Direct buffers in native byte order, so GL can read the floats. The position is reset to
        // 0 after put so reads start at the first vertex.
        vertexBuffer = ByteBuffer.allocateDirect(FilterGroup2.cubeVertices.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterGroup2.cubeVertices).also { fb ->
                fb.position(0)
            }

        textureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.coordinates.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(TextureCoordinates.coordinates).also { fb ->
                fb.position(0)
            }
    }

    /**
     * Sets the canvas only when the holder has a bitmap; otherwise the previous canvas (null at
     * first) stays.
     */
    override fun setContainerSize(outputWidth: Int, outputHeight: Int) {
        super.setContainerSize(outputWidth, outputHeight)

        proxySubtitleFilterBitmap.bitmap?.let {
            canvas = BitmapCanvas(it)
        }

        // A zero height gives Infinity or NaN here.
        aspectRatio = outputWidth.toFloat() / outputHeight.toFloat()

        glRenderer?.onOutputSizeChanged(outputWidth, outputHeight)
        filterChain?.setBitmap(proxySubtitleFilterBitmap.bitmap)
    }

    fun release() {
        glRenderer?.destroy()
    }

    /**
     * Must run before renderFrame; until then glRenderer is null and renderFrame returns -1.
     */
    fun initRenderer() {
        uploadBuffers()

        glRenderer = FilterGroup2(proxyFrameBuffers)
        filterChain = BitmapGlFilter(shouldProcessFlippedY = false).apply {
            glRenderer?.addFilter(this)
        }
        maskFilter = MaskGlFilter().apply {
            glRenderer?.addFilter(this)
        }

        // Although not using renderer to draw textures into onscreen
        // surfaces, still need to call this method to initialize framebuffers.
        glRenderer?.release()
    }

    /**
     * Draws the current subtitle into the canvas and runs the filter group.
     *
     * @param textureId The texture used as the first input of [FilterGroup2]
     * @param timeUs The video timestamp passed to the subtitle drawable.
     *
     * @return The output texture of [FilterGroup2], or -1 if rendering is skipped.
     */
    fun renderFrame(textureId: Int, drawByFrameBuffer: Boolean, timeUs: Long, checkSkipRender: Boolean): Int {
        // The skip check runs only on request; without it, a null subtitle or canvas makes the
        // draw calls no-ops while the filter group still runs.
        if (checkSkipRender && shouldSkipRender()) {
            return -1
        }

        // Clears the whole bitmap to transparent, so the previous frame's subtitle does not remain
        // under the new one.
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        GlStateHelper.reset()

        subtitle?.draw(canvas, timeUs, -1)

        glRenderer?.setDrawByFrameBuffer(drawByFrameBuffer)
        glRenderer?.onDraw(textureId, vertexBuffer, textureBuffer)

        // Read after onDraw so it holds the state left by this frame's draw.
        lastResult = GlStateHelper.lastResult

        return glRenderer?.outputTexture ?: -1
    }

    /**
     * Whether there is no subtitle or no canvas to draw on.
     */
    fun shouldSkipRender(): Boolean {
        return subtitle == null || canvas == null
    }

    fun drawSubtitle(subtitle: BaseVideoTextureVideoDrawable, timeUs: Long) {
        // Rebuilt from identity on every call, so the flip is applied once rather than
        // accumulating across frames.
        android.opengl.Matrix.setIdentityM(filterChain?.matrix, 0)
        FlipMatrix.flipMatrix(
            filterChain?.matrix,
            false,
            true
        )

        maskFilter?.apply {
            // An identity transform: the mask filter gets no extra translation, scale or rotation.
            android.opengl.Matrix.setIdentityM(matrixValues, 0)
            setFrameSize(containerWidth, containerHeight)

            val rootCenterX: Float
            val rootCenterY: Float
            if (subtitle is BaseSubtitleTemplateElement) {
                rootCenterX = subtitle.drawCenterX
                rootCenterY = subtitle.drawCenterY
            } else {
                rootCenterX = subtitle.normalizedCenterX
                rootCenterY = subtitle.normalizedCenterY
            }
            setTransformMatrix(matrixValues)

            setTextureAlpha(subtitle.opacity)

            // Only template elements with a mask of a type other than 0 get a mask applied.
            if (subtitle.mask != null && subtitle.mask?.type != 0 && subtitle is BaseSubtitleTemplateElement) {
                val widthRatio: Float
                val heightRatio: Float

                // Scale the shorter side to 1 and the longer side by the container aspect ratio.
                if (containerWidth >= containerHeight) {
                    widthRatio = containerWidth.toFloat() / containerHeight.toFloat()
                    heightRatio = 1.0f
                } else {
                    widthRatio = 1.0f
                    heightRatio = containerHeight.toFloat() / containerWidth.toFloat()
                }

                val rootOffsetX = subtitle.rootCenterX * widthRatio
                val rootOffsetY = subtitle.rootCenterY * heightRatio

                val offsetX = widthRatio * (rootCenterX - (0.5f - subtitle.mask!!.centerX) * subtitle.componentNormalizedWidth)
                val offsetY = heightRatio * (rootCenterY - (0.5f - subtitle.mask!!.centerY) * subtitle.componentNormalizedHeight)
                transformMatrix.apply {
                    reset()

                    setRotate(
                        subtitle.rootRotationDeg,
                        rootOffsetX,
                        rootOffsetY
                    )
                }

                // Rotate the mask center around the root center.
                val maskCenter = floatArrayOf(offsetX, offsetY)
                // The rotation pivot and the point are both in ratio-scaled space, then divided
                // back out when passed to updateMask.
                transformMatrix.mapPoints(maskCenter)

                // Example: scaleX = scaleY = 1, width 0.3, height 0.4 gives diagonal 0.5 and
                // scaleFactor 1.414, so the radius is multiplied by about 0.354. Both scales at
                // zero divide by zero.
                val scaleFactor = sqrt(scaleX * scaleX + scaleY * scaleY)
                val scaledWidth = subtitle.componentNormalizedWidth * scaleX
                val scaledHeight = subtitle.componentNormalizedHeight * scaleY
                val scaledDiagonal = sqrt(scaledWidth * scaledWidth + scaledHeight * scaledHeight)
                val maskRadius = subtitle.mask!!.radius * scaledDiagonal / scaleFactor

                val maskGradualRadius = subtitle.mask!!.gradualRadius * scaledDiagonal / scaleFactor

                // rotate mask with component
                val maskRotation = subtitle.mask!!.rotation + subtitle.rootRotationDeg

                updateMask(
                    subtitle.mask!!.type,
                    maskCenter[0] / widthRatio, // translation x
                    maskCenter[1] / heightRatio, // translation y
                    maskRotation, // rotation
                    maskRadius,
                    maskGradualRadius,
                    subtitle.mask!!.isForward,
                    isFlippedHorizontally = false
                )
            } else {
                // Type 0 with zero values clears any mask left from a previous subtitle.
                updateMask(
                    0,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    false,
                    false
                )
            }
        }
    }
}
