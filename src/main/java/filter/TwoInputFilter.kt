/*
 * Serves as the base for transitions that blend two textures. The vertex shader passes positions
 * and texture coordinates straight through, and subclasses supply a fragment shader that reads
 * inputImageTexture2 and mixturePercent. Progress is kept in mixture and sent again from
 * onInitialized, uniform locations come from onInit, and before each draw onDrawArraysPre binds
 * the stored texture id to unit 1.
 */
package filter

import android.opengl.GLES20

open class TwoInputFilter(fragmentShader: String, mix: Float = 1.0f) : ShaderFilter(
    vertexShader,
    fragmentShader
) {

    companion object {
        const val vertexShader = "" +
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
    }

    /**
     * Starts at the constructor's mix, 1.0 unless a subclass passes another value, and then
     * follows the latest progress.
     */
    private var mixture = mix


    private var texture2Location = 0
    /**
     * Holds -1 until setTextureId is called, and onDestroy sets it back to -1.
     */
    private var textureId = -1
    private var mixtureLocation = 0

    /**
     * Set the second input texture.
     *
     * @param textureId Texture ID to use
     */
    override fun setTextureId(textureId: Int) {
        this.textureId = textureId
    }


    override fun setProgress(progress: Float) {
        mixture = progress
        setFloat(mixtureLocation, progress)
    }

    open fun getTextureId(): Int {
        return textureId
    }

    override fun onDestroy() {
        super.onDestroy()
        setTextureId(-1)
    }

    override fun onDrawArraysPre() {
        //Texture unit 1
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        // glUniform1i below takes a texture unit index, so its value 1 must match GL_TEXTURE1
        // here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureId())

        //InputTexture 2
        GLES20.glUniform1i(texture2Location, 1)
    }

    override fun onInit() {
        super.onInit()
        texture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2")
        mixtureLocation = GLES20.glGetUniformLocation(program, "mixturePercent")
    }

    override fun onInitialized() {
        super.onInitialized()
        // Reapplies the stored progress using the mixtureLocation that onInit looked up.
        setProgress(mixture)
    }
}
