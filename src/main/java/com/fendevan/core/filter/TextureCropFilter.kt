/*
 * Draws the input texture unchanged through a pass-through shader, but replaces the texture
 * coordinates on each draw with a quad built from textureRect. The quad's Y bounds are mirrored as
 * 1 - y. The incoming coordinate buffer only supplies the array size; its values are all
 * overwritten.
 */
package com.fendevan.core.filter

import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.Matrix
import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.FRVRectF
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class TextureCropFilter : CallbackFilter(
    """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}""",
    """varying highp vec2 textureCoordinate;
 
uniform sampler2D inputImageTexture;
 
void main()
{
     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
}""".trimIndent()
) {

    private var mvpMatrixLocation: Int = 0
    private val modelMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val tempMatrix = FloatArray(16)
    private var cropRect: RectF = RectF()
    /**
     * Region of the input texture to sample; onDraw reads it only through its centre and size.
     */
    private var textureRect: FRVRectF = FRVRectF(0.0f, 0.0f, 1.0f, 1.0f)

    override fun onInit() {
        super.onInit()
        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "mvpMatrix")
    }

    override fun onInitialized() {
        super.onInitialized()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        Matrix.frustumM(projectionMatrix, 0, -3.0f, 3.0f, -3.0f, 3.0f, 1.0f, 10.0f)
    }

    /**
     * Reads 8 floats from the incoming buffer, which must hold at least that many and is left at
     * position 8. All 8 are then overwritten as (startX,startY), (endX,startY), (startX,endY),
     * (endX,endY). Example: a rect centred at (0.5, 0.3), 0.4 wide and 0.2 high, gives x from 0.3
     * to 0.7 and y from 0.6 to 0.8.
     */
    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        val cropCopy = RectF(cropRect)
        val cropWidth = cropCopy.width() / cropRect.width()
        val cropHeight = cropCopy.height() / cropRect.height()
        val textureStartX = textureRect.centerX() - textureRect.width() / 2f
        val textureEndX = textureRect.centerX() + textureRect.width() / 2f
        val textureStartY = 1f - (textureRect.centerY() + textureRect.height() / 2f)
        val textureEndY = 1f - (textureRect.centerY() - textureRect.height() / 2f)
        val textureBufferArray =
            FloatArray(8).also {
                textureBuffer.position(0)
                textureBuffer.get(it)
            }
        textureBufferArray[0] = textureStartX
        textureBufferArray[1] = textureStartY
        textureBufferArray[2] = textureEndX
        textureBufferArray[3] = textureStartY
        textureBufferArray[4] = textureStartX
        textureBufferArray[5] = textureEndY
        textureBufferArray[6] = textureEndX
        textureBufferArray[7] = textureEndY
        // A new direct buffer is allocated on each draw, so the caller's buffer contents are left
        // unchanged apart from its position.
        val byteBuffer = ByteBuffer.allocateDirect(textureBufferArray.size * 4).order(
            ByteOrder.nativeOrder()
        ).asFloatBuffer()
        byteBuffer.put(textureBufferArray).position(0)
        super.onDraw(textureId, cubeBuffer, byteBuffer)
    }
}
