package com.fendevan.core.filter

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.Matrix
import app.video.buffers.CallbackFilter
import utils.dpToPx

/**
 * Shrinks the source into an inner rectangle and paints borderColor outside it. With borderXScale
 * 1.2, borderWidthX is 0.1 and the inner range for x runs from 0.0833 to 0.9167.
 */
class BorderFilter : CallbackFilter(
    """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec4 textureCoordinate;
void main() {
    gl_Position = vec4(position.x, position.y, position.z, 1.0);
    textureCoordinate = inputTextureCoordinate;
}
""",
    """precision mediump float;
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
) {

    companion object {
        /**
         * Returns the total border added to one axis, covering both sides, in source units. If
         * dpToPx throws, the result falls back to 0.
         */
        fun calculateBorderWidth(
            borderWidth: Float,
            outputWidth: Int,
            outputHeight: Int,
            sourceWidth: Float,
            sourceHeight: Float
        ): Float {
            val displayAspectRatio = outputWidth.toFloat() / outputHeight
            val sourceAspectRatio = sourceWidth / sourceHeight
            // The zoom is taken from whichever axis of the source fills the output.
            val innerZoom = if (displayAspectRatio < sourceAspectRatio) {
                sourceWidth / outputWidth
            } else {
                sourceHeight / outputHeight
            }
            // For example, borderWidth 50 at a 1080x1920 output uses base 1080 and gives 160 dp
            // before the conversion, innerZoom and doubling.
            return runCatching {
                val baseWidth = outputHeight.coerceAtMost(outputWidth)
                (borderWidth / 50 * (baseWidth / 540f) * 80).dpToPx() * innerZoom
            }.getOrDefault(0f) * 2
        }
    }

    private var sourceWidth = 0f
    private var sourceHeight = 0f
    private var borderOffset = 0f
    private var borderColor: Int = 0
    private var borderWidth: Float = 0f

    fun getBorderOffset(): Float = borderOffset

    private val borderColorRgba = floatArrayOf(0f, 0f, 0f, 0f)
    private var borderColorLocation = -1
    private val borderMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    )

    private var borderMatrixLocation = -1

    private var xScale: Float = 1f
    private var xScaleLocation: Int = -1

    private var yScale: Float = 1f
    private var yScaleLocation: Int = -1

    /**
     * Falls back to no border when the filter is enabled (setBorder does this for widths under
     * 0.001) or any size is degenerate. This also prevents dividing by a zero source size.
     */
    fun updateBorder() {
        if (isEnabled || sourceWidth < 0.001f || sourceHeight < 0.001f
            || outputWidth <= 0 || outputHeight <= 0
        ) {
            xScale = 1f
            yScale = 1f
            borderColorRgba[0] = 0f
            borderColorRgba[1] = 0f
            borderColorRgba[2] = 0f
            borderColorRgba[3] = 0f
            Matrix.setIdentityM(borderMatrix, 0)
            borderOffset = 0f
            return
        }
        // The border colour is premultiplied by its alpha. For example, 0x80FF0000 becomes roughly
        // (0.502, 0, 0, 0.502).
        val alpha = Color.alpha(borderColor) / 255f
        borderColorRgba[0] = Color.red(borderColor) / 255f * alpha
        borderColorRgba[1] = Color.green(borderColor) / 255f * alpha
        borderColorRgba[2] = Color.blue(borderColor) / 255f * alpha
        borderColorRgba[3] = alpha
        borderOffset = calculateBorderWidth(
            borderWidth,
            outputWidth,
            outputHeight,
            sourceWidth,
            sourceHeight
        )
        // For example, a sourceWidth of 1000 with a borderOffset of 100 gives an xScale of 1.1.
        xScale = (sourceWidth + borderOffset) / sourceWidth
        yScale = (sourceHeight + borderOffset) / sourceHeight
        Matrix.setIdentityM(borderMatrix, 0)
        Matrix.scaleM(borderMatrix, 0, xScale, yScale, 1f)
    }

    /**
     * New values take effect only on the next updateBorder call.
     */
    fun setBorder(borderColor: Int, borderWidth: Float) {
        this.borderColor = borderColor
        this.borderWidth = borderWidth
        setEnabled(borderWidth < 0.001f)
    }

    fun setSourceSize(width: Float, height: Float) {
        sourceWidth = width
        sourceHeight = height
    }

    /**
     * Uniforms are uploaded before every draw so they follow the latest updateBorder values.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniform4f(
            borderColorLocation,
            borderColorRgba[0], borderColorRgba[1], borderColorRgba[2], borderColorRgba[3]
        )
        GLES20.glUniformMatrix4fv(borderMatrixLocation, 1, false, borderMatrix, 0)
        GLES20.glUniform1f(xScaleLocation, xScale)
        GLES20.glUniform1f(yScaleLocation, yScale)
    }

    override fun onInitialized() {
        super.onInitialized()
        borderColorLocation = GLES20.glGetUniformLocation(programHandle, "borderColor")
        borderMatrixLocation = GLES20.glGetUniformLocation(programHandle, "borderMatrix")
        xScaleLocation = GLES20.glGetUniformLocation(programHandle, "borderXScale")
        yScaleLocation = GLES20.glGetUniformLocation(programHandle, "borderYScale")
    }
}
