package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.gpu.GroupFilter

/**
 * Draws its input moved by a 3D transform (e.g. a shadow scaled to 0.85 and offset). The
 * transform acts in a space of the output's aspect ratio, so a rotation keeps its shape, unless
 * the aspect ratio is ignored: then it acts on the -1..1 square directly.
 */
class ShadowBlendFilter : GroupFilter(VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER) {

    private val transformMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var ignoreAspectRatio = false
    private var transformMatrixLocation = -1
    private var aspectRatioLocation = -1

    fun setIgnoreAspectRatio(ignore: Boolean) {
        ignoreAspectRatio = ignore
    }

    /** Copies the 4x4 matrix; it is used from the next draw on. */
    fun setTransform3D(matrix: FloatArray) {
        System.arraycopy(matrix, 0, transformMatrix, 0, 16)
    }

    /** Width / height of the output, or 1 when the aspect ratio is ignored or not known yet. */
    fun aspectRatio(): Float =
        if (ignoreAspectRatio || outputWidth <= 0 || outputHeight <= 0) 1f
        else outputWidth.toFloat() / outputHeight

    override fun onInit() {
        super.onInit()
        transformMatrixLocation = GLES20.glGetUniformLocation(program, "transformMatrix")
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrix, 0)
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio())
    }

    companion object {
        private const val VERTEX_SHADER = "" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "uniform mat4 transformMatrix;\n" +
                "uniform float aspectRatio;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 p = vec4(position.x * aspectRatio, position.yzw);\n" +
                "    p = transformMatrix * p;\n" +
                "    gl_Position = vec4(p.x / aspectRatio, p.yzw);\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}"
    }
}
