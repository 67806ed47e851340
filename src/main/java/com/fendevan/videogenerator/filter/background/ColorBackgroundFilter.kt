/*
 * Fills its output with one uniform color using a pass-through vertex shader and a constant
 * fragment shader, drawing into an optional framebuffer whose texture is exposed as drawTextureId.
 * onInitialized must run before setColor, because until then the uniform location is -1.
 */
package com.fendevan.videogenerator.filter.background

import android.graphics.Color
import android.opengl.GLES20
import app.gl.FramebufferHolder
import app.gpu.GroupFilter
import java.nio.FloatBuffer

class ColorBackgroundFilter : GroupFilter(
    """attribute vec4 position;

void main() {
    gl_Position = position;
}
""",
    """uniform lowp vec4 backgroundColor;

void main() {
    gl_FragColor = backgroundColor;
}
"""
) {

    private var backgroundColorLocation = -1
    private var frameBuffer: FramebufferHolder? = null
    /**
     * Gives -1 when no framebuffer has been set.
     */
    val drawTextureId: Int get() = frameBuffer?.textureId ?: -1
    private val backgroundColorValues = floatArrayOf(0f, 0f, 0f, 0f)

    fun setColor(color: Int) {
        // Channels are stored premultiplied by alpha. For example, 0x80FF0000 gives alpha 128/255
        // ≈ 0.502 and red 1 × 0.502 ≈ 0.502, with green and blue 0.
        val alpha = Color.alpha(color) / 255f
        backgroundColorValues[0] = (Color.red(color) / 255f) * alpha
        backgroundColorValues[1] = (Color.green(color) / 255f) * alpha
        backgroundColorValues[2] = (Color.blue(color) / 255f) * alpha
        backgroundColorValues[3] = alpha
        setFloatVec4(backgroundColorLocation, backgroundColorValues)
    }

    fun setFrameBuffer(frameBuffer: FramebufferHolder?) {
        this.frameBuffer = frameBuffer
    }

    override fun onDestroy() {
        super.onDestroy()
        frameBuffer?.release()
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer?, textureBuffer: FloatBuffer?) {
        // The framebuffer is resized to the current output size before drawing.
        frameBuffer?.setSize(outputWidth, outputHeight)
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        frameBuffer?.bind()
    }

    override fun onInitialized() {
        super.onInitialized()
        backgroundColorLocation = GLES20.glGetUniformLocation(program, "backgroundColor")
    }

    companion object
}
