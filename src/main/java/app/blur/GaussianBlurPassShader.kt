/*
 * Wraps one blur fragment shader with a pass-through vertex shader and feeds it three uniforms:
 * output width, output height and a clamped blurSize. Uniform locations are looked up once in
 * onInit and uploaded on every draw in onDrawArraysPre. A setBlurSize call takes effect at the
 * next draw.
 */
package app.blur

import android.opengl.GLES20
import androidx.core.math.MathUtils
import app.video.buffers.CallbackFilter

class GaussianBlurPassShader(
    private val fragmentSource: String
) : CallbackFilter(
    """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec2 textureCoordinate;
void main() {
    gl_Position = position;
    textureCoordinate =  inputTextureCoordinate.xy;
}
""", fragmentSource
) {

    /**
     * These stay -1 until onInit runs; GL silently ignores uniform writes to location -1.
     */
    private var blurSizeLocation: Int = -1
    private var inputWidthLocation: Int = -1
    private var inputHeightLocation: Int = -1
    private var blurSize = 1.0f


    fun setBlurSize(size: Float) {
        // Clamped to 0..4, so 5.0 becomes 4.0 and -1.0 becomes 0.
        blurSize = MathUtils.clamp(size, 0f, 4f)
    }


    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // The output size is sent as inputWidth and inputHeight. The shaders use it only to scale
        // their per-texel step.
        val outputWidth = getOutputWidth()
        GLES20.glUniform1i(inputWidthLocation, outputWidth)
        val outputHeight = getOutputHeight()
        GLES20.glUniform1i(inputHeightLocation, outputHeight)
        GLES20.glUniform1f(blurSizeLocation, blurSize)
    }

    override fun onInit() {
        super.onInit()
        val programHandle = getProgramHandle()
        inputWidthLocation = GLES20.glGetUniformLocation(programHandle, "inputWidth")
        inputHeightLocation = GLES20.glGetUniformLocation(programHandle, "inputHeight")
        blurSizeLocation = GLES20.glGetUniformLocation(programHandle, "blurSize")
    }

}
