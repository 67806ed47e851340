/*
 * Multiplies the input texture by the alpha of a second texture, which is sampled through its own
 * coordinate attribute. Wherever the resulting alpha is below 0.01, it outputs transparent black.
 * onInit looks up the second attribute and the sampler locations. onDrawArraysPre feeds the fixed
 * coordinate buffer and binds the second texture to unit 3, and onDraw disables the extra
 * attribute after the base draw. The second texture's id is supplied through
 * setFilterSourceTexture, and the filter deletes that texture in onDestroy.
 */
package com.fendevan.core.filter

import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import app.gpu.EditorTextureUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class MaskEraseFilter : CallbackFilter(
    vsh,
    fsh,
) {

    /**
     * Stays -1 until onInit. glGetAttribLocation also returns -1 when the shader has no such
     * active attribute, and the draw hooks then skip it.
     */
    private var textureCoordinate2Location = -1
    /**
     * Location of the sampler for the second texture, which is set to unit 3 in onDrawArraysPre.
     */
    private var inputImageTexture2Location = -1
    /**
     * -1 means no second texture is set, so nothing is bound for it.
     */
    private var inputTextureId = -1
    /**
     * Direct buffer with the fixed coordinates used for the second texture.
     */
    private var textureCoordinateBuffer: ByteBuffer?

    init {
        // Eight floats at four bytes each; native byte order lets GL read the direct buffer as
        // written.
        val textureCoordinateBuffer = ByteBuffer.allocateDirect(
            TEXTURE_COORD_COUNT * 4,
        ).order(
            ByteOrder.nativeOrder(),
        )
        val floatBuffer = textureCoordinateBuffer.asFloatBuffer()
        // TEXTURE_NO_ROTATION means the second texture is sampled unrotated, whatever
        // textureBuffer onDraw receives.
        floatBuffer.put(EditorTextureUtil.TEXTURE_NO_ROTATION)
        floatBuffer.flip()
        this.textureCoordinateBuffer = textureCoordinateBuffer
    }

    /**
     * The filter takes ownership of this id, because onDestroy deletes it.
     */
    fun setFilterSourceTexture(filterSourceTexture: Int) {
        inputTextureId = filterSourceTexture
    }

    /**
     * Deletes the texture given through setFilterSourceTexture, then marks it as none.
     */
    override fun onDestroy() {
        super.onDestroy()
        val id = inputTextureId
        GLES20.glDeleteTextures(
            1, intArrayOf(id),
            0,
        )
        inputTextureId = -1
    }

    /**
     * Disables the extra attribute after the base draw so it does not stay enabled in the shared
     * GL state.
     */
    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        val location = textureCoordinate2Location
        if (location >= 0) {
            GLES20.glDisableVertexAttribArray(location)
        }
    }

    /**
     * Points the second coordinate attribute at two floats per vertex, then binds the second
     * texture if one is set.
     */
    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        val location = textureCoordinate2Location
        if (location >= 0) {
            GLES20.glEnableVertexAttribArray(location)
            // Rewinds to the start so GL reads the coordinates from offset 0 on every draw.
            textureCoordinateBuffer?.position(0)
            GLES20.glVertexAttribPointer(
                textureCoordinate2Location,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                textureCoordinateBuffer,
            )
        }

        // The uniform value 3 must match the GL_TEXTURE3 unit activated below.
        if (inputTextureId != -1) {
            // 将可以使用的纹理单元激活（这里使用GL_TEXTURE3）
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            // 将纹理对象名称绑定到给定的纹理目标，即指定纹理单元专用的功能
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId)
            //将纹理单元写入到片段着色器
            GLES20.glUniform1i(inputImageTexture2Location, 3)
        }
    }

    /**
     * Locations can only be read from the linked program, so this runs after the base onInit.
     */
    override fun onInit() {
        super.onInit()
        val programId = programHandle
        textureCoordinate2Location = GLES20.glGetAttribLocation(
            programId,
            "inputTextureCoordinate2",
        )
        inputImageTexture2Location = GLES20.glGetUniformLocation(
            programId,
            "inputImageTexture2",
        )
    }

    companion object {
        /**
         * Four vertices times two coordinates each.
         */
        private const val TEXTURE_COORD_COUNT = 8

        /**
         * Passes the position through unchanged and forwards both coordinate pairs to the fragment
         * shader.
         */
        private const val vsh = "attribute vec4 position;\n" +
            " attribute vec4 inputTextureCoordinate;\n" +
            " attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            " varying vec2 textureCoordinate;\n" +
            " varying vec2 textureCoordinate2;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     gl_Position =  vec4(position.xyz, 1.0) ;\n" +
            "     textureCoordinate = inputTextureCoordinate.xy;\n" +
            "     textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            " }"

        /**
         * The alpha from inputImageTexture2, clamped to 0..1, scales all four channels of
         * inputImageTexture. For example, mask alpha 0.5 on color (1,1,1,1) gives
         * (0.5,0.5,0.5,0.5), while mask alpha 0.005 gives a result alpha below 0.01 and so a fully
         * transparent pixel.
         */
        private const val fsh = """                precision mediump float;
                uniform sampler2D inputImageTexture;
                uniform sampler2D inputImageTexture2;
                varying vec2 textureCoordinate;
                varying vec2 textureCoordinate2;


                void main() {
                    float gradualAlpha = texture2D(inputImageTexture2, textureCoordinate2).a;

                    if(gradualAlpha > 1.0){
                        gradualAlpha = 1.0;
                    } else if(gradualAlpha < 0.0){
                        gradualAlpha = 0.0;
                    }

                    vec4 maskColor;
                    if(gradualAlpha > 0.0){
                        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
                        maskColor = textureColor  * gradualAlpha;
                    } else {
                        maskColor = vec4(0.0, 0.0, 0.0, 0.0);
                    }
                    int needErasure = 0;
                    if(maskColor.a < 0.01){        needErasure = 1;
                    }
                    if(needErasure == 0){
                        gl_FragColor = maskColor;
                    } else{
                        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);
                    }
                    }"""
    }
}
