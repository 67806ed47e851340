/*
 * Uses this filter's input as a mask for a second texture: each output pixel is the second
 * texture's color times the input's alpha. That texture's id arrives through setMaskTexture.
 * onDrawArraysPre binds it to unit 3, but only while the id is not -1. onInitialized must run
 * first so the sampler location is known.
 */
package blendfilter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter

class MaskBlendFilter : CallbackFilter(kVertexShader, kMaskBlendFragmentShader) {

    companion object {
        const val kVertexShader = "precision mediump float;\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"
        /**
         * An input alpha of 0.5 halves all four channels of the masked pixel, and an input alpha
         * of 0 makes it fully transparent.
         */
        const val kMaskBlendFragmentShader = "precision mediump float;\nvarying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D beMaskedImageTexture;\n\nvoid main(){\n    vec4 maskTextureColor = texture2D(inputImageTexture, textureCoordinate);\n    vec4 beMaskedTextureColor = texture2D(beMaskedImageTexture, textureCoordinate);\n    gl_FragColor = beMaskedTextureColor * maskTextureColor.a;\n}"
    }
    private var maskTextureLocation: Int = -1
    /**
     * The value -1 means nothing is bound. onDestroy resets it so a destroyed filter stops binding
     * an old texture id.
     */
    private var maskTexture: Int = -1

    override fun onDestroy() {
        super.onDestroy()
        maskTexture = -1
    }

    fun setMaskTexture(texture: Int) {
        maskTexture = texture
    }

    override fun onInitialized() {
        super.onInitialized()
        // The texture passed to setMaskTexture feeds the beMaskedImageTexture sampler. It is the
        // image being masked, not the mask.
        maskTextureLocation = GLES20.glGetUniformLocation(programHandle, "beMaskedImageTexture")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (maskTexture != -1) {
            // The masked texture is bound to texture unit 3
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
            GLES20.glUniform1i(maskTextureLocation, 3)
        }
    }
}
