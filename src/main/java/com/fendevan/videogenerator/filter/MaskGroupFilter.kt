/*
 * Runs a mask pass and then a radial blur over the video frame, but only while a mask with a
 * nonzero type is set. updateMask stores the mask and has MaskRenderFilter redraw its bitmap. It
 * then reads that filter's centerX, centerY and feather to set the blur, so the update must come
 * before those reads.
 */
package com.fendevan.videogenerator.filter

import app.filter.RadialBlurFilter
import com.fendevan.data.bean.Mask
import app.gpu.FilterChain
import app.gpu.FrameBufferManagerImpl
import transform.TransformUtil
import java.nio.FloatBuffer
import kotlin.math.sqrt

class MaskGroupFilter(proxyFrameBuffers: FrameBufferManagerImpl) : FilterChain(proxyFrameBuffers) {

    private var mask: Mask? = null
    private var maskFilter = MaskRenderFilter()
    private var blurFilter = RadialBlurFilter()

    init {
        addFilter(maskFilter)
        addFilter(blurFilter)
        TransformUtil.applyMirrorFlip(maskFilter.vertexMatrix, false, true)
    }

    /**
     * 蒙版类型不为0认为有蒙版
     */
    private fun hasMask(): Boolean {
        // A null mask and type 0 both count as no mask.
        return mask?.let {
            return@let it.type != 0
        } ?: false
    }

    /**
     * 更新蒙版
     *
     * @param width 变换后的视频宽度
     * @param height 变换后的视频高度
     * @param textureWidth 纹理的宽度
     * @param textureHeight 纹理的高度
     * @param offsetX 视频偏移的 X 值
     * @param offsetY 视频偏移的 Y 值
     * @param degree  视频旋转角度
     * @param rotationCenterX 视频旋转Pivot
     * @param rotationCenterY 视频旋转Pivot
     */
    fun updateMask(
        mask: Mask?, width: Float, height: Float, textureWidth: Float, textureHeight: Float,
        offsetX: Float, offsetY: Float, degree: Float, rotationCenterX: Float, rotationCenterY: Float
    ) {
        this.mask = mask
        // Without a mask the filters are left untouched and onDraw draws nothing.
        if (!hasMask()) return
        ifNeedInit()
        // Resends the current output size to the chained filters before the mask is redrawn.
        onOutputSizeChanged(outputWidth, outputHeight)
        maskFilter.update(
            mask,
            width, height,
            textureWidth, textureHeight,
            offsetX, offsetY, degree, rotationCenterX, rotationCenterY
        )
        val screenDiag = sqrt(textureWidth * textureWidth + textureHeight * textureHeight)
        // feather is in display pixels and only the SVG branch of MaskRenderFilter sets it
        // nonzero. E.g. a 1920×1080 texture has a diagonal of about 2203, so feather 110 gives an
        // offset of about 0.05, passed on as 0.2. The center becomes a 0..1 fraction with y
        // inverted (1 minus the fraction).
        val offset: Float = maskFilter.feather / screenDiag
        blurFilter.setParams(
            offset * 4, maskFilter.centerX / textureWidth,
            1 - maskFilter.centerY / textureHeight
        )
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (!hasMask()) return
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }
}
