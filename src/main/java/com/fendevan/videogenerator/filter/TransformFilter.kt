/*
 * Positions the input quad with two matrices: one that translates, rotates, scales and offsets it
 * about a pivot, and an orthographic projection sized by the aspect ratio. applyTransform builds
 * both matrices and hands their uniform uploads, plus the inverse ratio, to runOnDraw;
 * onInitialized supplies the uniform locations. Subclasses may pass another fragment shader but
 * keep this vertex shader, which scales vertex y by hwRatio before applying the matrices.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.gpu.GroupFilter
import kotlin.math.abs

open class TransformFilter(fragmentShader: String = FRAGMENT_SHADER) :
    GroupFilter(VERTEX_SHADER, fragmentShader) {

    /**
     * Set to identity in init and rebuilt from identity on every accepted applyTransform call.
     */
    private val transformMatrix = FloatArray(16)
    private val orthographicMatrix = FloatArray(16)

    private var transformMatrixLocation: Int = -1
    private var orthographicMatrixLocation: Int = -1

    private var hwRatioLocation: Int = -1

    init {
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.setIdentityM(orthographicMatrix, 0)
    }

    fun applyTransform(
        ratio: Float,
        translateX: Float,
        translateY: Float,
        scaleX: Float,
        scaleY: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        centerX: Float,
        centerY: Float
    ) {
        // A ratio of 0 would divide by zero below, so the filter is marked ignored and both
        // matrices keep their previous contents.
        if (ratio == 0f) {
            isIgnored = true
            return
        }

        isIgnored = false
        Matrix.setIdentityM(transformMatrix, 0)

        // Maps a 0..1 position to -1..1, with y flipped and divided by ratio. Example: translate
        // (0.75, 0.25) with ratio 2 gives x 0.5 and y 0.25.
        val translateXValue = (translateX - 0.5f) * 2.0f
        val translateYValue = -((translateY - 0.5f) * 2.0f) / ratio
        Matrix.translateM(transformMatrix, 0, translateXValue, translateYValue, 0f)

        // Rotation and scale sit between the translate and its inverse, so they pivot about the
        // translated point instead of the origin.
        Matrix.rotateM(transformMatrix, 0, rotationX, 1f, 0f, 0f)
        Matrix.rotateM(transformMatrix, 0, rotationY, 0f, 1f, 0f)
        Matrix.rotateM(transformMatrix, 0, -rotationZ, 0f, 0f, 1f)

        Matrix.scaleM(transformMatrix, 0, scaleX, scaleY, 1f)
        Matrix.translateM(transformMatrix, 0, -translateXValue, -translateYValue, 0f)

        // Dividing by the scale cancels the later scaling, so the offset reaches the scale step as
        // 2·centerX and −2·centerY/ratio. The step is skipped when either scale is near zero, to
        // avoid that division.
        if (abs(scaleX) > 0.0001f && abs(scaleY) > 0.0001f) {
            Matrix.translateM(transformMatrix, 0, (2.0f * centerX) / scaleX, -(2.0f * centerY) / ratio / scaleY, 0f)
        }

        // The vertical ortho extent is ±1/ratio; for example, ratio 2 gives -0.5..0.5, and hwRatio
        // 0.5 scales vertex y to match.
        val correctedRatio = 1 / ratio
        Matrix.orthoM(orthographicMatrix, 0, -1f, 1f, -1f * correctedRatio, 1f * correctedRatio, -1f, 1f)

        // The closure reads the matrix arrays when it runs, not when it is queued, so a later
        // applyTransform that finishes first changes what is uploaded.
        runOnDraw {
            GLES20.glUniformMatrix4fv(orthographicMatrixLocation, 1, false, orthographicMatrix, 0)
            GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrix, 0)
            GLES20.glUniform1f(hwRatioLocation, correctedRatio)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        transformMatrixLocation = GLES20.glGetUniformLocation(program, "transformMatrix")
        orthographicMatrixLocation = GLES20.glGetUniformLocation(program, "orthographicMatrix")
        hwRatioLocation = GLES20.glGetUniformLocation(program, "hwRatio")
    }

    companion object {
        /**
         * The orthographic matrix stands to the right of the vector, so GLSL applies it as its
         * transpose.
         */
        private const val VERTEX_SHADER =
            "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 transformMatrix;\n" +
                "uniform mat4 orthographicMatrix;\n" +
                "uniform highp float hwRatio;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = transformMatrix * vec4(position.x, position.y * hwRatio, position.z, 1.0) * orthographicMatrix;\n" +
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
