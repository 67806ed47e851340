/*
 * Remaps texture coordinates so the inset edge strips of the input are sampled at a fixed ratio
 * (scaleX, scaleY) and only the middle band is stretched to fill the rest, much like a nine-patch.
 * updateInset turns the caller's scale and LayoutContentInset into cap and stretch values and
 * hands their upload to runOnDraw. onInit must have fetched the uniform locations before that
 * upload, and onDrawArraysPre sends textureMatrix on every draw. A null inset marks the filter
 * ignored instead of drawing.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import android.opengl.Matrix
import com.fendevan.data.bean.subtitle.LayoutContentInset
import app.gpu.GroupFilter

class ContentInsetFilter : GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    private val textureMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    )

    private var textureMatrixLocation = -1

    /**
     * Uniform locations start at 0 and are only valid once onInit has queried them.
     */
    private var scaleXLocation = 0
    private var scaleYLocation = 0
    private var capTopLocation = 0
    private var capLeftLocation = 0
    private var capBottomLocation = 0
    private var capRightLocation = 0
    private var xScaleLocation = 0
    private var yScaleLocation = 0

    fun updateInset(
        offsetX: Float,
        offsetY: Float,
        scaleX: Float,
        scaleY: Float,
        inset: LayoutContentInset?
    ) {
        // With no inset the filter is set ignored and nothing is queued; any non-null inset turns
        // it back on.
        if (inset == null) {
            setIgnored(true)
            return
        } else {
            setIgnored(false)
        }
        val originalWidth = outputWidth
        val originalHeight = outputHeight

        val capScaleX = scaleX * 1.0f
        val capScaleY = scaleY * 1.0f

        val xContentScale = 1f - inset.left - inset.right
        val yContentScale = 1f - inset.top - inset.bottom

        // The insets are fractions of the texture. The ratio of the room left at the target scale
        // to the room left at scale 1 is how much the middle band stretches.
        val xCapScale = capScaleX - inset.left - inset.right
        val yCapScale = capScaleY - inset.top - inset.bottom

        var xScale = 1.0f
        var yScale = 1.0f
        // If either difference is zero or negative, the stretch stays 1 and the middle band is
        // sampled as x times scaleX.
        if (xContentScale > 0 && xCapScale > 0) {
            xScale = xCapScale / xContentScale
        }
        if (yContentScale > 0 && yCapScale > 0) {
            yScale = yCapScale / yContentScale
        }
        // The matrix is reset first so that repeated updates replace the scale instead of
        // compounding it.
        Matrix.setIdentityM(textureMatrix, 0)
        Matrix.scaleM(textureMatrix, 0, capScaleX, capScaleY, 1.0f)
        // The glUniform calls are deferred through runOnDraw, and the lambda captures the scales
        // and stretches computed in this call.
        runOnDraw {
            GLES20.glUniform1f(scaleXLocation, capScaleX)
            GLES20.glUniform1f(scaleYLocation, capScaleY)
            // Each cap is divided by the scale so it marks the strip edge in output coordinates.
            // With left and right 0.1 at scaleX 0.5, xScale is 0.3 / 0.8 = 0.375 and capLeft is
            // 0.2, so output x 0.2 samples 0.1. The middle branch at x 0.8 gives 0.1 + 0.6 / 0.375
            // * 0.5 = 0.9, which matches the right branch 1 - 0.2 * 0.5.
            GLES20.glUniform1f(capTopLocation, inset.top / capScaleY)
            GLES20.glUniform1f(capLeftLocation, inset.left / capScaleX)
            GLES20.glUniform1f(capBottomLocation, inset.bottom / capScaleY)
            GLES20.glUniform1f(capRightLocation, inset.right / capScaleX)

            GLES20.glUniform1f(xScaleLocation, xScale)
            GLES20.glUniform1f(yScaleLocation, yScale)
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0)
    }

    /**
     * The uniform names must match the declarations in FRAGMENT_SHADER.
     */
    override fun onInit() {
        super.onInit()
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "textureMatrix")
        scaleXLocation = GLES20.glGetUniformLocation(program, "scaleX")
        scaleYLocation = GLES20.glGetUniformLocation(program, "scaleY")
        capTopLocation = GLES20.glGetUniformLocation(program, "capTop")
        capLeftLocation = GLES20.glGetUniformLocation(program, "capLeft")
        capBottomLocation = GLES20.glGetUniformLocation(program, "capBottom")
        capRightLocation = GLES20.glGetUniformLocation(program, "capRight")
        xScaleLocation = GLES20.glGetUniformLocation(program, "xScale")
        yScaleLocation = GLES20.glGetUniformLocation(program, "yScale")
    }

    companion object {
        private const val VERTEX_SHADER =
            """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
varying vec4 textureCoordinate;
void main() {
    gl_Position = vec4(position.x, position.y, position.z, 1.0);
    textureCoordinate = inputTextureCoordinate;
}
"""

        /**
         * In each fragment, capLeft/capRight and capBottom/capTop split x and y into three bands.
         * The low band is multiplied by the scale, and the high band is measured back from 1. The
         * middle band starts where the low cap ends and advances by scale / stretch per unit.
         */
        private const val FRAGMENT_SHADER =
            """precision mediump float;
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
