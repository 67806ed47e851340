/*
 * Shows the texture made by the layer chain in place of the group's input image. The fragment
 * shader samples only fxImageTexture, bound to texture unit 3 before each draw, so whatever id
 * setFxTextureId received last is what appears.
 */
package com.fendevan.videogenerator.filter.fx

import android.opengl.GLES20
import app.gpu.GroupFilter

internal class FxImageFilter : GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * -1 means no texture is bound before drawing; onDestroy returns it to that state.
     */
    private var fxTextureId = -1
    private var fxTextureLocation = -1

    fun setFxTextureId(textureId: Int) {
        this.fxTextureId = textureId
    }

    override fun onDestroy() {
        super.onDestroy()
        fxTextureId = -1
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (fxTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fxTextureId)
            GLES20.glUniform1i(fxTextureLocation, 3)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        // Looked up once the program exists, so the binding in onDrawArraysPre relies on
        // initialization having run.
        fxTextureLocation = GLES20.glGetUniformLocation(program, U_FX_IMAGE_TEXTURE)
    }

    companion object {
        private const val U_FX_IMAGE_TEXTURE = "fxImageTexture"
        private const val VERTEX_SHADER = "" +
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

        private const val FRAGMENT_SHADER = "" +
                "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D $U_FX_IMAGE_TEXTURE;\n" +
                "\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D($U_FX_IMAGE_TEXTURE,textureCoordinate);\n" +
                "}"
    }
}
