/*
 * Renders a bitmap through a GL filter into an offscreen framebuffer and returns that
 * framebuffer's texture. Call createTexture first, then give the input and size through
 * setInputBitmap and setOutputSize, then call draw. Call release at the end. All of these issue GL
 * calls and so need a current GL context.
 */
package render.filter

import android.graphics.Bitmap
import android.opengl.GLES20
import app.framebuffer.BlankFilter
import app.graphics.FlipMatrix
import com.fendevan.core.filter.BitmapGlFilter
import com.fendevan.videogenerator.gles.util.GpuUtils
import java.nio.FloatBuffer

class TextureRenderer {
    private val filter = BitmapGlFilter(false)

    private val fbo = BlankFilter()

    private var textureId = 0
    /**
     * Stays 1×1 until setOutputSize is called, so draw before that renders into a one-pixel
     * framebuffer.
     */
    private var width = 1
    private var height = 1

    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)

        fbo.release()
        filter.destroy()
    }

    fun createTexture() {

        // 初始化filter
        filter.init()
        // 翻转一下Matrix
        FlipMatrix.flipMatrix(filter.getMatrix(), false, true)

        textureId = GpuUtils.createTextureID(false)

    }

    /**
     * The filter draws into the bound framebuffer, which is unbound before its output texture id
     * is returned for the caller to sample.
     */
    fun draw(cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer): Int {
        fbo.bindFrameBuffer(width, height)
        filter.onDraw(textureId, cubeBuffer, textureBuffer)
        fbo.unbindFrameBuffer()
        return fbo.getOutputTextureId()
    }

    fun setInputBitmap(bitmap: Bitmap) {
        filter.setBitmap(bitmap)
    }

    fun setOutputSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        filter.onOutputSizeChanged(width, height)
    }
}
