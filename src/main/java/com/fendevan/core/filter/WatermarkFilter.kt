/*
 * Draws the content texture and blends a second watermark texture over it in one pass. The vertex
 * shader passes positions through unchanged and transforms a second set of texture coordinates by
 * textureMatrix2. setWaterMark stores the watermark texture id and builds that matrix. onInit
 * looks up the attribute and uniform locations. onDrawArraysPre binds the watermark coordinates,
 * the texture on unit 3 and the matrix. onDraw turns the extra attribute array off after the base
 * draw. onInit has to run before any drawing so the locations are valid.
 */
package com.fendevan.core.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.media2.SliceHelper
import app.video.buffers.CallbackFilter
import app.gpu.EditorTextureUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class WatermarkFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    companion object {
        /**
         * Only the second coordinate set goes through the matrix, so the watermark can be scaled,
         * mirrored or flipped without moving the content.
         */
        private const val VERTEX_SHADER =
                "attribute vec4 position;\n" +
                        " attribute vec4 inputTextureCoordinate;\n" +
                        " attribute vec4 inputTextureCoordinate2;\n" +
                        " varying vec2 textureCoordinate;\n" +
                        " varying vec2 textureCoordinate2;\n" +
                        " uniform mat4 textureMatrix2;\n" +
                        " void main()\n" +
                        " {\n" +
                        "     gl_Position = position;\n" +
                        "     textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "     textureCoordinate2 = (textureMatrix2 * inputTextureCoordinate2).xy;\n" +
                        " }"

        /** Blends the watermark over the content where the content is not transparent */
        private const val FRAGMENT_SHADER =
                "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "void main(){\n" +
                        "    highp vec4 waterMarkColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "    highp vec4 contentColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    if(contentColor.a > 0.0){\n" +
                        "        if(waterMarkColor.a > 0.0){\n" +
                        "            gl_FragColor = contentColor * (1.0-waterMarkColor.a)+waterMarkColor;\n" +
                        "        }else{\n" +
                        "            gl_FragColor = contentColor;\n" +
                        "        }\n" +
                        "    }else{\n" +
                        "        gl_FragColor = contentColor;\n" +
                        "    }\n" +
                        "}"
    }

    /**
     * Location of the textureMatrix2 uniform, set in onInit.
     */
    private var textureMatrixLocation: Int = 0
    /**
     * Stays the identity until setWaterMark is called. It is kept in column-major order and
     * uploaded with transpose set to false.
     */
    private val textureMatrix = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    )
    /**
     * Both locations stay -1 until onInit looks them up.
     */
    private var inputTextureCoordinate2Location = -1
    private var inputImageTexture2Location = -1
    /**
     * While this is -1, onDrawArraysPre binds no watermark texture.
     */
    private var waterMarkTextureId = -1

    /**
     * Built once, on first use, and then reused for every draw.
     */
    private val lazyVertexBuffer by lazy { createVertexBuffer() }

    private fun getVertexBuffer(): ByteBuffer {
        return lazyVertexBuffer
    }

    private fun createVertexBuffer(): ByteBuffer {
        val coordinates = EditorTextureUtil.TEXTURE_NO_ROTATION
        // 32 bytes hold 8 floats, which is four (s, t) pairs. TEXTURE_NO_ROTATION must have no
        // more than 8 floats, or put throws BufferOverflowException.
        val bb = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
        val fb = bb.asFloatBuffer()
        fb.put(coordinates)
        // Moves the float view back to the start. The byte buffer returned keeps position 0, so GL
        // reads from its first float.
        fb.flip()
        return bb
    }

    /**
     * @param waterMarkRatio proportion of the valid part of the watermark image,
     * usually <valid watermark width> / <valid watermark height>
     */
    fun setWaterMark(
        waterMarkRatio: Float,
        waterMarkTextureID: Int,
        isMirror: Boolean,
        isFlip: Boolean
    ) {
        waterMarkTextureId = waterMarkTextureID
        // Because android matrix is column major
        // we will write the matrix in the column major order
        Matrix.setIdentityM(textureMatrix, 0)
        // Read right to left, the three steps move the texture space so its centre sits at the
        // origin, scale it, then move it back. As a result, scaling happens about (0.5, 0.5).
        Matrix.translateM(textureMatrix, 0, 0.5f, 0.5f, 0f)
        val rect =
                SliceHelper.calcCropRect(
                        1f,
                        1f,
                        waterMarkRatio
                )
        // With a width of 0.5, s=0 maps to 0.25 and s=1 maps to 0.75. The y factor is negated
        // unless isFlip is set, so by default t=0 maps to 1 and t=1 maps to 0.
        Matrix.scaleM(
                textureMatrix,
                0,
                if (isMirror) -rect.width() else rect.width(),
                if (isFlip) rect.height() else -rect.height(),
                1f
        )
        Matrix.translateM(textureMatrix, 0, -0.5f, -0.5f, 0f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the id makes later draws skip binding the texture that was released.
        waterMarkTextureId = -1
    }

    override fun onDraw(
            textureId: Int,
            cubeBuffer: FloatBuffer?,
            textureBuffer: FloatBuffer?
    ) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        if (inputTextureCoordinate2Location >= 0) {
            // Enabled vertex arrays are shared GL state, so this is turned off after drawing to
            // keep it from affecting later programs.
            GLES20.glDisableVertexAttribArray(inputTextureCoordinate2Location)
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()

        if (inputTextureCoordinate2Location >= 0) {
            GLES20.glEnableVertexAttribArray(inputTextureCoordinate2Location)
            // glVertexAttribPointer reads from the buffer's current position, so the position is
            // rewound before each draw.
            getVertexBuffer().position(0)

            GLES20.glVertexAttribPointer(
                    inputTextureCoordinate2Location,
                    2,
                    GLES20.GL_FLOAT,
                    false,
                    0,
                    getVertexBuffer()
            )
        }
        if (waterMarkTextureId != -1) {
            // Unit 3 is used, and the sampler uniform below is set to the same unit number.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, waterMarkTextureId)

            GLES20.glUniform1i(
                    inputImageTexture2Location,
                    3
            )
        }

        // The matrix is uploaded on every draw, so changes from setWaterMark take effect on the
        // next frame without another onInit.
        GLES20.glUniformMatrix4fv(
                textureMatrixLocation,
                1,
                false,
                textureMatrix,
                0
        )
    }

    override fun onInit() {
        super.onInit()
        // glGetAttribLocation returns -1 when the shader has no active attribute with this name;
        // the >= 0 checks in the draw methods rely on that.
        inputTextureCoordinate2Location =
                GLES20.glGetAttribLocation(getProgramHandle(), "inputTextureCoordinate2")
        inputImageTexture2Location =
                GLES20.glGetUniformLocation(getProgramHandle(), "inputImageTexture2")
        GLES20.glEnableVertexAttribArray(inputTextureCoordinate2Location)
        textureMatrixLocation = GLES20.glGetUniformLocation(getProgramHandle(), "textureMatrix2")
    }
}
