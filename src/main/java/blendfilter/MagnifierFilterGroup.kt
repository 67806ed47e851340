/*
 * Builds a magnifier effect. The group itself runs only a transform filter that zooms its input
 * about the magnifier center. The mask, cover, border and outline filters in filters2 are added to
 * another FilterGroup2 through attachFiltersTo, and each fetches its extra texture in a
 * before-draw listener. The mask listener renders textureId through this group, the cover listener
 * renders the magnifier group, and the outline listener renders the stroke group's SDF.
 * updateMagnifier sets up every part for a frame and switches filters through isIgnored.
 */
package blendfilter

import android.graphics.Color
import android.opengl.Matrix
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import app.video.buffers.PingPongFrameBuffers
import app.video.buffers.TextureCoordinates
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.data.bean.Magnifier
import com.fendevan.data.bean.MagnifierBorder
import magnifier.MagnifierFilter
import stroke.CutoutStrokeFilter
import stroke.OutlineFilter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class MagnifierFilterGroup(proxyFrameBuffers: PingPongFrameBuffers) : FilterGroup2(proxyFrameBuffers) {

    /**
     * Stays -1 until setTextureId is called. The mask listener reads it at draw time, so it has to
     * be set before the attached filters draw.
     */
    private var textureId: Int = -1
    private val transformFilter = AddStyleColorState()
    private val transformMatrix = FloatArray(16);

    private val maskFilter = MaskBlendFilter()
    private val coverBlendFilter = CoverBlendFilter()
    private val borderFilter = MagnifierBorderFilter()
    private val outlineFilter = OutlineFilter()

    private val magnifierFilter = MagnifierFilter(proxyFrameBuffers)

    private val strokeFilter = CutoutStrokeFilter(proxyFrameBuffers)

    private lateinit var vertexBuffer2: FloatBuffer
    private lateinit var textureBuffer2: FloatBuffer

    /**
     * GL needs client-side arrays in direct, native-order buffers. Each buffer's position is reset
     * to 0 so GL reads from the first float.
     */
    private fun initBuffers() {
        // 4 bytes per float
        vertexBuffer2 = ByteBuffer.allocateDirect(FilterGroup2.kCubeVertices.size * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(FilterGroup2.kCubeVertices)
        (vertexBuffer2 as Buffer).position(0)
        textureBuffer2 = ByteBuffer.allocateDirect(TextureCoordinates.kArray1.size * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(TextureCoordinates.kArray1)
        (textureBuffer2 as Buffer).position(0)
    }

    /**
     * Insertion order becomes draw order in the target group: mask, then cover, border and
     * outline.
     */
    private val filters2: MutableList<CallbackFilter> = mutableListOf()
    private val groups: MutableList<FilterGroup2> = mutableListOf()

    /**
     * This init block has to come after the filters2 and groups declarations, because initializers
     * run in order and initFilters writes into filters2.
     */
    init {
        initBuffers()
        addFilter(transformFilter)
        initFilters()
        groups.add(magnifierFilter)
        groups.add(strokeFilter)
    }

    private fun initFilters() {
        // The mask is the zoomed render of textureId produced by this group. The input of the mask
        // filter supplies only the alpha.
        maskFilter.setBeforeDrawListener {
            drawTexture(textureId, vertexBuffer2, textureBuffer2)
            maskFilter.setMaskTexture(outputTexture)
        }
        filters2.add(maskFilter)

        coverBlendFilter.setBeforeDrawListener {
            magnifierFilter.drawMagnifier(vertexBuffer2, textureBuffer2)
            coverBlendFilter.setCoverTexture(magnifierFilter.outputTexture)
        }
        filters2.add(coverBlendFilter)
        filters2.add(borderFilter)

        outlineFilter.setBeforeDrawListener {
            // The listener receives the incoming texture and renders it through the stroke group
            // to build the SDF that the outline filter reads.
            strokeFilter.drawTexture(it, vertexBuffer2, textureBuffer2)
            outlineFilter.setSdfTextureId(strokeFilter.outputTexture)
        }
        filters2.add(outlineFilter)
    }

    fun attachFiltersTo(filterGroup: FilterGroup2?) {
        filters2.forEach {
            filterGroup?.addFilter(it)
        }
    }

    fun prepareGroups() {
        groups.forEach {
            it.prepare()
        }
    }

    fun setTextureId(id: Int) {
        textureId = id
    }

    fun resetMagnifier() {
        magnifierFilter.reset()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        groups.forEach {
            it.onOutputSizeChanged(width, height)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        groups.forEach {
            it.destroy()
        }
    }

    private fun setFiltersIgnored(ignored: Boolean) {
        filters2.forEach {
            it.isIgnored = ignored
        }
    }

    fun updateMagnifier(
        magnifier: Magnifier?,
        normalizedCenterX: Float,  // 0-1
        normalizedCenterY: Float,  // 0-1
        transformSlice: FloatArray,
        bitmapWidth: Float,
        bitmapHeight: Float,
        backgroundScaleSlice: Float
    ) {
        // This call comes before the null check, so the magnifier filter also receives a null
        // magnifier.
        magnifierFilter.setMagnifier(magnifier, transformSlice, bitmapWidth, bitmapHeight)
        if (magnifier == null) {
            setFiltersIgnored(true)
            return
        }
        setFiltersIgnored(false)
        applyZoomMatrix(magnifier.getZoomScale(), normalizedCenterX, normalizedCenterY)
        // This line has to follow setFiltersIgnored(false), since it may hide the cover filter
        // again.
        coverBlendFilter.isIgnored = magnifierFilter.shouldHideCover()
        applyBorder(
            magnifier.getBorder(),
            normalizedCenterX,
            normalizedCenterY,
            bitmapWidth,
            bitmapHeight,
            backgroundScaleSlice
        )
    }

    private fun applyBorder(
        border: MagnifierBorder?,
        magnifierX: Float,
        magnifierY: Float,
        inputWidth: Float,
        inputHeight: Float,
        targetViewScale: Float
    ) {
        if (border == null) {
            outlineFilter.isIgnored = true
            borderFilter.isIgnored = true
            return
        }
        // Draw type 1 uses the scaled-silhouette border, and any other type uses the SDF stroke
        // outline. Only one of the two border filters stays active.
        if (border.getDrawType() == 1) {
            outlineFilter.isIgnored = true
            borderFilter.updateBorder(border.getWidth(), border.getColor(), magnifierX, magnifierY)
        } else {
            borderFilter.isIgnored = true
            applyBorderStroke(
                border.getWidth(),
                border.getColor(),
                inputWidth,
                inputHeight,
                targetViewScale
            )
        }
    }

    private fun applyBorderStroke(
        width: Float,
        color: Int,
        inputWidth: Float,
        inputHeight: Float,
        targetViewScale: Float
    ) {
        if (width <= 0 || Color.alpha(color) <= 0) {
            outlineFilter.isIgnored = true
            return
        }
        outlineFilter.isIgnored = false
        // When the output is relatively narrower than the input, the width is divided by the
        // output ratio. For example, a 1080×1920 output (ratio 0.5625) with a square input turns
        // width 10 at scale 1 into about 17.8.
        val ratio = outputWidth / outputHeight.toFloat()
        var borderWidth = width * targetViewScale
        if (ratio < inputWidth / inputHeight) {
            borderWidth /= ratio
        }

        // The stroke width is 85% of the border width, with a floor of 8. A border width of 20
        // gives 17, and 5 gives 8.
        val outlineConfig = CutoutStroke(
            1,
            0F,
            Math.max(8F, borderWidth * 0.85F),
            color,
        )

        // The SDF is updated before updateStroke because getHasSdf is read immediately after.
        strokeFilter.updateSdf(null, outlineConfig, outputWidth, outputHeight)
        outlineFilter.updateStroke(outlineConfig, strokeFilter.getHasSdf())
    }

    private fun applyZoomMatrix(
        zoomLevel: Float,
        magnifierX: Float,
        magnifierY: Float
    ) {
        Matrix.setIdentityM(transformMatrix, 0)
        val ratio = outputWidth / outputHeight.toFloat()
        // Clamping to 0..1 keeps the zoom pivot inside the viewport.
        val centerX = Math.max(Math.min(magnifierX, 1F), 0F)
        val centerY = Math.max(Math.min(magnifierY, 1F), 0F)
        val shiftX = 2f * (centerX - 0.5f)
        // Here y is flipped and divided by the width/height ratio. On a 1080×1920 output, center
        // (0.75, 0.25) gives shiftX 0.5 and shiftY of about 0.889.
        val shiftY = -2f * (centerY - 0.5f) / ratio

        // Translate, scale, then translate back zooms around the shifted center, leaving it fixed
        // on screen.
        Matrix.translateM(transformMatrix, 0, shiftX, shiftY, 0f)
        Matrix.scaleM(transformMatrix, 0, zoomLevel, zoomLevel, 1f)
        Matrix.translateM(transformMatrix, 0, -shiftX, -shiftY, 0f)
        transformFilter.setMatrix(transformMatrix)
    }
}
