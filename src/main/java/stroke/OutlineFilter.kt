/*
 * Draws a stroke around a cutout in one fragment pass. It reads the cutout from the input texture
 * and, for styles 1, 3, 6, 7 and 8, a signed distance field bound as a second texture.
 * onInitialized resolves the uniform locations. updateStroke sets the enabled flag and queues the
 * uniforms for the next draw. onDrawArraysPre binds the field before each draw. The stroke type is
 * passed straight through as the shader's style number.
 */
package stroke

import android.graphics.Color
import android.opengl.GLES20
import app.filter4.GlBitmapUtils
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.CutoutStroke
import logging.Logger

class OutlineFilter : CallbackFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
) {

    companion object


    /**
     * Texture holding the encoded distance field; while it is -1 nothing is bound for it.
     */
    private var sdfTextureId = -1

    /**
     * Uniform locations resolved in onInitialized; GL ignores a glUniform call whose location is
     * -1.
     */
    private var alphaSdfLocation = -1
    private var inputTextureSizeLocation = -1
    private var strokeSizeLocation = -1
    private var outlineColorLocation = -1
    private var outlineStyleLocation = -1
    private var strokeDistanceLocation = -1
    private var sdfDistanceLocation = -1

    // 这两种描边不依赖描边距离，始终需要绘制
    private fun isDistanceIndependentType(type: Int): Boolean {
        return type == 5 || type == 9
    }

    fun setSdfTextureId(sdfTextureId: Int) {
        this.sdfTextureId = sdfTextureId
    }

    /**
     * Null or type 0 strokes, and distance-based types whose totalStrokeOffset is not positive,
     * set the flag to true and queue nothing. This matches StrokeShaderFilter, except that types 5
     * and 9 are queued whatever their offset.
     */
    fun updateStroke(cutoutStroke: CutoutStroke?, isUseMaxSdfValue: Boolean) {
        if (cutoutStroke == null || cutoutStroke.type == 0) {
            setEnabled(true)
        } else if (isDistanceIndependentType(cutoutStroke.type) ||
            !(cutoutStroke.totalStrokeOffset <= 0)
        ) {
            setEnabled(false)
            // The lambda reads outputWidth and outputHeight when it runs, so it uploads the sizes
            // current at draw time.
            runOnDraw {
                GLES20.glUniform2f(
                    inputTextureSizeLocation,
                    outputWidth.toFloat(),
                    outputHeight.toFloat()
                )
                // strokeSize sets the band widths. Style 6 splits it into fifths: 50 with
                // strokeDistance 0 gives glow from -10 to 10, white from 10 to 20, and glow fading
                // out to 40. Style 7 keeps a white core up to a third. Style 5 uses it as the
                // horizontal shadow shift, so 20 pixels over width 1000 moves the sample by 0.02.
                GLES20.glUniform1f(
                    strokeSizeLocation,
                    GlBitmapUtils.scaleToPixels(cutoutStroke.sizeScale, outputWidth)
                )
                // Color is premultiplied to suit setFragColor's blend: alpha 128 and red 255 give
                // alpha 128/255 ≈ 0.502 and red 0.502.
                val alpha = Color.alpha(cutoutStroke.color) / 255f
                GLES20.glUniform4f(
                    outlineColorLocation,
                    Color.red(cutoutStroke.color) / 255f * alpha,
                    Color.green(cutoutStroke.color) / 255f * alpha,
                    Color.blue(cutoutStroke.color) / 255f * alpha,
                    alpha
                )
                // Selects the shader branch: 1 soft band, 3 hard band, 5 shifted copy of the
                // cutout's alpha, 6 glow around a white band, 7 white core fading out, 8 two
                // summed falloffs, 9 the cutout's alpha filled with the color. Any other value
                // returns the input unchanged.
                GLES20.glUniform1i(outlineStyleLocation, cutoutStroke.type)
                // Style 3 leaves pixels closer than this unpainted. Styles 1, 3, 7 and 8 add it to
                // strokeSize as realUseSdfDistance, and style 5 uses it as the vertical shift.
                GLES20.glUniform1f(
                    strokeDistanceLocation,
                    GlBitmapUtils.scaleToPixels(cutoutStroke.distanceOffset, outputWidth)
                )
                // Scale that turns the field back into pixels. It picks totalWidth or
                // totalStrokeOffset by the same flag StrokeShaderFilter.applyDistanceUniforms uses
                // when encoding.
                GLES20.glUniform1f(
                    sdfDistanceLocation,
                    GlBitmapUtils.scaleToPixels(
                        if (isUseMaxSdfValue) {
                            cutoutStroke.totalWidth
                        } else {
                            cutoutStroke.totalStrokeOffset
                        }, outputWidth
                    )
                )

            }
        } else {
            setEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This filter deletes the texture handed to it through setSdfTextureId.
        GLES20.glDeleteTextures(1, intArrayOf(sdfTextureId), 0)
        sdfTextureId = -1
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (sdfTextureId != -1) {
            // Puts the field on texture unit 3 and points alphaSdfImageTexture at that unit before
            // the draw call.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sdfTextureId)
            GLES20.glUniform1i(alphaSdfLocation, 3)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        alphaSdfLocation = GLES20.glGetUniformLocation(programHandle, "alphaSdfImageTexture")
        inputTextureSizeLocation = GLES20.glGetUniformLocation(programHandle, "inputTextureSize")
        strokeSizeLocation = GLES20.glGetUniformLocation(programHandle, "strokeSize")
        outlineColorLocation = GLES20.glGetUniformLocation(programHandle, "outlineColor")
        outlineStyleLocation = GLES20.glGetUniformLocation(programHandle, "outlineStyle")
        strokeDistanceLocation = GLES20.glGetUniformLocation(programHandle, "strokeDistance")
        sdfDistanceLocation = GLES20.glGetUniformLocation(programHandle, "sdfDistance")
        // A GL error is only logged; the locations stay as returned.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            Logger.log("onInitialized: error=$error")
        }
    }
}

/**
 * Passes positions through and hands texture coordinates to the fragment stage unchanged.
 */
private const val VERTEX_SHADER = "" +
        "precision mediump float;\n" +
        "attribute vec4 position;\n" +
        "attribute vec4 inputTextureCoordinate;\n" +
        " \n" +
        "varying vec2 textureCoordinate;\n" +
        " \n" +
        "void main()\n" +
        "{\n" +
        "    gl_Position = position;\n" +
        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
        "}"

/**
 * getCurrentSdfNormalized maps a field value x in [0, 1] to 1 - 2x, which is negative inside the
 * cutout and positive outside, so x = 0.75 gives -0.5. x = 0 becomes 1.001, just past the range.
 * Multiplying by sdfDistance gives pixels from the edge. setFragColor draws the outline beneath
 * the premultiplied texture, so a pixel of alpha 0.25 gets 0.75 of the outline. Style 1 fades over
 * 3 pixels: with realUseSdfDistance 10, a pixel 8.5 out gets smoothstep(8.5, 11.5, 10) = 0.5.
 */
private const val FRAGMENT_SHADER = "" +
        "precision mediump float;\n" +
        "varying highp vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "uniform sampler2D alphaSdfImageTexture;\n" +
        "uniform vec2 inputTextureSize;\n" +
        "uniform float strokeSize;\n" +
        "uniform vec4 outlineColor;\n" +
        "uniform int outlineStyle;\n" +
        "uniform float sdfDistance;\n" +
        "uniform float strokeDistance;\n" +
        "\n" +
        "float getCurrentSdfNormalized(vec2 uv){\n" +
        "    float x =  texture2D(alphaSdfImageTexture, uv).x;\n"+
        "    float d = -2.0*x+1.0;\n" +
        "    if (d>=1.0)return d+0.001;\n" +
        "    return d;\n" +
        "}\n" +
        "\n" +
        "float getCurrentSdfDistance(vec2 uv){\n" +
        "    return getCurrentSdfNormalized(uv) * sdfDistance;\n" +
        "}\n" +
        "\n" +
        "\n" +
        "void setFragColor(vec4 textureColor, float outlineAlpha, vec4 mixColor){\n" +
        "    gl_FragColor = textureColor + (1.0-textureColor.a)*outlineAlpha*mixColor;\n" +
        "}\n" +
        "\n" +
        "void main()\n" +
        "{\n" +
        "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    float realUseSdfDistance = strokeSize + strokeDistance;\n" +
        "    if (outlineStyle == 1){\n" +
        "        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);\n" +
        "        float outlineAlpha = smoothstep(currentSdfDistance,currentSdfDistance + 3.0,realUseSdfDistance);\n" +
        "        setFragColor(textureColor,outlineAlpha,outlineColor);\n" +
        "    }else if(outlineStyle == 3){\n" +
        "        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);\n" +
        "        if (strokeDistance > 0.0 && currentSdfDistance < strokeDistance){\n" +
        "            gl_FragColor = textureColor;\n" +
        "        } else if (currentSdfDistance < realUseSdfDistance){\n" +
        "            setFragColor(textureColor, 1.0, outlineColor);\n" +
        "        } else {\n" +
        "            gl_FragColor = textureColor;\n" +
        "        }\n" +
        "    } else if (outlineStyle == 5){\n" +
        "        float offsetX = strokeSize/inputTextureSize.x;\n" +
        "        float offsetY = strokeDistance/inputTextureSize.y;\n" +
        "        float offsetCoordinateX = textureCoordinate.x-offsetX;\n" +
        "        float offsetCoordinateY = textureCoordinate.y+offsetY;\n" +
        "        if (offsetCoordinateX < 0.0 || offsetCoordinateX > 1.0 || offsetCoordinateY < 0.0 || offsetCoordinateY > 1.0){\n" +
        "            setFragColor(textureColor, 1.0, vec4(0.0, 0.0, 0.0, 0.0));\n" +
        "            return;\n" +
        "        }\n" +
        "        float outlineAlpha = texture2D(inputImageTexture, vec2(offsetCoordinateX, offsetCoordinateY)).a;\n" +
        "        setFragColor(textureColor, outlineAlpha, outlineColor);\n" +
        "    } else if (outlineStyle == 6){\n" +
        "        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);\n" +
        "        float fivePart = strokeSize/5.0;\n" +
        "        float strokeDistanceOffset = fivePart;\n" +
        "        float newStrokeDistance = strokeDistance - strokeDistanceOffset;\n" +
        "        float glowStart = newStrokeDistance;\n" +
        "        float whiteStart = glowStart + fivePart*2.0;\n" +
        "        float whiteEnd = whiteStart + fivePart;\n" +
        "        float glowEnd = whiteEnd + fivePart * 2.0;\n" +
        "\n" +
        "        if (currentSdfDistance < whiteStart){\n" +
        "            float outlineAlpha = smoothstep(0.0, 1.0, (currentSdfDistance-glowStart)/(whiteStart-glowStart))* 0.8;\n" +
        "            setFragColor(textureColor, outlineAlpha, outlineColor);\n" +
        "        } else if (currentSdfDistance >= whiteStart && currentSdfDistance <= whiteEnd){\n" +
        "            setFragColor(textureColor, outlineColor.a, vec4(1.0, 1.0, 1.0, 1.0));\n" +
        "        } else if (currentSdfDistance < glowEnd){\n" +
        "            float outlineAlpha = smoothstep(0.0, 1.0, (1.0-(currentSdfDistance-whiteEnd)/(glowEnd-whiteEnd)))* 0.8;\n" +
        "            setFragColor(textureColor, outlineAlpha, outlineColor);\n" +
        "        } else {\n" +
        "            gl_FragColor = textureColor;\n" +
        "        }\n" +
        "\n" +
        "    } else if (outlineStyle == 7){\n" +
        "        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);\n" +
        "        float threePart = strokeSize/3.0;\n" +
        "        float whiteEnd = threePart;\n" +
        "        if (currentSdfDistance < whiteEnd){\n" +
        "            setFragColor(textureColor, outlineColor.a, vec4(1.0, 1.0, 1.0, 1.0));\n" +
        "        } else if (currentSdfDistance >= whiteEnd && currentSdfDistance < realUseSdfDistance){\n" +
        "            float outlineAlpha = smoothstep(0.0, 1.0, (1.0- ((currentSdfDistance-whiteEnd))/(realUseSdfDistance-whiteEnd))) * 0.8;\n" +
        "            setFragColor(textureColor, outlineAlpha, outlineColor);\n" +
        "        } else {\n" +
        "            gl_FragColor = textureColor;\n" +
        "        }\n" +
        "    } else if (outlineStyle == 8){\n" +
        "        float currentSdfDistance = getCurrentSdfDistance(textureCoordinate);\n" +
        "        float alpha0 = smoothstep(0.0, 1.0, 1.0-clamp(currentSdfDistance/realUseSdfDistance, 0.0, 1.0)) * 0.8;\n" +
        "        float alpha1 = smoothstep(0.0, 1.0, 1.0 - clamp(currentSdfDistance / (realUseSdfDistance * 0.5), 0.0, 1.0)) * 0.6;\n" +
        "        alpha1 = pow(alpha1, 3.0);\n" +
        "        setFragColor(textureColor, clamp(alpha0 + alpha1, 0.0, 1.0), outlineColor);\n" +
        "    } else if (outlineStyle == 9){\n" +
        "        gl_FragColor = textureColor.a * outlineColor;\n" +
        "    } else {\n" +
        "        gl_FragColor = textureColor;\n" +
        "    }\n" +
        "}"
