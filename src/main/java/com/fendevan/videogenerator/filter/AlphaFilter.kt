/*
 * Multiplies every sampled texel, colour and alpha channels alike, by one uniform factor, so the
 * whole image fades evenly. setAlpha either marks the filter ignored or passes the factor to the
 * alpha uniform, whose location onInitialized looks up in the linked program.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import app.gpu.GroupFilter

class AlphaFilter : GroupFilter(
    VERTEX_SHADER,
    FRAGMENT_SHADER
) {
    /**
     * Stays -1 until onInitialized resolves the "alpha" uniform in the program.
     */
    private var alphaLocation: Int = -1

    fun setAlpha(alpha: Float?) {
        // A factor of 1 leaves every texel unchanged, so in that case, and for null, the filter is
        // marked ignored and no uniform value is set.
        if (alpha == 1f || alpha == null) {
            isIgnored = true
        } else {
            isIgnored = false
            setFloat(this.alphaLocation, alpha)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
    }

    companion object {
        private const val VERTEX_SHADER =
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

        private const val FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform highp float alpha;\n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * alpha;\n" +
                "}"
    }
}
