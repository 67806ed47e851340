/*
 * Paints a gradient from BackgroundGradientColor into a CPU bitmap at the output size and uploads
 * it as a texture before every draw, rendering into an optional framebuffer. A size change marks
 * the bitmap dirty. setGradientColor rebuilds the paint shader and repaints the existing canvas.
 * onDestroy recycles the bitmap, after which no upload happens.
 */
package com.fendevan.videogenerator.filter.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.opengl.GLES20
import android.opengl.GLUtils
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.videogenerator.filter.SimpleTextureFilter
import app.gl.FramebufferHolder
import java.nio.FloatBuffer

class GradientBackgroundFilter : SimpleTextureFilter() {
    private var gradientBitmap: Bitmap? = null
    private var gradientColor: BackgroundGradientColor? = null
    private var canvas: Canvas? = null
    private val paint = Paint()

    private var frameBuffer: FramebufferHolder? = null
    private var dirty = false

    /**
     * Works only after a size change has set dirty, and reallocates only when there is no bitmap
     * or its size differs from the output. dirty is cleared only in onDestroy, so after the first
     * size change every call compares sizes.
     */
    private fun updateGradientBitmap() {
        if (dirty) {
            if (gradientBitmap == null ||
                gradientBitmap?.width != outputWidth ||
                gradientBitmap?.height != outputHeight
            ) {
                gradientBitmap = Bitmap.createBitmap(
                    outputWidth,
                    outputHeight,
                    Bitmap.Config.ARGB_8888
                )
                canvas = Canvas(gradientBitmap!!)
                paint.shader = gradientColor?.generateGradient(outputWidth, outputHeight)
                canvas?.drawRect(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat(), paint)
            }
        }
    }

    val drawTextureId: Int get() = frameBuffer?.textureId ?: -1

    fun setGradientColor(gradientColor: BackgroundGradientColor?) {
        this.gradientColor = gradientColor
        // Before the first size change there is no canvas, so the drawRect below does nothing and
        // the shader is kept until a bitmap exists.
        paint.shader = gradientColor?.generateGradient(outputWidth, outputHeight)
        updateGradientBitmap()
        canvas?.drawRect(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat(), paint)
    }

    fun setFrameBuffer(frameBuffer: FramebufferHolder?) {
        this.frameBuffer = frameBuffer
    }

    override fun onDestroy() {
        super.onDestroy()
        dirty = false
        if (gradientBitmap?.isRecycled == false) {
            gradientBitmap?.recycle()
        }
        gradientBitmap = null
        frameBuffer?.release()
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer?, textureBuffer: FloatBuffer?) {
        frameBuffer?.setSize(outputWidth, outputHeight)
        runPendingOnDrawTasks()
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        frameBuffer?.bind()
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // The target is cleared to white with zero alpha.
        GLES20.glClearColor(1f, 1f, 1f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        updateGradientBitmap()
        // The upload goes to whatever texture is bound to GL_TEXTURE_2D at this point, on every
        // frame. A null or recycled bitmap skips the upload.
        if (gradientBitmap?.isRecycled == false) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, gradientBitmap, 0)
        }
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        dirty = true
    }

    companion object
}
