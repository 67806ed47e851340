/*
 * Composites the textures of a list of renderers in order, then passes the result through a filter
 * group that holds a CallbackFilter. The group runs on the ping-pong frame buffers given to the
 * constructor. init creates that group, so a setOutputSize call made before init does not size the
 * group but still sets initialized.
 */
package app.render

import app.compositor.Compositor
import app.render2.Renderer2
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import com.fendevan.core.filter.AddStyleColorState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class ProxyFrameRenderer(private val proxyFrameBuffers: PingPongFrameBuffers) {

    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null
    /**
     * This is null until init, so the ?. calls do nothing before then and renderFrame returns -1.
     */
    private var glRenderer: FilterGroup2? = null

    private var initialized = false
    private var compositor = Compositor()
    private var outputWidth = -1
    private var outputHeight = -1
    private val frameFilter = AddStyleColorState()
    private var aspectRatio = 1.0f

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

    fun release() {
        glRenderer?.destroy()
        compositor.release()
    }

    fun init() {
        createBuffers()
        glRenderer = FilterGroup2(proxyFrameBuffers).apply {
            addFilter(CallbackFilter())

            release()
        }

        compositor.init()
    }

    fun renderFrame(
        renderers: List<Renderer2>,
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
    ): Int {
        val texCounts = renderers.size

        var compositeTextureCounts = 0
        var outputTexture = -1
        renderers.forEachIndexed { index, renderer ->
            renderer.render(timeUs, drawByFrameBuffer, checkSkipRender).also { texture ->
                if (texture < 0) {
                    return@forEachIndexed
                }

                // Only renderer 0 seeds the base. If renderer 0 returns a negative id, the base is
                // still -1 when the first layer is composited.
                if (index == 0) {
                    outputTexture = texture
                }

                val layer = Compositor.Layer(
                    textureId = texture,
                    blendMode = 0,
                )
                // compositeTextureCounts is the number of layers already merged, so skipped
                // renderers don't advance it.
                outputTexture = compositor.composite(layer, outputTexture, compositeTextureCounts, true)

                compositeTextureCounts++
            }
        }
        // If every renderer was skipped, the base is still -1 and nothing is drawn.
        if (outputTexture == -1) {
            return -1
        }

        glRenderer?.setRenderToTexture(true)

        glRenderer?.onDraw(outputTexture, vertexBuffer, textureBuffer)

        return glRenderer?.getOutputTexture() ?: -1
    }

    /**
     * There is no same-size check, so every call resizes both the group and the compositor.
     */
    fun setOutputSize(outputWidth: Int, outputHeight: Int) {
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        aspectRatio = outputWidth.toFloat() / outputHeight
        glRenderer?.onOutputSizeChanged(outputWidth, outputHeight)
        compositor.setOutputSize(outputWidth, outputHeight)

        initialized = true
    }
}
