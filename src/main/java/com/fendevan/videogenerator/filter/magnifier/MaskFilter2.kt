/*
 * Masks one texture by the alpha of the filter's input: each output pixel is the
 * beMaskedImageTexture colour multiplied by the input's alpha. The id passed to setMaskTextureId
 * is the picture being masked, not the mask. It is bound on texture unit 3 in onDrawArraysPre once
 * set, and reset to -1 on destroy.
 */
package com.fendevan.videogenerator.filter.magnifier

import android.opengl.GLES20
import app.gpu.GroupFilter

class MaskFilter2 : GroupFilter(
        "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
        "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D beMaskedImageTexture;\n" +
                "\n" +
                "void main(){\n" +
                "    vec4 maskTextureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    vec4 beMaskedTextureColor = texture2D(beMaskedImageTexture, textureCoordinate);\n" +
                "    gl_FragColor = beMaskedTextureColor * maskTextureColor.a;\n" +
                "}") {

    /**
     * While this holds -1, no texture is bound to beMaskedImageTexture before drawing.
     */
    private var textureId: Int = -1
    private var maskTextureLocation = -1

    fun setMaskTextureId(texId: Int) {
        textureId = texId
    }

    override fun onDestroy() {
        super.onDestroy()
        textureId = -1
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(maskTextureLocation, 3)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // Until this runs, the location stays -1, and GL ignores uniform writes to location -1.
        maskTextureLocation = GLES20.glGetUniformLocation(program, "beMaskedImageTexture")
    }
}
