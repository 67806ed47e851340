/*
 * Composites a cover texture over this filter's input image. The blend is source-over with
 * premultiplied alpha: each pixel is cover plus input × (1 − cover alpha). The cover texture id
 * comes in through setCoverTexture. onDrawArraysPre binds it to unit 3 before each draw and skips
 * the bind while the id is -1. onInitialized has to run before the first draw so that the sampler
 * location exists.
 */
package blendfilter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter

class CoverBlendFilter : CallbackFilter(kVertexShader, kCoverBlendFragmentShader) {

    companion object {
        const val kVertexShader = "precision mediump float;\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"
        /**
         * A cover pixel with alpha 0.25 gives the cover color plus 75% of the input color. A fully
         * transparent cover leaves the input unchanged.
         */
        const val kCoverBlendFragmentShader = "precision mediump float;\nvarying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D coverImageTexture;\n\nvoid main(){\n    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    vec4 coverTextureColor = texture2D(coverImageTexture, textureCoordinate);\n    gl_FragColor = coverTextureColor + textureColor * (1.0-coverTextureColor.a);\n}"
    }
    private var coverTextureLocation: Int = -1
    /**
     * The value -1 means no cover is set, so nothing gets bound. onDestroy puts it back to -1 so a
     * destroyed filter stops binding an old texture id.
     */
    private var coverTexture: Int = -1

    override fun onDestroy() {
        super.onDestroy()
        coverTexture = -1
    }

    fun setCoverTexture(texture: Int) {
        coverTexture = texture
    }

    override fun onInitialized() {
        super.onInitialized()
        coverTextureLocation = GLES20.glGetUniformLocation(programHandle, "coverImageTexture")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (coverTexture != -1) {
            // The cover texture is bound to texture unit 3
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, coverTexture)
            GLES20.glUniform1i(coverTextureLocation, 3)
        }
    }
}
