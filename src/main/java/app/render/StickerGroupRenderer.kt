/*
 * Renders a sticker group. The textures of the child renderers are composited in list order. A
 * filter group on the shared ping-pong buffers then applies frameFilter followed by
 * keyframeFilter, whose alpha comes from the group's keyframe on each frame. setComponent stores
 * the component and builds mvpMatrix from its scale, rotation and normalized center. Call init
 * before setOutputSize, because resizing goes through the filter group that init creates.
 */
package app.render

import android.graphics.Matrix
import app.compositor.Compositor
import app.render2.Renderer2
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.data.bean.StickerGroupComponent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class StickerGroupRenderer(private val proxyFrameBuffers: PingPongFrameBuffers) {

    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null
    private var glRenderer: FilterGroup2? = null

    private var initialized = false
    private var component: StickerGroupComponent? = null
    private var compositor = Compositor()
    private var outputWidth = -1
    private var outputHeight = -1
    private val frameFilter = AddStyleColorState()
    /**
     * Its alpha is set again at the start of every renderFrame from the current component.
     */
    private val keyframeFilter = AlphaFilter()
    private val mvpMatrix = FloatArray(16)
    private var aspectRatio = 1.0f
    private val transformMatrix = Matrix()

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
    }

    fun init() {
        createBuffers()
        compositor.init()

        glRenderer = FilterGroup2(proxyFrameBuffers).apply {
            addFilter(frameFilter)
            addFilter(keyframeFilter)

            release()
        }
    }

    fun renderFrame(
        renderers: List<Renderer2>,
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean,
    ): Int {
        // Any missing link, whether the component, group, keyframe context or original, passes a
        // null alpha.
        val group = component?.stickerGroup
        val keyframe = group?.keyframeContext?.original
        keyframeFilter.setAlpha(keyframe?.alpha)

        val texCounts = renderers.size

        var compositeTextureCounts = 0
        // The base starts at 0 rather than -1; the -1 return below happens if no renderer drew or
        // composite itself yields -1.
        var outputTexture = 0
        renderers.forEachIndexed { index, renderer ->
            renderer.render(timeUs, drawByFrameBuffer, checkSkipRender).also { texture ->
                if (texture < 0) {
                    return@forEachIndexed
                }

                // Only renderer 0 replaces the starting base of 0.
                if (index == 0) {
                    outputTexture = texture
                }

                val layer = Compositor.Layer(
                    textureId = texture,
                    blendMode = 0,
                )
                // Each composite result becomes the base for the next layer.
                // compositeTextureCounts is the number of layers already merged.
                outputTexture = compositor.composite(layer, outputTexture, compositeTextureCounts, true)

                compositeTextureCounts++
            }
        }
        // The compositeTextureCounts check catches the case where every renderer was skipped,
        // because the base then stays 0, not -1.
        if (compositeTextureCounts == 0 || outputTexture == -1) {
            return -1
        }

        glRenderer?.setRenderToTexture(true)

        glRenderer?.onDraw(outputTexture, vertexBuffer, textureBuffer)

        return glRenderer?.getOutputTexture() ?: -1
    }

    fun setOutputSize(outputWidth: Int, outputHeight: Int) {
        // The stored -1 size means the first call always proceeds. A repeated size returns early
        // without touching the filter group.
        if (this.outputWidth == outputWidth && this.outputHeight == outputHeight) {
            return
        }
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        // Example: 1920 by 1080 gives 1.777..., which setComponent uses to scale the vertical
        // offset.
        aspectRatio = outputWidth.toFloat() / outputHeight
        glRenderer?.onOutputSizeChanged(outputWidth, outputHeight)
        compositor.setOutputSize(outputWidth, outputHeight)

        initialized = true
    }

    /**
     * aspectRatio is read here, so call this after setOutputSize; before that, 1 is used. Passing
     * null clears the component and leaves mvpMatrix unchanged.
     */
    fun setComponent(stickerGroupComponent: StickerGroupComponent?) {
        component = stickerGroupComponent
        stickerGroupComponent?.apply {
            android.opengl.Matrix.setIdentityM(mvpMatrix, 0)

            val scale = componentScale
            val r = -componentRotateDegree

            android.opengl.Matrix.scaleM(mvpMatrix, 0, scale, scale, 1f)
            android.opengl.Matrix.rotateM(mvpMatrix, 0, r, 0f, 0f, 1f)

            // The center is mapped from 0..1 to -1..1 and divided by scale, because translateM
            // acts in the frame that is already scaled. Example: a center y of 0.25 with scale 0.5
            // and aspectRatio 2 gives -0.25 * 2 / 0.5 / 2 = -0.5, which is negated to 0.5 below.
            val translateX = (componentNormalizedCenterX - 0.5f) * 2 / scale
            val translateY = (componentNormalizedCenterY - 0.5f) * 2 / scale / aspectRatio
            transformMatrix.reset()
            // The offset is rotated by -r before translateM, because translateM also acts after
            // the rotation.
            transformMatrix.setRotate(-r)
            val translate = floatArrayOf(translateX, -translateY)
            transformMatrix.mapPoints(translate)
            android.opengl.Matrix.translateM(mvpMatrix, 0, translate[0], translate[1], 0f)
        }
    }
}
