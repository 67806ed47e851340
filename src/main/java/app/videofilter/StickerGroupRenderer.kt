/*
 * Flattens a sticker group into one texture on the GL thread. Each sticker renderer's texture is
 * layered by FilterRenderer, and the stack is passed through a FilterChain of ShadowBlendFilter
 * followed by AlphaFilter. The AlphaFilter applies the group's keyframe alpha. The chain draws
 * into the frame buffers supplied by the caller. init must run before setOutputSize, because the
 * chain does not exist before init and the size change would be skipped.
 */
package app.videofilter

import android.graphics.Matrix
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.layerfilter.FilterRenderer
import app.render.Renderer
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.videogenerator.filter.AlphaFilter
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * proxyFrameBuffers is handed to the FilterChain, which draws into it instead of frame buffers of
 * its own.
 */
class StickerGroupRenderer(private val proxyFrameBuffers: FrameBufferManagerImpl) {
    private var vertexBuffer: FloatBuffer? = null
    private var textureBuffer: FloatBuffer? = null

    /**
     * This stays null until init. While it is null, draws return -1 and size changes do not reach
     * the chain.
     */
    private var filterChain: FilterChain? = null

    private var initialized = false
    private var stickerGroupComponent: StickerGroupComponent? = null

    private var layerComposer = FilterRenderer()

    private var outputWidth = -1
    private var outputHeight = -1

    private val stickerFilter = ShadowBlendFilter()
    private val alphaFilter = AlphaFilter()

    private val transformMatrix = FloatArray(16)
    private var aspectRatio = 1f

    private val matrix = Matrix()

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
     * Only the filter chain is destroyed; the layer composer and the buffers are left as they are.
     */
    fun release() {
        filterChain?.destroy()
    }

    fun init() {
        initBuffers()
        layerComposer.initBuffers()
        // Filters run in the order they are added, so the alpha is applied after the shadow blend.
        filterChain = FilterChain(proxyFrameBuffers = proxyFrameBuffers).apply {
            addFilter(stickerFilter)
            addFilter(alphaFilter)
        }
        filterChain?.ifNeedInit()
    }

    fun drawStickers(
        renderers: List<Renderer>,
        timeUs: Long,
        drawByFrameBuffer: Boolean,
        checkSkipRender: Boolean
    ): Int {
        // Read on every draw, so a changed keyframe alpha takes effect on the next frame. Any
        // missing link in the chain passes null to setAlpha.
        val alpha = stickerGroupComponent?.stickerGroup?.keyframeContext?.original?.alpha
        alphaFilter.setAlpha(alpha)
        val filterCount = renderers.size
        var lastOutputTexture = 0
        var layerIndex = 0
        renderers.forEachIndexed { index, renderer ->
            val id = renderer.onDrawFrame(timeUs, drawByFrameBuffer, checkSkipRender)
            if (id >= 0) {
                // Only a texture from index 0 becomes the base. If the first renderer returns no
                // id, later layers are composed onto a base of 0.
                if (index == 0) {
                    lastOutputTexture = id
                }
                val filterParams = FilterRenderer.FilterParams(id, 0)
                lastOutputTexture =
                    layerComposer.renderFilter(filterParams, lastOutputTexture, layerIndex, true)
                layerIndex++
            }
        }
        // Returns -1 when no renderer produced a texture, when composition returned -1, or when
        // init has not run.
        return if (layerIndex > 0 && lastOutputTexture != -1) {
            filterChain?.setDrawByFrameBuffer(true)
            filterChain?.onDraw(lastOutputTexture, vertexBuffer, textureBuffer)
            filterChain?.getDrawTextureId() ?: -1
        } else {
            -1
        }
    }

    /**
     * The height is the divisor of aspectRatio, so it should be non-zero.
     */
    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        aspectRatio = 1f * width / height
        filterChain?.onOutputSizeChanged(width, height)
        layerComposer.setOutputSize(width, height)
        initialized = true
    }

    /**
     * Builds the transform in the same way as AutoLayoutRenderer.setContainerComponent: scale,
     * then the negated rotation, then a center offset divided by the scale, pre-rotated by the
     * opposite angle and Y-flipped. aspectRatio is read here, so the size should be set first.
     */
    fun setStickerGroupComponent(component: StickerGroupComponent?) {
        this.stickerGroupComponent = component
        component?.let {
            android.opengl.Matrix.setIdentityM(transformMatrix, 0)

            val rawScale = component.componentScale
            val rotation = -component.componentRotateDegree

            android.opengl.Matrix.scaleM(transformMatrix, 0, rawScale, rawScale, 1f)
            android.opengl.Matrix.rotateM(transformMatrix, 0, rotation, 0f, 0f, 1f)
            val tx = (component.componentNormalizedCenterX - 0.5f) * 2 / rawScale
            val ty = (component.componentNormalizedCenterY - 0.5f) * 2 / rawScale / aspectRatio
            matrix.reset()
            matrix.setRotate(-rotation)
            val pos = floatArrayOf(tx, -ty)
            matrix.mapPoints(pos)
            android.opengl.Matrix.translateM(transformMatrix, 0, pos[0], pos[1], 0f)
        }
    }
}
