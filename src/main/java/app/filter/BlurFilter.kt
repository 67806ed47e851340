/*
 * GPU filter that pairs a fixed pass-through vertex shader with a caller-supplied fragment shader
 * reading the inputWidth, inputHeight and blurSize uniforms. Uniform locations are looked up once
 * in onInit, and the values are uploaded before every draw.
 */
package app.filter

import android.opengl.GLES20
import androidx.core.math.MathUtils
import app.gpu.GroupFilter

class BlurFilter(fragmentShader: String) : GroupFilter(VSS, fragmentShader) {

    companion object {
        const val VSS = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate =  inputTextureCoordinate.xy;\n" +
                "}\n"
    }

    private val fragmentShader: String = fragmentShader

    /**
     * These stay -1 until onInit runs. GL ignores glUniform calls at location -1, so uploads
     * before init, or for a uniform the shader lacks, do nothing.
     */
    private var blurSizeLocation: Int = -1
    private var inputWidthLocation: Int = -1
    private var inputHeightLocation: Int = -1

    private var blurSize:Float = 1f

    override fun onInit() {
        super.onInit()
        inputWidthLocation = GLES20.glGetUniformLocation(program, "inputWidth")
        inputHeightLocation = GLES20.glGetUniformLocation(program, "inputHeight")
        blurSizeLocation = GLES20.glGetUniformLocation(program, "blurSize")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniform1i(inputWidthLocation, outputWidth)
        GLES20.glUniform1i(inputHeightLocation, outputHeight)
        GLES20.glUniform1f(blurSizeLocation, blurSize)
    }

    fun setBlurSize(size: Float) {
        // Clamped to 0..4, so 6 becomes 4 and -1 becomes 0.
        blurSize = MathUtils.clamp(size,0f,4f)
    }
}
