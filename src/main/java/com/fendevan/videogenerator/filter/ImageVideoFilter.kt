/*
 * Draws either a still image or a video frame through one filter slot. The useVideo flag picks
 * whether onDraw delegates to the BitmapHolder or the VideoMatrixFilter, and which child's texture
 * and vertex matrices the getters report. Init, resize and destroy are forwarded to both children,
 * so either one can be switched in later.
 */
package com.fendevan.videogenerator.filter

import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.Matrix
import java.nio.FloatBuffer

class ImageVideoFilter : SimpleTextureFilter(null) {

    private var useVideo = true
    private var imageWidth = 1
    private var imageHeight = 1

    private var imageFilter = BitmapHolder(true)
    private var videoFilter = VideoMatrixFilter()

    override fun getTextureMatrix(): FloatArray {
        return when (useVideo) {
            true -> videoFilter.textureMatrix
            false -> imageFilter.textureMatrix
        }
    }

    override fun getVertexMatrix(): FloatArray {
        return when (useVideo) {
            true -> videoFilter.vertexMatrix
            false -> imageFilter.vertexMatrix
        }
    }

    fun getImageFilter(): BitmapHolder {
        return imageFilter
    }

    fun setImage(bitmap: Bitmap?, isRecycle: Boolean = false) {
        imageFilter.setRecycle(isRecycle)
        imageFilter.setBitmap(bitmap)
        // A null bitmap records a size of 1 by 1 rather than 0.
        imageWidth = bitmap?.width ?: 1
        imageHeight = bitmap?.height ?: 1
    }

    /**
     * Post-multiplies onto the current texture matrix without resetting it. A texture coordinate
     * is therefore centred, scaled by the crop size, shifted to the crop centre, rotated about the
     * middle and moved back. For example, a crop of 0.25 to 0.75 on both axes with no rotation
     * maps 0..1 to 0.25..0.75.
     */
    fun applyCropTransform(rotation: Float, cropRectF: RectF) {
        Matrix.translateM(textureMatrix, 0, .5f, .5f, 0f)
        Matrix.rotateM(textureMatrix, 0, rotation, 0f, 0f, 1f)

        val transX = cropRectF.centerX() - .5f
        // The vertical sign is read from useVideo at call time, so setUseVideo has to be called
        // before this for the intended source.
        val transY = if (useVideo) {
            .5f - cropRectF.centerY()
        } else {
            cropRectF.centerY() - .5f
        }
        Matrix.translateM(textureMatrix, 0, transX, transY, 0f)
        Matrix.scaleM(textureMatrix, 0, cropRectF.width(), cropRectF.height(), 1f)
        Matrix.translateM(textureMatrix, 0, -.5f, -.5f, 0f)
    }

    fun setUseVideo(flag: Boolean) {
        useVideo = flag
    }

    fun isUseVideo(): Boolean {
        return useVideo
    }

    fun getImageWidth(): Int {
        return imageWidth
    }

    fun getImageHeight(): Int {
        return imageHeight
    }

    override fun onInit() {
        imageFilter.onInit()
        videoFilter.onInit()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        imageFilter.onOutputSizeChanged(width, height)
        videoFilter.onOutputSizeChanged(width, height)
    }

    override fun onDestroy() {
        imageFilter.onDestroy()
        videoFilter.onDestroy()
    }

    override fun onDraw(textureId: Int, vertexBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        // Runs this filter's queued tasks before handing the draw to the selected child.
        runPendingOnDrawTasks()
        if (useVideo) {
            videoFilter.onDraw(textureId, vertexBuffer, textureBuffer)
        } else {
            imageFilter.onDraw(textureId, vertexBuffer, textureBuffer)
        }
    }
}
