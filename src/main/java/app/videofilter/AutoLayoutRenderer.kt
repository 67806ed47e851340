/*
 * Renders an auto-layout container on the GL thread into a single output texture. When the
 * container asks for a background, its Canvas drawing goes into a bitmap that the frame-buffer
 * compositor turns into the base texture. Each child renderer's texture is then layered on top by
 * FilterRenderer, and a final FilterChain pass through ShadowBlendFilter produces the result.
 * Calls must run in order: init, then setOutputSize, then setContainerComponent, and
 * shouldSkipDraw reports whether that setup is complete.
 */
package app.videofilter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import app.canvas.trace.CanvasTrace
import app.canvas.trace.TracingCanvas
import app.compositor.FrameBufferCompositor
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.layerfilter.FilterRenderer
import app.render.Renderer
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class AutoLayoutRenderer {

    /**
     * Set by init, cleared by release. Together with sizeReady and the container, it decides
     * whether shouldSkipDraw allows a frame.
     */
    private var initialized = false
    private var sizeReady = false

    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    /**
     * This is the Canvas target for the container background. It is recreated on every size change
     * and handed to frameBuffers.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: TracingCanvas? = null
    private var containerComponent: AutoLayoutContainerComponent? = null
    private val filterChain = FilterChain()
    private val renderFilter = ShadowBlendFilter()
    private val frameBuffers = FrameBufferCompositor()

    private val layerComposer = FilterRenderer()

    private var aspectRatio = 1f
    private var outputWidth = -1
    private var outputHeight = -1

    private var lastOutputTexture: Int = -1

    private val matrix = Matrix()
    /**
     * A GL 4x4 transform built from the container's scale, rotation and center by
     * setContainerComponent.
     */
    private val transformMatrix = FloatArray(16)

    /**
     * Copies the shared full-screen quad coordinates and texture coordinates into direct
     * native-order buffers and rewinds them, so GL reads from the start.
     */
    private fun initBuffers() {
        vertexBuffer = ByteBuffer.allocateDirect(FilterChain.vertexCoords().size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(FilterChain.vertexCoords())
        vertexBuffer?.position(0)

        textureBuffer = ByteBuffer.allocateDirect(EditorTextureUtil.TEXTURE_COORDS.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(EditorTextureUtil.TEXTURE_COORDS)
        textureBuffer?.position(0)
    }

    /**
     * After release, shouldSkipDraw returns true until init and setOutputSize have both run again.
     */
    fun release() {
        filterChain.destroy()
        initialized = false
        sizeReady = false
        layerComposer.release()
        frameBuffers.release()
        bitmap?.recycle()
        bitmap = null
    }

    /**
     * Must run on the GL thread before drawing. The blend filter is added to the chain before
     * ifNeedInit, so it is initialized with the chain.
     */
    fun init() {
        initBuffers()
        layerComposer.initBuffers()
        filterChain.addFilter(renderFilter)
        filterChain.ifNeedInit()
        frameBuffers.init()
        initialized = true
    }

    /**
     * Returns the final texture id from the filter chain, or -1. The base layer is the container
     * background when one is drawn; otherwise it is the first renderer's texture, provided that
     * renderer is at index 0 and returned an id.
     */
    fun drawRenderers(
        renderers: List<Renderer>,
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean
    ): Int {
        val filterCount = renderers.size
        var lastOutputTexture = 0

        // The background is skipped when there is no container or it reports no background; the
        // base then stays 0 until a renderer supplies one.
        containerComponent?.let {
            if (!it.needRenderBackground()) {
                return@let
            }
            bitmapCanvas?.apply {
                // The bitmap is cleared to transparent first, so the previous frame's background
                // does not bleed into this one.
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                CanvasTrace.reset()
                containerComponent?.onDraw(this, timeUs)
            }
            lastOutputTexture = frameBuffers.renderLayers(vertexBuffer, textureBuffer)
            this.lastOutputTexture = CanvasTrace.runningHash

        }

        var layerIndex = 0
        renderers.forEachIndexed { index, renderer ->
            val id = renderer.onDrawFrame(timeUs, drawByFrameBuffer, checkSkipRender)
            // Renderers that return a negative id are skipped. layerIndex counts only the layers
            // actually composed, so it can be smaller than index.
            if (id >= 0) {
                if (lastOutputTexture == 0 && index == 0) {
                    lastOutputTexture = id
                }
                val filterParams = FilterRenderer.FilterParams(id, 0)
                lastOutputTexture =
                    layerComposer.renderFilter(filterParams, lastOutputTexture, layerIndex, true)
                layerIndex++
            }

        }
        var result = -1
        // The local value starts at 0, so this pass runs unless the compositor itself returned -1.
        if (lastOutputTexture != -1) {
            filterChain.setDrawByFrameBuffer(true)
            filterChain.onDraw(lastOutputTexture, vertexBuffer, textureBuffer)
            result = filterChain.getDrawTextureId()
        }
        return result
    }

    /**
     * Width and height must be positive, because Bitmap.createBitmap rejects non-positive sizes;
     * the height is also the divisor of aspectRatio.
     */
    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        aspectRatio = 1f * width / height

        layerComposer.setOutputSize(width, height)
        filterChain.onOutputSizeChanged(width, height)
        // The old bitmap is recycled only after the canvas and the compositor point at the new
        // one.
        val previousBitmap = bitmap
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmapCanvas = TracingCanvas(bitmap!!)
        frameBuffers.setOutputSize(width, height)
        frameBuffers.setBitmap(bitmap)
        previousBitmap?.recycle()
        sizeReady = true
    }

    fun shouldSkipDraw(timeUs: Long): Boolean {
        return !initialized || !sizeReady || containerComponent == null
    }

    /**
     * aspectRatio is read here, so setOutputSize should come first. For example, scale 2, no
     * rotation, center (0.75, 0.25) and aspect 1 give tx 0.25 and ty -0.25. pos becomes (0.25,
     * 0.25), which the scale turns into a clip-space offset of (0.5, 0.5).
     */
    fun setContainerComponent(component: AutoLayoutContainerComponent?) {
        containerComponent = component
        component?.let {
            android.opengl.Matrix.setIdentityM(transformMatrix, 0)

            val rawScale = component.componentScale
            val rotation = -component.componentRotateDegree

            android.opengl.Matrix.scaleM(transformMatrix, 0, rawScale, rawScale, 1f)
            android.opengl.Matrix.rotateM(transformMatrix, 0, rotation, 0f, 0f, 1f)
            // The offset is divided by the scale and, below, pre-rotated by the opposite angle,
            // because translateM applies it after the scale and rotation already in the matrix.
            val tx = (component.componentNormalizedCenterX - 0.5f) * 2 / rawScale
            val ty = (component.componentNormalizedCenterY - 0.5f) * 2 / rawScale / aspectRatio
            matrix.reset()
            matrix.setRotate(-rotation)
            // Y is negated because normalized Y grows downward while GL Y grows upward.
            val pos = floatArrayOf(tx, -ty)
            matrix.mapPoints(pos)
            android.opengl.Matrix.translateM(transformMatrix, 0, pos[0], pos[1], 0f)
        }
    }
}
