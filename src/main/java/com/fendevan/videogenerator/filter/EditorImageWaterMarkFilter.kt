/*
 * Draws a watermark texture over the input frame, blending content × (1 − watermark alpha) +
 * watermark only where the content's alpha is above zero. setWatermarkTransform stores the
 * watermark texture id and builds a texture matrix that scales, and optionally mirrors, the
 * watermark coordinates about the texture centre. Before each draw, onDrawArraysPre feeds the
 * second coordinate attribute, binds the watermark to unit 3 and uploads the matrix; onDraw
 * disables the attribute afterwards. onInit must run first so that the attribute and uniform
 * locations are known.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.gpu.EditorTextureUtil
import app.gpu.GroupFilter
import app.media2.SliceHelper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class EditorImageWaterMarkFilter :
    GroupFilter(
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
            " }",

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
    ) {

    // -1 means no watermark texture, so onDrawArraysPre skips binding one.
    private var watermarkTexture = -1
    // Column-major 4x4 matrix applied to inputTextureCoordinate2 in the vertex shader; it stays
    // the identity until setWatermarkTransform runs.
    private val textureMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    )

    private var texture2CoordinateLocation = -1
    private var inputImageTexture2Location = -1
    private var textureMatrix2Location = 0

    // Direct, native-order buffer built on first use: 32 bytes hold 8 floats, i.e. four (s, t)
    // pairs. Writing through the float view leaves the byte buffer's own position at 0.
    private val texture2CoordinatesBuffer: ByteBuffer by lazy {
        val cube = EditorTextureUtil.TEXTURE_COORDINATES
        // 8 个 float 坐标
        ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).apply {
            asFloatBuffer().apply {
                put(cube)
                flip()
            }
        }
    }

    fun setWatermarkTransform(
        scale: Float,
        watermarkTextureId: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean
    ) {
        watermarkTexture = watermarkTextureId
        // Android's Matrix calls post-multiply, so a coordinate c becomes 0.5 + k × (c − 0.5):
        // moved to the centre, scaled, then moved back.
        Matrix.setIdentityM(textureMatrix, 0)
        Matrix.translateM(textureMatrix, 0, 0.5f, 0.5f, 0f)
        val rect = SliceHelper.calcCropRect(1f, 1f, scale)
        // A negative factor mirrors about 0.5. The vertical factor is negated when flipVertical is
        // false, so an unflipped call inverts t, while flipVertical true keeps it as given. With a
        // rect width of 0.5, s runs from 0.25 to 0.75, sampling the middle half of the watermark.
        Matrix.scaleM(
            textureMatrix,
            0,
            if (flipHorizontal) -rect.width() else rect.width(),
            if (flipVertical) rect.height() else -rect.height(),
            1f
        )
        Matrix.translateM(textureMatrix, 0, -0.5f, -0.5f, 0f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the id stops onDrawArraysPre from binding a texture that belonged to the
        // destroyed filter.
        watermarkTexture = -1
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer)
        // Disabling after the draw keeps the array from staying enabled for later draws that reuse
        // this attribute index.
        if (texture2CoordinateLocation >= 0) {
            GLES20.glDisableVertexAttribArray(texture2CoordinateLocation)
        }
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        if (texture2CoordinateLocation >= 0) {
            GLES20.glEnableVertexAttribArray(texture2CoordinateLocation)
            // glVertexAttribPointer reads from the buffer's current position, so it is reset to
            // the first coordinate before each draw.
            texture2CoordinatesBuffer.position(0)
            GLES20.glVertexAttribPointer(
                texture2CoordinateLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                texture2CoordinatesBuffer
            )
        }
        if (watermarkTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, watermarkTexture)
            // Unit 3 matches the GL_TEXTURE3 activated above; the sampler uniform holds the unit
            // number, not the texture id.
            GLES20.glUniform1i(inputImageTexture2Location, 3)
        }
        // The matrix is uploaded on every draw, so a new transform takes effect on the next frame;
        // transpose is false because the array is already column-major.
        GLES20.glUniformMatrix4fv(textureMatrix2Location, 1, false, textureMatrix, 0)
    }

    override fun onInit() {
        super.onInit()
        texture2CoordinateLocation =
            GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        inputImageTexture2Location =
            GLES20.glGetUniformLocation(program, "inputImageTexture2")
        GLES20.glEnableVertexAttribArray(texture2CoordinateLocation)
        textureMatrix2Location = GLES20.glGetUniformLocation(program, "textureMatrix2")
    }
}
