/*
 * Composites a second texture, the cover, over the filter's input with premultiplied over
 * blending: the output is the cover plus the input times one minus the cover alpha. The cover
 * texture id is pushed in through setCoverTextureId before drawing and bound in onDrawArraysPre.
 * Until an id is set, or after destroy, nothing is bound to the cover sampler.
 */
package com.fendevan.videogenerator.filter.magnifier

import android.opengl.GLES20
import app.gpu.GroupFilter

class CoverFilter : GroupFilter(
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
            "uniform sampler2D coverImageTexture;\n" +
            "\n" +
            "void main(){\n" +
            "    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 coverTextureColor = texture2D(coverImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = coverTextureColor + textureColor * (1.0-coverTextureColor.a);\n" +
            "}") {

    /**
     * -1 means there is no cover texture, and onDrawArraysPre skips binding while it holds.
     */
    private var textureId: Int = -1
    private var coverTextureLocation = -1

    fun setCoverTextureId(texId: Int) {
        textureId = texId
    }

    override fun onDestroy() {
        super.onDestroy()
        textureId = -1
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (textureId != -1) {
            // The cover is bound on texture unit 3, and the sampler uniform is pointed at that
            // same unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(coverTextureLocation, 3)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        coverTextureLocation = GLES20.glGetUniformLocation(program, "coverImageTexture")
    }
}
