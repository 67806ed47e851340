/*
 * Draws only a texture supplied from outside: the fragment shader samples fxImageTexture at the
 * interpolated coordinate. onInitialized looks up that uniform once the program exists,
 * setTextureId records which texture to use, and onDrawArraysPre binds it before each draw.
 * onDestroy puts the id back to -1, so later draws skip the bind until a new id is set.
 */
package app.effect2

import android.opengl.GLES20
import app.video.buffers.CallbackFilter

internal class FxOverlayFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private var fxTextureLocation = -1
    private var textureId: Int = -1

    override fun onInitialized() {
        super.onInitialized()
        // Needs the linked program, so it runs after the base class has finished initializing.
        fxTextureLocation = GLES20.glGetUniformLocation(programHandle, "fxImageTexture")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        // -1 means no texture has been set; in that case nothing is bound here.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            // The value 3 must match the GL_TEXTURE3 unit activated above, or the sampler reads a
            // different unit.
            GLES20.glUniform1i(fxTextureLocation, 3)
        }
    }

    /**
     * 销毁时清除纹理
     */
    override fun onDestroy() {
        super.onDestroy()
        textureId = -1
    }

    fun setTextureId(texture: Int) {
        textureId = texture
    }


    companion object {
        internal const val VERTEX_SHADER = "" +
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
        internal const val FRAGMENT_SHADER = "" +
                "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D fxImageTexture;\n" +
                "\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D(fxImageTexture,textureCoordinate);\n" +
                "}"
    }
}
