/*
 * Produces one output texture per frame for an auto-layout container. A background that the
 * component draws onto a bitmap canvas can form the base, each child renderer's texture is
 * composited over it in list order, and a filter group renders the result to a texture.
 * isNotReadyToRender stays true until init and setOutputSize have both run and a component is set.
 * setComponent builds mvpMatrix using the aspect ratio from the last setOutputSize.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import app.canvas.CanvasHelper
import app.canvas.OutputCanvas
import app.compositor.Compositor
import app.render2.Renderer2
import app.video.buffers.FilterGroup2
import app.video.buffers.TextureCoordinates
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.data.bean.AutoLayoutContainerComponent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import render.filter.TextureRenderer

class AutoLayoutRenderer {

    /**
     * Direct float buffers in native byte order, filled by createBuffers; they are null until init
     * runs.
     */
    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null
    private val renderer = FilterGroup2()
    private val frameFilter = AddStyleColorState()
    private val outputHelper = TextureRenderer()

    private val compositor = Compositor()
    private var initialized = false
    private var sizeReady = false
    private var outputBitmap: Bitmap? = null
    private var outputCanvas: OutputCanvas? = null

    private var component: AutoLayoutContainerComponent? = null

    /**
     * The -1 start means the first setOutputSize call never matches the stored size, so it is
     * never skipped.
     */
    private var outputWidth = -1
    private var outputHeight = -1
    private var aspectRatio = 1.0f

    private var textureId = -1
    private val transformMatrix = Matrix()
    private val mvpMatrix = FloatArray(16)

    /**
     * Each float takes 4 bytes. The position is reset to 0 because put leaves it at the end, and
     * reads start at the current position.
     */
    private fun createBuffers() {
        FilterGroup2.cubeVertices.also {
            vertexBuffer = ByteBuffer.allocateDirect(it.size * 4).order(
                ByteOrder.nativeOrder()
            )
                .asFloatBuffer()
                .put(it)

            vertexBuffer?.position(0)
        }

        TextureCoordinates.COORDINATES.also {
            textureBuffer = ByteBuffer.allocateDirect(it.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(it)

            textureBuffer?.position(0)
        }
    }

    /**
     * Clears both readiness flags, so isNotReadyToRender reports true afterwards.
     */
    fun release() {
        renderer.destroy()
        initialized = false
        sizeReady = false

        compositor.release()
        outputHelper.release()
        outputBitmap?.recycle()
        outputBitmap = null
    }

    fun init() {
        createBuffers()
        compositor.init()
        renderer.apply {
            addFilter(frameFilter)

            release()
        }


        outputHelper.createTexture()
        initialized = true
    }

    fun renderFrame(
        renderers: List<Renderer2>,
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
    ): Int {
        val texCounts = renderers.size

        val background = component
        var initialTexture = 0
        // CLEAR mode empties the canvas so the previous frame's pixels are gone before the
        // component draws for timeUs. outputHelper then turns the bitmap into the base texture.
        if (background != null && background.needRenderBackground()) {
            outputCanvas?.also { canvas ->
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                CanvasHelper.clear()
                component?.onDraw(canvas, timeUs)
            }

            initialTexture = outputHelper.draw(vertexBuffer, textureBuffer)

            textureId = CanvasHelper.textureId
        }


        var compositeTextureCounts = 0
        renderers.forEachIndexed { index, renderer ->
            renderer.render(timeUs, drawByFrameBuffer, checkSkipRender).also { texture ->
                if (texture < 0) {
                    return@forEachIndexed
                }

                // Without a background the base is 0, and only renderer 0 replaces it. If renderer
                // 0 returns a negative id, the later layers composite over 0.
                if (initialTexture == 0 && index == 0) {
                    initialTexture = texture
                }

                val compositeLayer =
                    Compositor.Layer(
                        textureId = texture,
                        blendMode = 0,
                    )
                // composite returns the new base. compositeTextureCounts is the number of layers
                // already merged, so the first layer gets 0 and skipped renderers don't advance
                // it.
                initialTexture =
                    compositor.composite(
                        layer = compositeLayer,
                        layerTexture = initialTexture,
                        texturesCount = compositeTextureCounts,
                        doDraw = true
                    )

                compositeTextureCounts++
            }
        }
        // Only a -1 from composite or from the background draw stops here. With no layers and no
        // background, the base of 0 still goes to the filter group.
        if (initialTexture == -1) {
            return -1
        }

        renderer.setRenderToTexture(true)

        renderer.onDraw(initialTexture, vertexBuffer, textureBuffer)

        return renderer.getOutputTexture()
    }

    /**
     * The same size returns early, so the bitmap isn't rebuilt. Example: 1080 by 1920 gives an
     * aspectRatio of 0.5625.
     */
    fun setOutputSize(outputWidth: Int, outputHeight: Int) {
        if (this.outputWidth == outputWidth && this.outputHeight == outputHeight) {
            return
        }
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        aspectRatio = outputWidth.toFloat() / outputHeight
        compositor.setOutputSize(outputWidth, outputHeight)
        renderer.onOutputSizeChanged(outputWidth, outputHeight)

        // The old bitmap is recycled only after outputHelper has the new one, so the helper never
        // holds a recycled bitmap.
        val previousBitmap = outputBitmap
        outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888).apply {
            outputCanvas = OutputCanvas(this)
        }
        outputHelper.setOutputSize(outputWidth, outputHeight)
        outputHelper.setInputBitmap(outputBitmap!!)
        previousBitmap?.recycle()

        sizeReady = true
    }

    fun isNotReadyToRender(timeUs: Long): Boolean {
        return (!initialized || !sizeReady || component == null)
    }

    /**
     * Passing null clears the component and leaves mvpMatrix unchanged.
     */
    fun setComponent(autoLayoutContainerComponent: AutoLayoutContainerComponent?) {
        component = autoLayoutContainerComponent

        autoLayoutContainerComponent?.apply {
            android.opengl.Matrix.setIdentityM(mvpMatrix, 0)

            val scale = componentScale
            val r = -componentRotateDegree

            android.opengl.Matrix.scaleM(mvpMatrix, 0, scale, scale, 1f)
            android.opengl.Matrix.rotateM(mvpMatrix, 0, r, 0f, 0f, 1f)

            // The center is mapped from 0..1 to -1..1 and divided by scale, because translateM
            // acts in the frame that is already scaled. y is also divided by aspectRatio. Example:
            // a center x of 0.75 with scale 2 gives 0.25 * 2 / 2 = 0.25.
            val translateX = (componentNormalizedCenterX - 0.5f) * 2 / scale
            val translateY = (componentNormalizedCenterY - 0.5f) * 2 / scale / aspectRatio
            transformMatrix.reset()
            // translateM also acts after the rotation, so the offset, with y negated, is first
            // rotated by -r.
            transformMatrix.setRotate(-r)
            val translate = floatArrayOf(translateX, -translateY)
            transformMatrix.mapPoints(translate)
            android.opengl.Matrix.translateM(mvpMatrix, 0, translate[0], translate[1], 0f)
        }
    }
}
