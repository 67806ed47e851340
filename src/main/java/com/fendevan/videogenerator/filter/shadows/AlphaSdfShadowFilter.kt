/*
 * Draws a soft drop shadow or an outline around the input texture's content, driven by a
 * signed-distance (SDF) texture bound on unit 3. onInitialized looks up the uniform locations.
 * updateAttributes then either marks the filter ignored or queues applyUniforms to run at the next
 * draw. The fragment shader turns each SDF sample into a distance, converts that distance to a
 * shadow alpha, and composites the premultiplied shadow colour under the input pixel.
 */
package com.fendevan.videogenerator.filter.shadows

import android.graphics.Color
import android.opengl.GLES20
import app.gpu.GroupFilter
import com.fendevan.data.bean.ShadowsAttributes
import com.fendevan.data.bean.ShadowsType
import com.fendevan.videogenerator.filter.util.GlScreenshot
import logging.Logger

class AlphaSdfShadowFilter : GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Holds the SDF texture id; -1 means none, and then onDrawArraysPre binds nothing. onDestroy
     * deletes whatever id was last passed to setShadowTextureId.
     */
    private var shadowTextureId = -1
    private var attributes: ShadowsAttributes? = null
    private var alphaSdfTextureLocation = -1
    private var inputTextureSizeLocation = -1
    private var typeLocation = -1
    private var shadowsSizeLocation = -1
    private var shadowsBlurLocation = -1
    private var shadowsDistanceLocation = -1
    private var shadowsColorLocation = -1
    private var sdfDistanceLocation = -1
    private var offsetLocation = -1

    fun setShadowTextureId(textureId: Int) {
        shadowTextureId = textureId
    }

    /**
     * A null or NONE value sets isIgnored and returns without queuing uniforms. Otherwise the
     * queued block writes the attributes captured by this call, so the GL calls stay on the draw
     * path.
     */
    fun updateAttributes(attributes: ShadowsAttributes?) {
        this.attributes = attributes
        if (attributes == null || attributes.type == ShadowsType.NONE.ordinal) {
            isIgnored = true
            return
        }
        isIgnored = false
        runOnDraw {
            applyUniforms(this, attributes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GLES20.glDeleteTextures(1, intArrayOf(shadowTextureId), 0)
        shadowTextureId = -1
    }

    override fun onInitialized() {
        super.onInitialized()
        alphaSdfTextureLocation = GLES20.glGetUniformLocation(program, "alphaSdfImageTexture")
        inputTextureSizeLocation = GLES20.glGetUniformLocation(program, "inputTextureSize")
        typeLocation = GLES20.glGetUniformLocation(program, "type")
        shadowsSizeLocation = GLES20.glGetUniformLocation(program, "shadowsSize")
        shadowsBlurLocation = GLES20.glGetUniformLocation(program, "shadowsBlur")
        shadowsDistanceLocation = GLES20.glGetUniformLocation(program, "shadowsDistance")
        shadowsColorLocation = GLES20.glGetUniformLocation(program, "shadowsColor")
        sdfDistanceLocation = GLES20.glGetUniformLocation(program, "sdfDistance")
        offsetLocation = GLES20.glGetUniformLocation(program, "offset")
        // glGetError is read only once, after all the lookups, so it cannot tell which uniform
        // name caused an error.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.error("onInitialized: error=$error")
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (shadowTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shadowTextureId)
            GLES20.glUniform1i(alphaSdfTextureLocation, 3)
        }
    }

    companion object {
        private const val VERTEX_SHADER = """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * The SDF red channel x maps to d = 1 - 2x: x = 0 gives 1.001, 0.5 gives 0 and 1 gives -1,
         * and d is then multiplied by sdfDistance. Types 1 and 2 add two smoothstep falloffs
         * capped at 0.8. At distance 0, alpha0 is about 0.717 and alpha1 cubed is about 0.155, so
         * the cap applies. alpha0 reaches 0 at 0.8 of shadowsSize + shadowsDistance. For type 3,
         * the outline is fully opaque where the distance is at least 3 below that sum.
         */
        private const val FRAGMENT_SHADER = """precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D alphaSdfImageTexture;

uniform int type;
uniform float shadowsSize;
uniform float shadowsBlur;
uniform float shadowsDistance;
uniform vec4  shadowsColor;

uniform vec2 inputTextureSize;
uniform float sdfDistance;

uniform float offset;

float getCurrentSdfNormalized(vec2 uv){
    float x =  texture2D(alphaSdfImageTexture, uv).x;
    float d = -2.0*x+1.0;
    float result;
    if (d>=1.0){
        result = d+0.001;
    }else {
        result = d;
    }
    if(result > offset){
        result = result - offset;
    }
    return result;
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
    float realUseSdfDistance = shadowsSize + shadowsDistance;
    if(type ==1 || type ==2){
         float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float alpha0 = smoothstep(0.0, 1.0, 0.8-clamp(currentSdfDistance/realUseSdfDistance, 0.0, 1.0)) * 0.8;
        float alpha1 = smoothstep(0.0, 1.0, 0.8- clamp(currentSdfDistance / (realUseSdfDistance * 0.5), 0.0, 1.0)) * 0.6;
        alpha1 = pow(alpha1, 3.0);
        setFragColor(textureColor, clamp(alpha0 + alpha1, 0.0, 0.8), shadowsColor);
    } else if(type ==3 ){
        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);
        float outlineAlpha = smoothstep(currentSdfDistance,currentSdfDistance + 3.0,realUseSdfDistance);
        setFragColor(textureColor,outlineAlpha,shadowsColor);
    }

}"""

        /**
         * Sets uniforms on the current program, so it is reached only through the runOnDraw block.
         */
        private fun applyUniforms(filter: AlphaSdfShadowFilter, attributes: ShadowsAttributes) {

            GLES20.glUniform1i(filter.typeLocation, attributes.type)

            GLES20.glUniform2f(
                filter.inputTextureSizeLocation,
                filter.outputWidth.toFloat(),
                filter.outputHeight.toFloat()
            )

            GLES20.glUniform1f(filter.shadowsBlurLocation, attributes.blur / 200f)

            // Shadow types cap the size at 20 before scaling it to the output width, but the
            // distance uses the uncapped size times 0.3. For example, size 30 gives the scaled
            // value of 20 and a distance of 9.
            if (attributes.type != ShadowsType.OUTLINE.ordinal) {
                val shadowsSizeControlUniform = if (attributes.size >= 20f) {
                    GlScreenshot.scaleForWidthRounded(20f, filter.outputWidth)
                } else {
                    GlScreenshot.scaleForWidthRounded(attributes.size.toFloat(), filter.outputWidth)
                }
                GLES20.glUniform1f(filter.shadowsSizeLocation, shadowsSizeControlUniform.toFloat())

                val sizeDistance = attributes.size * 0.3f
                val shadowsDistanceControlUniform = sizeDistance
                GLES20.glUniform1f(filter.shadowsDistanceLocation, shadowsDistanceControlUniform)


            } else {
                // The outline uses half the size and zero distance, so the shader's sum is size/2.
                // For example, size 10 gives a full outline up to SDF distance 2, fading to
                // nothing by 5.
                val shadowsSizeControlUniform = attributes.size * 0.5f
                GLES20.glUniform1f(filter.shadowsSizeLocation, shadowsSizeControlUniform)

                GLES20.glUniform1f(
                    filter.shadowsDistanceLocation,
                    0f
                )
            }


            // The colour's own alpha is multiplied by transparency read as a percentage. RGB is
            // then premultiplied to match the shader's additive compositing, so opaque white at 50
            // gives (0.5, 0.5, 0.5, 0.5).
            val opacity = (Color.alpha(attributes.color) / 255f) * (attributes.transparency / 100f)
            GLES20.glUniform4f(
                filter.shadowsColorLocation,
                Color.red(attributes.color) / 255f * opacity,
                Color.green(attributes.color) / 255f * opacity,
                Color.blue(attributes.color) / 255f * opacity,
                opacity
            )

            // This is the distance that a normalized SDF value of 1 stands for, scaled to the
            // output width like the capped shadow size.
            GLES20.glUniform1f(
                filter.sdfDistanceLocation,
                GlScreenshot.scaleForWidthRounded(150f, filter.outputWidth).toFloat()
            )
            GLES20.glUniform1f(
                filter.offsetLocation,
                0f
            )
        }
    }
}
