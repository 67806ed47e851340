package com.fendevan.core.filter

import android.opengl.GLES20
import android.opengl.Matrix
import app.video.buffers.CallbackFilter

/**
 * Draws the input texture through an anchor-relative scale, rotation and shift, in a space whose
 * vertical range follows the frame's width/height ratio.
 */
open class TransformFilter(fragmentShader: String = FRAGMENT_SHADER) :
        CallbackFilter(VERTEX_SHADER, fragmentShader) {
    companion object {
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

    private val transformMatrix = FloatArray(16)
    private val orthographicMatrix = FloatArray(16)

    /**
     * The location points to the transform matrix.
     */
    private var transformMatrixLocation = -1
    /**
     * The location points to the orthographic projection matrix.
     */
    private var orthographicMatrixLocation = -1
    /**
     * The location points to the hwRatio value.
     */
    private var hwRatioLocation = -1

    init {
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.setIdentityM(orthographicMatrix, 0)
    }

    override fun onInitialized() {
        super.onInitialized()
        // Locations stay -1 until the program is linked in super.onInitialized(). GL ignores
        // uploads to location -1.
        transformMatrixLocation = GLES20.glGetUniformLocation(programHandle, "transformMatrix")
        orthographicMatrixLocation = GLES20.glGetUniformLocation(programHandle, "orthographicMatrix")
        hwRatioLocation = GLES20.glGetUniformLocation(programHandle, "hwRatio")
    }

    fun setTransform(
            whRatio: Float,
            anchorX: Float,
            anchorY: Float,
            scaleX: Float,
            scaleY: Float,
            rotationX: Float,
            rotationY: Float,
            rotationZ: Float,
            translationX: Float,
            translationY: Float
    ) {
        // A zero ratio would divide by zero below. So this returns early with isEnabled set and
        // leaves the matrices as they were.
        if (whRatio == 0f) {
            this.isEnabled = true
            return
        }
        this.isEnabled = false

        Matrix.setIdentityM(transformMatrix, 0)
        // move the center to the anchor
        val anchorTranslateX = ((anchorX - 0.5f) * 2)
        // The sign flips because anchorY grows downward while GL y grows upward. The offset is
        // divided by whRatio to fit the shorter vertical range. Example: anchorY 0.25, whRatio 2
        // gives -((0.25 - 0.5) * 2) / 2 = 0.25.
        val anchorTranslateY = -((anchorY - 0.5f) * 2) / whRatio
        // translateM post-multiplies. Vertices therefore get the shift first, then move by minus
        // the anchor, then scale and rotate about it, and only then move back.
        Matrix.translateM(transformMatrix, 0, anchorTranslateX, anchorTranslateY, 0f)

        // scale rotate
        Matrix.rotateM(
                transformMatrix,
                0,
                rotationX,
                1f,
                0f,
                0f
        )
        Matrix.rotateM(
                transformMatrix,
                0,
                rotationY,
                0f,
                1f,
                0f
        )
        // Negated, so a positive rotationZ turns clockwise in the y-up space.
        Matrix.rotateM(
                transformMatrix,
                0,
                -rotationZ,
                0f,
                0f,
                1f
        )
        Matrix.scaleM(
                transformMatrix,
                0,
                scaleX,
                scaleY,
                1f
        )

        // move the center to the middle of the texture again
        Matrix.translateM(transformMatrix, 0, -anchorTranslateX, -anchorTranslateY, 0f)

        // shift
        if (Math.abs(scaleX) > 0.0001f && Math.abs(scaleY) > 0.0001f) {
            // The shift is divided by scale because scaling is applied to it afterwards. Example:
            // translationX 0.1, scaleX 2 gives 0.1 here and 0.2 after scaling. When either scale
            // is near zero, the shift is dropped rather than divided.
            Matrix.translateM(
                transformMatrix,
                0,
                (translationX * 2 / scaleX),
                -translationY * 2 / whRatio / scaleY,
                0f
            )
        }

        // reset projection. The vertical range is 1 / whRatio instead of 1.
        val hwRatio = 1 / whRatio
        // The range is symmetric, so this matrix is diagonal. That is why the shader can multiply
        // it on the right of the vector. Example: whRatio 2 gives y in [-0.5, 0.5].
        Matrix.orthoM(
            orthographicMatrix,
            0,
            -1f,
            1f,
            -1f * hwRatio,
            1f * hwRatio,
            -1f,
            1f
        )

        val filter = this
        // Uploads are deferred to the next draw. hwRatio is captured now, but both matrices are
        // read from the fields at draw time, so a later setTransform before that draw wins.
        runOnDraw {
            GLES20.glUniformMatrix4fv(
                    filter.orthographicMatrixLocation,
                    1,
                    false,
                    filter.orthographicMatrix,
                    0
            )

            GLES20.glUniformMatrix4fv(
                    filter.transformMatrixLocation,
                    1,
                    false,
                    filter.transformMatrix,
                    0
            )

            GLES20.glUniform1f(
                    filter.hwRatioLocation,
                    hwRatio
            )
        }
    }
}
