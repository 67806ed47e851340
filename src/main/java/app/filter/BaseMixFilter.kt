/*
 * Base for two-input filters: onInit looks up the inputImageTexture2 and mixturePercent uniforms,
 * onInitialized then pushes the stored mix, and before each draw the second texture is bound to
 * texture unit 1. Subclasses supply the fragment shader and may override setMixturePercent to
 * derive extra uniforms.
 */
package app.filter

import android.opengl.GLES20

/**
 * 双输入滤镜基类，第二个纹理绑定到 inputImageTexture2
 */
open class BaseMixFilter(
    fragmentShader: String,
    mix: Float = 1.0f
) : ParameterizedFilter(VERTEX_SHADER, fragmentShader) {

    private var mixLocation: Int = 0
    private var mix: Float = mix
    /**
     * -1 means no second texture has been given; onDestroy resets it to this value.
     */
    private var textureId: Int = -1
    private var secondTextureLocation: Int = 0

    override fun setSecondTextureId(textureId: Int) {
        this.textureId = textureId
    }

    override fun setMixturePercent(mix: Float) {
        this.mix = mix
        setUniformFloat(mixLocation, mix)
    }

    open fun getSecondTextureId(): Int = textureId

    override fun onInitialized() {
        super.onInitialized()
        // Sends again a mix set before initialization, now that mixLocation is known.
        setMixturePercent(mix)
    }

    override fun onDestroy() {
        super.onDestroy()
        setSecondTextureId(-1)
    }

    override fun onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getSecondTextureId())
        // Points the sampler at unit 1 to match the glActiveTexture call above.
        GLES20.glUniform1i(secondTextureLocation, 1)
    }

    override fun onInit() {
        super.onInit()
        secondTextureLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2")
        mixLocation = GLES20.glGetUniformLocation(programHandle, "mixturePercent")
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
    }
}
