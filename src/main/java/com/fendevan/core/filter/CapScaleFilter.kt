/*
 * Stretches a texture by a given scale while edge bands set by a normalized inset are mapped
 * separately from the middle. updateCapInset turns the caller's scale and cap inset into a scale
 * matrix and a batch of uniform writes handed to runOnDraw. onInit looks up the uniform locations
 * those writes use, and onDrawArraysPre uploads the matrix before each draw. The fragment shader
 * then remaps each texture coordinate piecewise across the left, middle and right bands, and
 * likewise bottom, middle and top.
 */
package com.fendevan.core.filter

import android.opengl.GLES20
import android.opengl.Matrix
import com.fendevan.data.bean.subtitle.LayoutContentInset
import app.video.buffers.CallbackFilter

class CapScaleFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Starts as identity; updateCapInset rebuilds it as a scale matrix, and onDrawArraysPre sends
     * it as textureMatrix on every draw.
     */
    private val transformMatrix = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)

    private var textureMatrixLocation = -1
    private var scaleXLocation = 0
    private var scaleYLocation = 0
    private var capTopLocation = 0
    private var capLeftLocation = 0
    private var capBottomLocation = 0
    private var capRightLocation = 0

    private var xScaleLocation = 0
    private var yScaleLocation = 0

    fun updateCapInset(
        sourceWidth: Float,
        sourceHeight: Float,
        scaleX: Float,
        scaleY: Float,
        cap: LayoutContentInset?
    ) {
        // A null inset sets isEnabled to true and returns early, leaving the matrix and the
        // previously set uniforms unchanged.
        val capInset = cap ?: run {
            isEnabled = true
            return
        }
        isEnabled = false
        val outputWidth = this.outputWidth.toFloat()
        val outputHeight = this.outputHeight.toFloat()
        val finalScaleX = scaleX * 1f
        val finalScaleY = scaleY * 1f
        // Fraction of the source width left between the two caps; targetWidthNoCap below is the
        // same span after the whole width is multiplied by finalScaleX.
        val widthNoCap = 1 - capInset.left - capInset.right
        val heightNoCap = 1 - capInset.top - capInset.bottom
        val targetWidthNoCap = finalScaleX - capInset.left - capInset.right
        val targetHeightNoCap = finalScaleY - capInset.top - capInset.bottom
        // 中间部分宽高要等比
        var xScale = 1f
        var yScale = 1f
        // Each ratio is used only when both spans are positive, otherwise the middle band keeps
        // scale 1. Example: left and right 0.1 with scaleX 2 give 0.8 and 1.8, so xScale is 2.25.
        if (widthNoCap > 0 && targetWidthNoCap > 0) {
            xScale = targetWidthNoCap / widthNoCap
        }
        if (heightNoCap > 0 && targetHeightNoCap > 0) {
            yScale = targetHeightNoCap / heightNoCap
        }
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.scaleM(transformMatrix, 0, finalScaleX, finalScaleY, 1f)
        // The lambda captures the values computed above, so it does not depend on later calls to
        // this method.
        runOnDraw {
            GLES20.glUniform1f(scaleXLocation, finalScaleX)
            GLES20.glUniform1f(scaleYLocation, finalScaleY)
            // Caps are divided by the scale so the shader compares them against unscaled texture
            // coordinates: with scaleX 2, a 0.1 left cap becomes 0.05.
            GLES20.glUniform1f(capTopLocation, capInset.top / finalScaleY)
            GLES20.glUniform1f(capLeftLocation, capInset.left / finalScaleX)
            GLES20.glUniform1f(capBottomLocation, capInset.bottom / finalScaleY)
            GLES20.glUniform1f(capRightLocation, capInset.right / finalScaleX)
            GLES20.glUniform1f(xScaleLocation, xScale)
            GLES20.glUniform1f(yScaleLocation, yScale)
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, transformMatrix, 0)
    }

    override fun onInit() {
        super.onInit()
        // Reads programHandle, so these lookups come after super.onInit.
        textureMatrixLocation = GLES20.glGetUniformLocation(programHandle, "textureMatrix")
        scaleXLocation = GLES20.glGetUniformLocation(programHandle, "scaleX")
        scaleYLocation = GLES20.glGetUniformLocation(programHandle, "scaleY")
        capTopLocation = GLES20.glGetUniformLocation(programHandle, "capTop")
        capLeftLocation = GLES20.glGetUniformLocation(programHandle, "capLeft")
        capBottomLocation = GLES20.glGetUniformLocation(programHandle, "capBottom")
        capRightLocation = GLES20.glGetUniformLocation(programHandle, "capRight")
        xScaleLocation = GLES20.glGetUniformLocation(programHandle, "xScale")
        yScaleLocation = GLES20.glGetUniformLocation(programHandle, "yScale")
    }

    companion object {

        /**
         * Passes position and texture coordinate through unchanged; all remapping is done in the
         * fragment shader.
         */
        private const val VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec4 textureCoordinate;
void main() {
    gl_Position = vec4(position.x, position.y, position.z, 1.0);
    textureCoordinate = inputTextureCoordinate;
}
"""

        /**
         * Continuing the example, x 0.05 samples 0.1, x 0.95 samples 1 - 0.05 * 2 = 0.9, and x 0.5
         * samples 0.1 + 0.45 / 2.25 * 2 = 0.5, so the bands meet without gaps. finalPositionY
         * applies the same rule, with the bottom cap near y 0 and the top cap near y 1.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
uniform sampler2D inputImageTexture;
varying vec4 textureCoordinate;
uniform mat4 textureMatrix;
uniform float capTop;
uniform float capLeft;
uniform float capBottom;
uniform float capRight;
uniform float scaleX;
uniform float scaleY;
uniform float xScale;
uniform float yScale;


float finalPositionY(float y, float scaleY, float capBottom, float capTop, float yScale){
    float finalY = y;
    if (y <= capBottom) {
        finalY = y * scaleY;
    } else if (y >= (1.0 - capTop)) {
        // 左上角, 高度减去差值
        finalY = 1.0 - (1.0 - y) * scaleY;
    } else {
        // 左中, 等比
        finalY = (capBottom*scaleY+ (y-capBottom)/yScale*scaleY);
    }
    return finalY;
}

void main() {
    vec2 position =  textureCoordinate.xy;
    float x = position.x;
    float y = position.y;
    if (x<= capLeft){
        x = x * scaleX;
    } else if (x>= (1.0 - capRight)){
        x = 1.0 - (1.0 - x) * scaleX;
    } else {
        x = (capLeft*scaleX+ (x-capLeft)/xScale*scaleX);
    }
    y = finalPositionY(y,scaleY,capBottom,capTop,yScale);
    gl_FragColor = texture2D(inputImageTexture, vec2(x,y));
}


"""
    }
}
