/*
 * Builds a layered magnifier effect. This chain zooms a source texture about a centre, and four
 * draw layers handed to an outer chain combine that zoomed image with a magnifier cover and an
 * optional border. Each layer's pre-draw hook renders its input on demand and passes the resulting
 * texture id in: this chain feeds the mask, the magnifier group feeds the cover, and the alpha SDF
 * group feeds the stroke. updateMagnifier sets what each layer shows. The two sub-groups are not
 * added to this chain, so their lifecycle calls are forwarded by hand.
 */
package com.fendevan.videogenerator.filter.magnifier

import android.graphics.Color
import android.opengl.Matrix
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.MagnifierBorder
import com.fendevan.videogenerator.filter.ShadowBlendFilter
import com.fendevan.videogenerator.filter.cutoutstroke.CutoutStrokeOutlineFilter
import com.fendevan.videogenerator.filter.cutoutstroke.EditorAlphaSdfFilterGroup
import app.gpu.EditorTextureUtil
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import app.gpu.GroupFilter
import app.magnifier.MagnifierFilterGroup
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

class EditorImageMagnifierFilterGroup(proxyFrameBuffers: FrameBufferManagerImpl) : FilterChain(proxyFrameBuffers = proxyFrameBuffers) {
    private lateinit var magnifierFilter: MagnifierFilterGroup
    private val transformFilter: ShadowBlendFilter = ShadowBlendFilter()
    private val transformMatrix: FloatArray = FloatArray(16)
    private val maskFilter: MaskFilter2 = MaskFilter2()
    private val coverFilter: CoverFilter = CoverFilter()
    private val borderFilter: BorderFilter = BorderFilter()
    private val borderStrokeFilter: CutoutStrokeOutlineFilter = CutoutStrokeOutlineFilter()
    private lateinit var alphaSdfFilterGroup: EditorAlphaSdfFilterGroup
    private lateinit var vertexBuffer: FloatBuffer
    private lateinit var textureCoordBuffer: FloatBuffer
    /**
     * Layers handed to the outer chain by addFiltersTo, in the order mask, cover, border, stroke.
     */
    private val drawFilters: MutableList<GroupFilter> = mutableListOf()
    /**
     * Sub-groups drawn only from hooks; destroy, size changes and initialization are forwarded to
     * them here.
     */
    private val groupFilters: MutableList<FilterChain> = mutableListOf()
    private var magnifierTextureId: Int = -1

    /**
     * Source texture that the mask hook draws through this chain's zoom transform.
     */
    var textureId: Int
        set(value) {
            magnifierTextureId = value
        }
        get() = magnifierTextureId


    /**
     * The sub-groups and buffers are created before the hooks are registered, and they must exist
     * before any hook runs because the hooks read them on every draw.
     */
    init {
        magnifierFilter = MagnifierFilterGroup(proxyFrameBuffers = proxyFrameBuffers)
        alphaSdfFilterGroup = EditorAlphaSdfFilterGroup(proxyFrameBuffers = proxyFrameBuffers)
        initBuffers()
        this.addFilter(transformFilter)
        initDrawHooks()
        groupFilters.add(this.magnifierFilter)
        groupFilters.add(this.alphaSdfFilterGroup)
    }

    private fun setLayersIgnored(ignored: Boolean) {
        drawFilters.forEach {
            it.setIgnored(ignored)
        }
    }

    private fun initDrawHooks() {

        maskFilter.setOnDrawBeforeInGroup {
            // Runs this chain, which applies the zoom transform, on textureId. Its output texture
            // becomes the picture that MaskFilter2 multiplies by its own input's alpha.
            onDraw(textureId, vertexBuffer, textureCoordBuffer)
            maskFilter.setMaskTextureId(drawTextureId)
        }
        drawFilters.add(maskFilter)

        coverFilter.setOnDrawBeforeInGroup {
            magnifierFilter.drawWithTexture(vertexBuffer, textureCoordBuffer)
            coverFilter.setCoverTextureId(magnifierFilter.drawTextureId)
        }
        drawFilters.add(coverFilter)

        drawFilters.add(borderFilter)
        borderStrokeFilter.setOnDrawBeforeInGroup {
            // The value the hook receives is drawn through the alpha SDF group, and that group's
            // output feeds the stroke filter as its SDF texture.
            alphaSdfFilterGroup.onDraw(it, vertexBuffer, textureCoordBuffer)
            borderStrokeFilter.setSdfTextureId(alphaSdfFilterGroup.drawTextureId)
        }
        drawFilters.add(borderStrokeFilter)
    }

