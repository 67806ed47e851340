package com.fendevan.core.filter

import android.graphics.Matrix
import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Fits or fills the quad to the view's aspect ratio, with user scale, rotation and translation
 * applied in the vertex shader.
 */
class AspectRatioFilter : CallbackFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    companion object {
        private const val VERTEX_SHADER =
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "uniform mat4 orthographicMatrix;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "void main() {\n" +
                        "    gl_Position = textureMatrix * vec4(position.xyz, 1.0) * orthographicMatrix ;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}\n"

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

    private var skipCrop = false
    /** The view width */
    private var viewWidth = 0
    /** The view height */
    private var viewHeight = 0
    /** The scale factor before filling. */
    private var scale = 1f
    /** fill or fit. true if fill, false if fit */
    private var isFill = true
    /** translate X. The smaller the x is, it will go further toward left. */
    private var translationX = 0f
    /** translate Y. The smaller the y is, it will go further toward bottom. */
    private var translationY = 0f
    /** anticlockwise rotation degree */
    private var rotation = 0f
    /** the width of border added to the view size before scaling. */
    private var borderWidth = 0f

    private var textureMatrixLocation = -1
    private val textureMatrix = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    )

    private var orthographicMatrixLocation = -1
    private val orthographicMatrix = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    )

    private val rotationMatrix = Matrix()

    /**
     * Rebuilds the texture and orthographic matrices from the current view size, scale,
     * translation and rotation.
     *
     * @param doubleRealBorderWidth border width added to the view size before scaling
     */
    fun setBorderWidth(
        doubleRealBorderWidth: Float = 0f
    ) {
        borderWidth = doubleRealBorderWidth
        // Needs nonzero output and view sizes. A zero gives infinite or NaN ratios.
        val videoRatio = outputWidth / outputHeight.toFloat()
        val viewRatio = viewWidth / viewHeight.toFloat()
        // Example: a 16:9 video (1.78) in a 1:1 view (1.0), scale 1, no border. Fill gives 1. Fit
        // multiplies by 1.0 / 1.78 = 0.5625.
        val fillScale =
                (if (videoRatio < viewRatio) {
                    scale * (doubleRealBorderWidth + viewHeight) / viewHeight
                } else {
                    scale * (doubleRealBorderWidth + viewWidth) / viewWidth
                }) *
                        if (!isFill) {
                            // fit mode: shrink so the content stays inside the view
                            if (videoRatio < viewRatio) {
                                videoRatio / viewRatio
                            } else {
                                viewRatio / videoRatio
                            }
                        } else {
                            1f
                        }
        // write the matrix to be multiplied by the gl_Position in the vertex shader
        android.opengl.Matrix.setIdentityM(textureMatrix, 0)
        android.opengl.Matrix.scaleM(textureMatrix, 0, fillScale, fillScale, 1f)
        android.opengl.Matrix.rotateM(textureMatrix, 0, rotation, 0f, 0f, 1f)
        // Times 2 because NDC spans 2 units. Divided by fillScale because the scale applied
        // earlier in call order acts on this shift.
        val projectX = translationX * 2 / fillScale
        val projectY =
                translationY *
                        2 /
                        fillScale /
                        videoRatio // matches the vertical range of the orthographic matrix
        rotationMatrix.reset()
        rotationMatrix.setRotate(-rotation)
        val res = floatArrayOf(projectX, projectY)
        // Rotating the offset by the opposite angle cancels the rotateM above. The shift then
        // stays along the view's axes.
        rotationMatrix.mapPoints(res)
        android.opengl.Matrix.translateM(textureMatrix, 0, res[0], res[1], 0f)

        // max inscribed plane
        android.opengl.Matrix.setIdentityM(orthographicMatrix, 0)
        // The symmetric range keeps this diagonal, so multiplying on the right in the shader is
        // equivalent.
        android.opengl.Matrix.orthoM(
            orthographicMatrix,
            0,
            -1f,
            1f,
            -1f / videoRatio,
            1f / videoRatio,
            -1f,
            1f
        )
    }

    /**
     * These setters only store values. The matrices change only when setBorderWidth() runs.
     */
    fun setScaleFill(scale: Float, isFill: Boolean) {
        this.scale = scale
        this.isFill = isFill
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    /** set translation and rotation. It doesn't trigger rendering for current frame.
     *
     * @param translationX translation in the widget coordinate system (+x is right and +y is up)
     * @param translationY translation in the widget coordinate system (+x is right and +y is up)
     * @param renderRotation rotation in anticlockwise (unit: degree)
     */
    fun setTranslationAndRotation(
        translationX: Float,
        translationY: Float,
        renderRotation: Float
    ) {
        this.translationX = translationX
        this.translationY = translationY
        rotation = renderRotation
    }

    // Scales the quad to the view's aspect ratio unless cropping is skipped
    override fun onDraw(
        textureId: Int,
        cubeBuffer: FloatBuffer,
        textureBuffer: FloatBuffer?
    ) {
        if (skipCrop) {
            super.onDraw(textureId, cubeBuffer, textureBuffer)
            return
        }

        val cube = FloatArray(8)

        // Reads four x,y pairs: even indices are x, odd are y. It needs at least 8 floats, and it
        // leaves the caller's buffer position at 8.
        cubeBuffer.position(0)
        cubeBuffer.get(cube)

        val viewHRatioW = (viewHeight + borderWidth) / (viewWidth + borderWidth)
        val outRatioHWRatio = outputHeight / outputWidth.toFloat()
        // Example: output 1080x1920 (h/w 1.78) in a 1000x1000 view with no border. x and y are
        // both scaled by 1.78.
        if (outRatioHWRatio > viewHeight / viewWidth.toFloat()) {
            val bottomAndUpperKeep = outRatioHWRatio / viewHRatioW
            cube[0] = cube[0] * bottomAndUpperKeep
            cube[2] = cube[2] * bottomAndUpperKeep
            cube[4] = cube[4] * bottomAndUpperKeep
            cube[6] = cube[6] * bottomAndUpperKeep

            cube[1] = cube[1] * outRatioHWRatio
            cube[3] = cube[3] * outRatioHWRatio
            cube[5] = cube[5] * outRatioHWRatio
            cube[7] = cube[7] * outRatioHWRatio
        } else {
            cube[1] = cube[1] * viewHRatioW
            cube[3] = cube[3] * viewHRatioW
            cube[5] = cube[5] * viewHRatioW
            cube[7] = cube[7] * viewHRatioW
        }

        // A fresh direct buffer is allocated each draw, so the caller's vertices are never
        // overwritten.
        val cubeBuffer =
                ByteBuffer.allocateDirect(cube.size * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()
        cubeBuffer.put(cube).position(0)

        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }

    /**
     * Both matrices are re-uploaded every draw, so changes made after init take effect on the next
     * frame.
     */
    override fun onDrawArraysPre() {
        GLES20.glUniformMatrix4fv(
                textureMatrixLocation,
                1,
                false,
                textureMatrix,
                0
        )
        GLES20.glUniformMatrix4fv(
                orthographicMatrixLocation,
                1,
                false,
                orthographicMatrix,
                0
        )
    }

    override fun onInit() {
        super.onInit()
        textureMatrixLocation = GLES20.glGetUniformLocation(getProgramHandle(), "textureMatrix")
        orthographicMatrixLocation =
                GLES20.glGetUniformLocation(getProgramHandle(), "orthographicMatrix")
    }

    /**
     * super is not called. Running setBorderWidth() with its default resets any earlier border
     * width to 0.
     */
    override fun onInitialized() {
        setBorderWidth()
    }
}
