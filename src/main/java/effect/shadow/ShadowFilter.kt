package effect.shadow

import android.graphics.Color
import android.opengl.GLES20
import app.filter4.GlBitmapUtils
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.ShadowsAttributes
import com.fendevan.data.bean.ShadowsType
import logging.Logger

/**
 * Draws a shadow or outline around the input. It reads a signed distance field from a second
 * texture on unit 3 and adds shadowsColor only where the input is not fully opaque.
 */
class ShadowFilter : CallbackFilter(
    vert, frag
) {
    companion object {
        private val vert = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * The field's red channel x in 0..1 becomes d = 1 - 2x, so x = 0.25 gives 0.5, and d is
         * then scaled by sdfDistance. Types 1 and 2 fade the colour out with distance. Type 3
         * draws an edge softened over 3 units. Any other type leaves the input unchanged.
         */
        private val frag = """precision mediump float;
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


        private fun applyUniforms(
            filter: ShadowFilter,
            attributes: ShadowsAttributes
        ) {
            // Type is sent as the ShadowsType ordinal, so reordering that enum changes which
            // shader branch runs.
            GLES20.glUniform1i(filter.typeLocation,attributes.type)
            GLES20.glUniform2f(
                filter.textureSizeLocation,
                filter.outputWidth.toFloat(),
                filter.outputHeight.toFloat()
            )
            // Blur 100 becomes 0.5.
            GLES20.glUniform1f(filter.blurLocation, attributes.blur / 200f)

            // Shadow types cap the pixel size at 20 but take distance from the uncapped size: size
            // 30 gives scaleToPixels(20, width) and distance 9. Outline uses half the raw size and
            // zero distance.
            if (attributes.type != ShadowsType.OUTLINE.ordinal){
                //最大20px
                val size = if (attributes.size >= 20f) {
                    GlBitmapUtils.scaleToPixels(20f,filter.outputWidth)
                }else{
                    GlBitmapUtils.scaleToPixels(attributes.size.toFloat(),filter.outputWidth)
                }
                GLES20.glUniform1f(filter.sizeLocation, size.toFloat())
                GLES20.glUniform1f(filter.distanceLocation, attributes.size * 0.3f)
            }else{
                GLES20.glUniform1f(filter.sizeLocation, attributes.size * 0.5f)
                GLES20.glUniform1f(filter.distanceLocation, 0f)
            }

            // Colour is premultiplied by its alpha to suit the shader's additive blend. Alpha 255
            // at transparency 50 gives colorA 0.5, so pure red becomes (0.5, 0, 0, 0.5).
            val colorA = Color.alpha(attributes.color) / 255f * (attributes.transparency / 100f)

            GLES20.glUniform4f(
                filter.colorLocation,
                Color.red(attributes.color) / 255f * colorA,
                Color.green(attributes.color) / 255f * colorA,
                Color.blue(attributes.color) / 255f * colorA,
                colorA
            )
            // Normalised field values are multiplied by this, which puts them on the same pixel
            // scale as shadowsSize.
            GLES20.glUniform1f(filter.sdfDistanceLocation,GlBitmapUtils.scaleToPixels(150f,filter.outputWidth).toFloat())
            GLES20.glUniform1f(filter.offsetLocation,0f)
        }
    }

    private var attributes: ShadowsAttributes? = null

    private var textureId = -1
    private var alphaSdfTextureLocation = -1
    private var textureSizeLocation = -1
    private var typeLocation = -1
    private var sizeLocation = -1
    private var blurLocation = -1
    private var distanceLocation = -1
    private var colorLocation = -1
    private var sdfDistanceLocation = -1
    private var offsetLocation = -1

    fun setTextureId(textureId: Int) {
        this.textureId = textureId
    }

    fun setAttributes(shadowsAttributes: ShadowsAttributes?) {
        attributes = shadowsAttributes
        // Uniforms are queued with runOnDraw so the GL calls run on the GL thread before the next
        // draw. A null or NONE attribute queues nothing and only sets isEnabled to true.
        if (shadowsAttributes != null && shadowsAttributes.type != ShadowsType.NONE.ordinal) {
            isEnabled = false
            runOnDraw { applyUniforms(this, shadowsAttributes) }
        } else {
            isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter deletes the texture passed to setTextureId, so callers must not use it after
        // destroy.
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = -1
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // -1 means no field texture has been set, and the sampler is then left unbound.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(alphaSdfTextureLocation, 3)
        }
    }

    override fun onInitialized() {
        super.onInitialized()

        alphaSdfTextureLocation = GLES20.glGetUniformLocation(programHandle, "alphaSdfImageTexture")
        textureSizeLocation = GLES20.glGetUniformLocation(programHandle, "inputTextureSize")
        typeLocation = GLES20.glGetUniformLocation(programHandle, "type")
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "shadowsSize")
        blurLocation = GLES20.glGetUniformLocation(programHandle, "shadowsBlur")
        distanceLocation = GLES20.glGetUniformLocation(programHandle, "shadowsDistance")
        colorLocation = GLES20.glGetUniformLocation(programHandle, "shadowsColor")
        sdfDistanceLocation = GLES20.glGetUniformLocation(programHandle, "sdfDistance")
        offsetLocation = GLES20.glGetUniformLocation(programHandle, "offset")

        // Lookup errors are only logged, and initialisation carries on.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.instance.log("onInitialized: error=$error")
        }
    }
}