    private fun initBuffers() {
        // Direct, native-order buffers at 4 bytes per float. The position is rewound to 0 after
        // put so that reads start at the first element.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices)
                .also { it.position(0) }

        textureCoordBuffer = ByteBuffer.allocateDirect(EditorTextureUtil.textureCoords.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(EditorTextureUtil.textureCoords)
                .also { it.position(0) }
    }


    private fun applyBorder(
        border: MagnifierBorder?,
        centerX: Float,
        centerY: Float,
        cropWidth: Float,
        cropHeight: Float,
        scale: Float
    ) {
        if (border == null) {
            borderStrokeFilter.setIgnored(true)
            borderFilter.setIgnored(true)
            return
        }
        // drawType 1 uses the scaled silhouette border, and any other type uses the cutout stroke,
        // so at most one of the two border filters is active.
        if (border.drawType == 1) {
            borderStrokeFilter.setIgnored(true)
            borderFilter.updateBorder(border.width, border.color, centerX, centerY)
        } else {
            borderFilter.setIgnored(true)
            applyCutoutBorder(border.width, border.color, cropWidth, cropHeight, scale)
        }
    }

    private fun applyZoomTransform(zoomScale: Float, centerX: Float, centerY: Float) {
        Matrix.setIdentityM(transformMatrix, 0)

        val scaleX = 1f
        val scaleY = outputWidth.toFloat() / outputHeight

        // The centre is clamped to 0..1 before mapping. With a 1080x1920 output, scaleY is 0.5625,
        // so centerY 0.25 maps to (0.5 - 0.25) * 2 / 0.5625 ≈ 0.889.
        val clampCenterX = max(min(centerX, 1f), 0f)
        val clampCenterY = max(min(centerY, 1f), 0f)

        //Map the center to normalized device coordinates; the y offset is corrected by the output aspect ratio
        val centerXAol = (clampCenterX - 0.5f) * 2 / scaleX
        val centerYAol = (0.5f - clampCenterY) * 2 / scaleY

        //1. Translate by the zoom center
        Matrix.translateM(transformMatrix, 0, centerXAol, centerYAol, 0f)
        //2. Scale the picture
        Matrix.scaleM(transformMatrix, 0, zoomScale, zoomScale, 1f)
        //3. Translate back so that the scaling is around the zoom center
        Matrix.translateM(transformMatrix, 0, -centerXAol, -centerYAol, 0f)

        transformFilter.setTransform3D(transformMatrix)
    }

    private fun applyCutoutBorder(
        width: Float,
        color: Int,
        cropWidth: Float,
        cropHeight: Float,
        scale: Float
    ) {
        if (width <= 0f || Color.alpha(color) <= 0) {
            borderStrokeFilter.setIgnored(true)
            return
        }
        borderStrokeFilter.setIgnored(false)

        val ratio = outputWidth.toFloat() / outputHeight
        val targetratio = cropWidth / cropHeight
        val half = width * scale
        // When the output is narrower than the crop, the width is divided by the output ratio to
        // enlarge it. For example, width 10 and scale 2 with a 1080x1920 output (ratio 0.5625) and
        // a square crop give 20 / 0.5625 ≈ 35.6. The third CutoutStroke argument then becomes
        // max(8, 35.6 * 0.85) ≈ 30.2.
        val errWidth = if (ratio < targetratio) half / ratio else half
        val stroke = CutoutStroke(
            1,
            0f,
            max(8f, errWidth * 0.85f),
            color
        )
        alphaSdfFilterGroup.updateStroke(
            null,
            stroke,
            outputWidth,
            outputHeight
        )
        borderStrokeFilter.setStroke(stroke, alphaSdfFilterGroup.isBitmapReady)
    }


    fun addFiltersTo(output: FilterChain?) {
        // A null output adds nothing.
        drawFilters.forEach { f ->
            output?.addFilter(f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        groupFilters.forEach { it.destroy() }
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        groupFilters.forEach { it.onOutputSizeChanged(width, height) }
    }

    fun ensureInitialized() {
        groupFilters.forEach { it.ifNeedInit() }
    }

    fun resetMagnifier() {
        magnifierFilter.release()
    }


    fun updateMagnifier(
        magnifier: Magnifier?,
        centerX: Float,
        centerY: Float,
        transformSlice: FloatArray,
        zoomWidth: Float,
        zoomHeight: Float,
        displaySize: Float
    ) {
        // updateCover runs before the null check, so it is called for a null magnifier too.
        magnifierFilter.updateCover(
            magnifier = magnifier,
            transformSlice = transformSlice,
            zoomWidth = zoomWidth,
            zoomHeight = zoomHeight
        )
        if (magnifier == null) {
            setLayersIgnored(true)
        } else {
            // All layers are un-ignored first, and the cover and border steps that follow may
            // ignore individual layers again, so this order matters.
            setLayersIgnored(false)
            applyZoomTransform(magnifier.zoomScale, centerX, centerY)
            // The cover layer is shown only while the magnifier group is not ignored, since that
            // group's output is the cover texture.
            coverFilter.setIgnored(magnifierFilter.isIgnored)
            applyBorder(magnifier.border, centerX, centerY, zoomWidth, zoomHeight, displaySize)
        }
    }
}
