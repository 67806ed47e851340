/*
 * Draws a cutout's outline or shadow behind its opaque pixels in one shader pass, using a signed
 * distance texture made by the SDF passes. setStroke decides whether the pass is skipped and
 * queues the uniform uploads, which need the locations onInitialized looks up. onDrawArraysPre
 * binds the distance texture on unit 3 before each draw. onDestroy deletes whatever texture was
 * handed to setSdfTextureId, so the filter owns that texture once it is set.
 */
package com.fendevan.videogenerator.filter.cutoutstroke

import android.graphics.Color
import android.opengl.GLES20
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.videogenerator.filter.util.GlScreenshot
import app.gpu.GroupFilter
import logging.Logger

class CutoutStrokeOutlineFilter : GroupFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
) {

    /**
     * GL id of the distance texture, or -1 when none is set; -1 makes onDrawArraysPre skip binding
     * it.
     */
    private var sdfTextureId = -1
    private var sdfTextureLocation = -1

    /**
     * Uniform locations stay -1 until onInitialized, and GL ignores uploads to location -1.
     */
    private var inputSizeLocation = -1
    private var strokeSizeLocation = -1
    private var outlineColorLocation = -1
    private var outlineStyleLocation = -1
    private var strokeDistanceLocation = -1
    private var sdfDistanceLocation = -1


    /**
     * Types 5 and 9 read only the input image's alpha in the shader, so setStroke keeps them
     * drawable even when sdfTotalDistance is zero or negative.
     */
    private fun isSdfStyle(type: Int) =
        type == 5 || type == 9


    fun setSdfTextureId(textureId: Int) {
        sdfTextureId = textureId
    }


    /**
     * A null stroke or type 0 always marks the filter ignored. volcanoOn chooses sdfTotalWidth
     * over sdfTotalDistance for sdfDistance, which is the same choice
     * CutoutStrokeSdfFilter.setStroke makes.
     */
    fun setStroke(cutoutStroke: CutoutStroke?, volcanoOn: Boolean) {
        if (cutoutStroke == null || cutoutStroke.type == 0) {
            isIgnored = true
            return
        }
        if (!isSdfStyle(cutoutStroke.type) && cutoutStroke.sdfTotalDistance() <= 0f) {
            isIgnored = true
            return
        }
        isIgnored = false
        // The uploads run inside runOnDraw, so outputWidth and outputHeight are read when the
        // queued block runs, not when setStroke is called.
        runOnDraw {
            GLES20.glUniform2f(
                inputSizeLocation,
                outputWidth.toFloat(),
                outputHeight.toFloat()
            )
            // Sizes pass through GlScreenshot.scaleForWidthRounded with the output width, so
            // strokeSize, strokeDistance and sdfDistance are all in output pixels.
            GLES20.glUniform1f(
                strokeSizeLocation,
                GlScreenshot.scaleForWidthRounded(
                    cutoutStroke.sdfSizeScaled(),
                    outputWidth
                ).toFloat()
            )
            // The colour is premultiplied. For example, 0x80FF0000 gives alpha 128/255 ≈ 0.502 and
            // red 1.0 × 0.502, which the shader's blend adds under the image unchanged.
            val alpha: Float = Color.alpha(cutoutStroke.color) / 255f
            GLES20.glUniform4f(
                outlineColorLocation,
                Color.red(cutoutStroke.color) / 255f * alpha,
                Color.green(cutoutStroke.color) / 255f * alpha,
                Color.blue(cutoutStroke.color) / 255f * alpha,
                alpha
            )
            // In the shader, type 1 fades over 3 px ending at strokeSize + strokeDistance. Type 3
            // is a hard band from strokeDistance to that sum, and 5 copies the input alpha shifted
            // by strokeSize px in x and strokeDistance px in y. Type 6 is glow–white–glow, 7 is a
            // white core of strokeSize/3 fading outward, 8 sums two falloffs, and 9 fills the
            // alpha with outlineColor. Any other value passes the image through.
            GLES20.glUniform1i(outlineStyleLocation, cutoutStroke.type)
            GLES20.glUniform1f(
                strokeDistanceLocation,
                GlScreenshot.scaleForWidthRounded(
                    cutoutStroke.sdfDistanceScaled(),
                    outputWidth
                ).toFloat()
            )
            // sdfDistance turns a decoded texel back into pixels. A texel of 0.25 decodes to 1 − 2
            // × 0.25 = 0.5, so with sdfDistance 40 it lies 20 px outside the shape.
            GLES20.glUniform1f(
                sdfDistanceLocation,
                GlScreenshot.scaleForWidthRounded(
                    if (volcanoOn) cutoutStroke.sdfTotalWidth() else cutoutStroke.sdfTotalDistance(),
                    outputWidth
                ).toFloat()
            )
        }
    }

    /**
     * Deletes the texture given to setSdfTextureId after the base cleanup, then resets the id so
     * later draws bind nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        GLES20.glDeleteTextures(1, IntArray(1) { sdfTextureId }, 0)
        sdfTextureId = -1
    }

    /**
     * Binds the distance texture on unit 3 and points alphaSdfImageTexture at that unit on every
     * draw, after the base class's own step.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (sdfTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sdfTextureId)
            GLES20.glUniform1i(sdfTextureLocation, 3)
        }
    }

    /**
     * Locations are looked up after super.onInitialized so that program is set. Any GL error is
     * only logged, and a name that is not found stays -1.
     */
    override fun onInitialized() {
        super.onInitialized()
        // 获取索引
        sdfTextureLocation = GLES20.glGetUniformLocation(program, "alphaSdfImageTexture")
        inputSizeLocation = GLES20.glGetUniformLocation(program, "inputTextureSize")
        strokeSizeLocation = GLES20.glGetUniformLocation(program, "strokeSize")
        outlineColorLocation = GLES20.glGetUniformLocation(program, "outlineColor")
        outlineStyleLocation = GLES20.glGetUniformLocation(program, "outlineStyle")
        strokeDistanceLocation = GLES20.glGetUniformLocation(program, "strokeDistance")
        sdfDistanceLocation = GLES20.glGetUniformLocation(program, "sdfDistance")
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.log("onInitialized: error=$error")
        }
    }


    companion object {

        private const val VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"

        /**
         * Distances decode as (1 − 2x) × sdfDistance, so they are negative inside the shape and
         * positive outside. setFragColor draws the outline under the image as textureColor + (1 −
         * a) × outlineAlpha × mixColor, so opaque image pixels hide it. Style 6 example:
         * strokeSize 10 and strokeDistance 5 give fifths of 2, glowStart 3, whiteStart 7, whiteEnd
         * 9 and glowEnd 13.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D alphaSdfImageTexture;
uniform vec2 inputTextureSize;
uniform float strokeSize;
uniform vec4 outlineColor;
uniform int outlineStyle;
uniform float sdfDistance;
uniform float strokeDistance;

float getCurrentSdfNormalized(vec2 uv){
    float x =  texture2D(alphaSdfImageTexture, uv).x;
    float d = -2.0*x+1.0;
    if (d>=1.0)return d+0.001;
    return d;
}

float getCurrentSdfDistance(vec2 uv){
    return getCurrentSdfNormalized(uv) * sdfDistance;
}


void setFragColor(vec4 textureColor, float outlineAlpha, vec4 mixColor){
    gl_FragColor = textureColor + (1.0-textureColor.a)*outlineAlpha*mixColor;
}

void main()
{
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    float realUseSdfDistance = strokeSize + strokeDistance;
    if (outlineStyle == 1){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float outlineAlpha = smoothstep(currentSdfDistance,currentSdfDistance + 3.0,realUseSdfDistance);
        setFragColor(textureColor,outlineAlpha,outlineColor);
    }else if(outlineStyle == 3){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        if (strokeDistance > 0.0 && currentSdfDistance < strokeDistance){
            gl_FragColor = textureColor;
        } else if (currentSdfDistance < realUseSdfDistance){
            setFragColor(textureColor, 1.0, outlineColor);
        } else {
            gl_FragColor = textureColor;
        }
    } else if (outlineStyle == 5){
        float offsetX = strokeSize/inputTextureSize.x;
        float offsetY = strokeDistance/inputTextureSize.y;
        float offsetCoordinateX = textureCoordinate.x-offsetX;
        float offsetCoordinateY = textureCoordinate.y+offsetY;
        if (offsetCoordinateX < 0.0 || offsetCoordinateX > 1.0 || offsetCoordinateY < 0.0 || offsetCoordinateY > 1.0){
            setFragColor(textureColor, 1.0, vec4(0.0, 0.0, 0.0, 0.0));
            return;
        }
        float outlineAlpha = texture2D(inputImageTexture, vec2(offsetCoordinateX, offsetCoordinateY)).a;
        setFragColor(textureColor, outlineAlpha, outlineColor);
    } else if (outlineStyle == 6){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float fivePart = strokeSize/5.0;
        float strokeDistanceOffset = fivePart;
        float newStrokeDistance = strokeDistance - strokeDistanceOffset;
        float glowStart = newStrokeDistance;
        float whiteStart = glowStart + fivePart*2.0;
        float whiteEnd = whiteStart + fivePart;
        float glowEnd = whiteEnd + fivePart * 2.0;

        if (currentSdfDistance < whiteStart){
            float outlineAlpha = smoothstep(0.0, 1.0, (currentSdfDistance-glowStart)/(whiteStart-glowStart))* 0.8;
            setFragColor(textureColor, outlineAlpha, outlineColor);
        } else if (currentSdfDistance >= whiteStart && currentSdfDistance <= whiteEnd){
            setFragColor(textureColor, outlineColor.a, vec4(1.0, 1.0, 1.0, 1.0));
        } else if (currentSdfDistance < glowEnd){
            float outlineAlpha = smoothstep(0.0, 1.0, (1.0-(currentSdfDistance-whiteEnd)/(glowEnd-whiteEnd)))* 0.8;
            setFragColor(textureColor, outlineAlpha, outlineColor);
        } else {
            gl_FragColor = textureColor;
        }

    } else if (outlineStyle == 7){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float threePart = strokeSize/3.0;
        float whiteEnd = threePart;
        if (currentSdfDistance < whiteEnd){
            setFragColor(textureColor, outlineColor.a, vec4(1.0, 1.0, 1.0, 1.0));
        } else if (currentSdfDistance >= whiteEnd && currentSdfDistance < realUseSdfDistance){
            float outlineAlpha = smoothstep(0.0, 1.0, (1.0- ((currentSdfDistance-whiteEnd))/(realUseSdfDistance-whiteEnd))) * 0.8;
            setFragColor(textureColor, outlineAlpha, outlineColor);
        } else {
            gl_FragColor = textureColor;
        }
    } else if (outlineStyle == 8){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float alpha0 = smoothstep(0.0, 1.0, 1.0-clamp(currentSdfDistance/realUseSdfDistance, 0.0, 1.0)) * 0.8;
        float alpha1 = smoothstep(0.0, 1.0, 1.0 - clamp(currentSdfDistance / (realUseSdfDistance * 0.5), 0.0, 1.0)) * 0.6;
        alpha1 = pow(alpha1, 3.0);
        setFragColor(textureColor, clamp(alpha0 + alpha1, 0.0, 1.0), outlineColor);
    } else if (outlineStyle == 9){
        gl_FragColor = textureColor.a * outlineColor;
    } else {
        gl_FragColor = textureColor;
    }
}"""
    }
}
