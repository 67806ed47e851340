/*
 * Draws the source image shrunk inside a solid colour frame. setBorder stores the colour and
 * width, and setSourceSize stores the source dimensions. updateBorder combines these with the
 * output size into a premultiplied colour, per-axis scale factors and a scale matrix, so it must
 * run after the setters and once the output size is known. onDrawArraysPre then uploads those
 * values to the uniforms found in onInitialized. In the shader, fragments outside the inner
 * rectangle get the border colour, and the rest sample the texture through the scale matrix,
 * shifted back by half the added border.
 */
package com.fendevan.videogenerator.filter

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.Matrix
import app.gpu.GroupFilter
import kotlin.math.min
import kotlin.math.roundToInt

class BorderFilter :
    GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    private var sourceWidth = 0.0f
    private var sourceHeight = 0.0f
    /**
     * Total border size in source units from calculateBorderWidth, covering both sides; 0 whenever
     * updateBorder finds the border inactive. Exposed through getScale.
     */
    private var scale = 0.0f
    private var borderColor = 0
    private var borderWidth = 0.0f
    /**
     * Premultiplied RGBA sent to the borderColor uniform.
     */
    private val borderColorValues = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    private var borderColorLocation = -1
    private val borderMatrixValues = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    )
    private var borderMatrixLocation = -1

    /**
     * Ratio of bordered size to source size on each axis; 1 means that axis has no border.
     */
    private var xScale: Float = 1.0f
    private var xScaleLocation = -1
    private var yScale: Float = 1.0f
    private var yScaleLocation = -1

    fun updateBorder() {
        // An ignored filter or any degenerate size resets to neutral values: scales of 1, a
        // transparent colour and an identity matrix. With those, the shader's inner rectangle
        // covers the whole 0..1 range and the image is sampled unchanged.
        if (isIgnored ||
            sourceWidth < 0.001f ||
            sourceHeight < 0.001f ||
            outputWidth <= 0 ||
            outputHeight <= 0
        ) {
            xScale = 1.0f
            yScale = 1.0f
            borderColorValues[0] = 0.0f
            borderColorValues[1] = 0.0f
            borderColorValues[2] = 0.0f
            borderColorValues[3] = 0.0f
            Matrix.setIdentityM(borderMatrixValues, 0)
            scale = 0.0f
            return
        }

        // Premultiplies RGB by alpha. For example, 0x80FF0000 gives a rate of 128/255≈0.502 and
        // values (0.502, 0, 0, 0.502).
        val colorRate = Color.alpha(borderColor) / 255.0f
        borderColorValues[0] = Color.red(borderColor) / 255.0f * colorRate
        borderColorValues[1] = Color.green(borderColor) / 255.0f * colorRate
        borderColorValues[2] = Color.blue(borderColor) / 255.0f * colorRate
        borderColorValues[3] = colorRate

        scale =
            calculateBorderWidth(borderWidth, outputWidth, outputHeight, sourceWidth, sourceHeight)

        // Example: sourceWidth 1000 and scale 80 give xScale 1.08. The shader then derives
        // borderWidthX 0.04 and an inner range starting at 0.04/1.08≈0.037.
        xScale = (sourceWidth + scale) / sourceWidth
        yScale = (sourceHeight + scale) / sourceHeight

        Matrix.setIdentityM(borderMatrixValues, 0)
        Matrix.scaleM(borderMatrixValues, 0, xScale, yScale, 1.0f)
    }

    fun getScale(): Float {
        return this.scale
    }

    fun setBorder(color: Int, borderWidth: Float) {
        this.borderColor = color
        this.borderWidth = borderWidth
        // Widths below 0.001 mark the filter ignored, and updateBorder then takes its neutral
        // branch.
        this.isIgnored = borderWidth < 0.001f
    }

    fun setSourceSize(sourceWidth: Float, sourceHeight: Float) {
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
    }

    /**
     * Uploads whatever updateBorder last computed, so changed settings show only after
     * updateBorder is called again.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()

        GLES20.glUniform4f(
            borderColorLocation,
            borderColorValues[0],
            borderColorValues[1],
            borderColorValues[2],
            borderColorValues[3]
        )
        GLES20.glUniformMatrix4fv(borderMatrixLocation, 1, false, borderMatrixValues, 0)

        GLES20.glUniform1f(xScaleLocation, xScale)
        GLES20.glUniform1f(yScaleLocation, yScale)
    }

    override fun onInitialized() {
        super.onInitialized()
        borderColorLocation = GLES20.glGetUniformLocation(program, "borderColor")
        borderMatrixLocation = GLES20.glGetUniformLocation(program, "borderMatrix")

        xScaleLocation = GLES20.glGetUniformLocation(program, "borderXScale")
        yScaleLocation = GLES20.glGetUniformLocation(program, "borderYScale")
    }

    companion object {
        /**
         * Divides the width by 50, scales it by the output's shorter side over 540 and by 80, and
         * rounds to whole output pixels. It then converts to source units through the axis that
         * fits the output (width when the source is relatively wider) and doubles the result for
         * both sides. Example: width 5, output 1080×1920 and source 1920×1080 give 0.1×2×80=16.
         * The source ratio 1.78 exceeds 0.5625, so widthScale=1920/1080≈1.78, and the result is
         * about 56.9.
         */
        fun calculateBorderWidth(
            borderWidth: Float,
            outputWidth: Int,
            outputHeight: Int,
            sourceWidth: Float,
            sourceHeight: Float
        ): Float {
            val deviceRatio = outputWidth.toFloat() / outputHeight
            val sourceRatio = sourceWidth / sourceHeight
            val widthScale = if (deviceRatio < sourceRatio) {
                sourceWidth / outputWidth
            } else {
                sourceHeight / outputHeight
            }
            return (borderWidth / 50.0f * (min(outputWidth, outputHeight).toFloat() / 540.0f) * 80).roundToInt() * widthScale * 2
        }

        private const val VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec4 textureCoordinate;
void main() {
    gl_Position = vec4(position.x, position.y, position.z, 1.0);
    textureCoordinate = inputTextureCoordinate;
}
"""

        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D inputImageTexture;
varying vec4 textureCoordinate;
uniform lowp vec4 borderColor;
uniform mat4 borderMatrix;
uniform float borderXScale;
uniform float borderYScale; 

void main() {
    float borderWidthX = (borderXScale-1.0)/2.0;
    float borderWidthY = (borderYScale-1.0)/2.0;
    float inputImageXStart = borderWidthX/borderXScale;
    float inputImageXEnd = 1.0 - inputImageXStart;
    float inputImageYStart = borderWidthY/borderYScale;
    float inputImageYEnd = 1.0 - inputImageYStart;
    if (textureCoordinate.x > inputImageXEnd || textureCoordinate.x < inputImageXStart        || textureCoordinate.y > inputImageYEnd || textureCoordinate.y < inputImageYStart){
        gl_FragColor = borderColor;
    } else {
        vec2 borderTextureCoordinate = (borderMatrix * textureCoordinate).xy;
        gl_FragColor = texture2D(inputImageTexture,vec2(borderTextureCoordinate.x-borderWidthX,borderTextureCoordinate.y-borderWidthY));
    }
}"""
    }
}
