/*
 * Draws the input texture through a pass-through shader but replaces the texture coordinates with
 * the region of the current FRVRectF, flipping its vertical axis. setRect stores that region and
 * builds a matrix from three parts: the projection that onOutputSizeChanged sets, a fixed look-at
 * view, and a rotation by the rect's negated angle. It passes the matrix to setUniformMatrix4f at
 * the location found in onInit. projectionMatrix holds zeros until onOutputSizeChanged runs, so
 * the composed matrix depends on that call coming first.
 */
package com.fendevan.videogenerator.filter

import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.Matrix
import com.fendevan.data.bean.FRVRectF
import app.gpu.GroupFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class ColorErrorEffect : GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    private var mvpMatrixLocation = 0

    private val modelMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val rotationMatrix = FloatArray(16)

    private var cropRect = RectF()
    private var rect = FRVRectF(0f, 0f, 1f, 1f)

    fun setCropRect(rect: RectF) {
        this.cropRect = rect
    }

    fun setRect(rect: FRVRectF) {
        this.rect = rect

        // Eye at z=-4 looking at the origin, with +y as up.
        Matrix.setLookAtM(
            viewMatrix,
            0,
            0f,
            0f,
            -4.0f,
            0f,
            0f,
            0f,
            0f,
            1.0f,
            0.0f
        )
        // modelMatrix is rebuilt as projection × view on every call, so rotations from earlier
        // calls do not accumulate.
        Matrix.multiplyMM(modelMatrix, 0, projectionMatrix, 0, viewMatrix, 0)

        Matrix.setRotateM(rotationMatrix, 0, -this.rect.angle, 0f, 0f, 1f)
        // copyOf gives multiplyMM a separate left operand, because the result is written into
        // modelMatrix while it is being read.
        Matrix.multiplyMM(modelMatrix, 0, modelMatrix.copyOf(), 0, rotationMatrix, 0)
        setUniformMatrix4f(mvpMatrixLocation, modelMatrix)
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        val cropRectCopy = RectF(cropRect)
        val cropRectWidth = cropRectCopy.width()
        val originalCropRectWidth = cropRect.width()
        val cropRectHeight = cropRectCopy.height()
        val originalCropRectHeight = cropRect.height()

        // Edges are rebuilt from centre and size, and top and bottom are flipped by taking 1 minus
        // y. Example: centre (0.5, 0.4) with size 0.2×0.2 gives left 0.4, right 0.6, top 0.5 and
        // bottom 0.7.
        val left = rect.centerX() - rect.width() / 2f
        val top = 1.0f - (rect.centerY() + rect.height() / 2f)
        val right = rect.centerX() + rect.width() / 2f
        val bottom = 1.0f - (rect.centerY() - rect.height() / 2f)

        // textureBuffer must hold at least eight floats from position 0, or get throws
        // BufferUnderflowException. All eight values read are then overwritten in the order
        // left-top, right-top, left-bottom, right-bottom.
        val textureBufferList = FloatArray(8)
        textureBuffer.position(0)
        textureBuffer.get(textureBufferList)
        textureBufferList[0] = left
        textureBufferList[1] = top
        textureBufferList[2] = right
        textureBufferList[3] = top
        textureBufferList[4] = left
        textureBufferList[5] = bottom
        textureBufferList[6] = right
        textureBufferList[7] = bottom
        // 32 bytes hold the eight floats. A new direct buffer in native byte order is allocated on
        // every draw.
        val finalTextureBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        finalTextureBuffer.put(textureBufferList).position(0)
        super.onDraw(textureId, cubeBuffer, finalTextureBuffer)
    }

    override fun onInit() {
        super.onInit()
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "mvpMatrix")
    }

    override fun onInitialized() {
        super.onInitialized()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // The frustum is fixed at ±3 with near 1 and far 10, whatever the width and height are.
        Matrix.frustumM(projectionMatrix, 0, -3f, 3f, -3f, 3f, 1.0f, 10f)
    }

    companion object {
        private const val VERTEX_SHADER =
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

        private const val FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}"
    }
}
