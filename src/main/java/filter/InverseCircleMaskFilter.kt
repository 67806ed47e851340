/*
 * Hides the first input inside a circle that shrinks toward the frame's center as progress rises,
 * with the second input filling everything outside it. Distances are in units of the output
 * height. onOutputSizeChanged derives the aspect ratio and diagonal and passes their upload to
 * runOnDraw. setProgress turns progress into a radius from that diagonal, so the circle stays
 * round and starts out reaching the corners.
 */
package filter

import android.opengl.GLES20
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.sqrt

/**
 * Circular mask-like moving effect.
 */
class InverseCircleMaskFilter : TwoInputFilter(fragmentShader) {

    companion object {

        /**
         * The texture x coordinate is scaled by the aspect ratio and y by 1.0, so the distance
         * test is round on screen. Fragments at or beyond the radius take the second input, and a
         * radius of 0 therefore shows only the second input.
         */
        private const val fragmentShader = "" +
                "precision mediump float;\n" +
                "varying highp vec2 textureCoordinate;\n" +

                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform lowp float mixturePercent;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "uniform float centerX;\n" +
                "uniform float centerY;\n" +
                "uniform float diagonal;\n" +
                "uniform float radius;\n" +

                "\n" +
                "float getDistanceToCenter(lowp float x, lowp float y){ \n" +
                "   float xDistance = x - centerX;\n" +
                "   float yDistance = y - centerY;\n" +
                "   return sqrt(xDistance * xDistance + yDistance * yDistance);\n" +
                "}\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);\n" +
                "    float distanceToCenter = getDistanceToCenter(textureCoordinate.x * width, textureCoordinate.y * height);\n" +
                "    if(distanceToCenter >= radius){\n" +
                "       gl_FragColor = textureColor2;\n" +
                "    } else{\n" +
                "       gl_FragColor = textureColor;\n" +
                "    }\n" +
                "}"
    }

    /**
     * Uniform locations start at -1 and are assigned in onInitialized.
     */
    private var widthLocation = -1
    private var heightLocation = -1
    private var diagonalLocation = -1

    private var radiusLocation = -1
    private var centerXLocation = -1
    private var centerYLocation = -1

    /**
     * The default is sqrt(2), which is the value onOutputSizeChanged computes for a square output.
     */
    private var diagonal = 1.4142f

    /**
     * width carries the aspect ratio and height carries 1.0. Halving each puts the circle's center
     * in the middle of the frame in height units.
     */
    private fun updateUniforms(width: FloatRef, height: FloatRef) {
        GLES20.glUniform1f(widthLocation, width.element)
        GLES20.glUniform1f(heightLocation, height.element)
        GLES20.glUniform1f(diagonalLocation, diagonal)

        GLES20.glUniform1f(centerXLocation, width.element / 2)
        GLES20.glUniform1f(centerYLocation, height.element / 2)
    }

    override fun setProgress(progress: Float) {
        super.setProgress(progress)
        // The radius shrinks as progress grows. On 1920x1080 (diagonal ≈ 2.04), progress 0 gives
        // 1.02, the center-to-corner distance; 0.5 gives 0.51; and 1 gives 0.
        val radius = (1 - progress) * diagonal / 2
        setFloat(radiusLocation, radius)
    }

    override fun onInitialized() {
        super.onInitialized()
        widthLocation = GLES20.glGetUniformLocation(getProgram(), "width")
        heightLocation = GLES20.glGetUniformLocation(getProgram(), "height")
        diagonalLocation = GLES20.glGetUniformLocation(getProgram(), "diagonal")
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius")
        centerXLocation = GLES20.glGetUniformLocation(getProgram(), "centerX")
        centerYLocation = GLES20.glGetUniformLocation(getProgram(), "centerY")
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        val ratio1 = FloatRef()
        // Width over height, for example 1920/1080 ≈ 1.778, with the height normalized to 1.
        ratio1.element = width.toFloat() / height
        val ratio2 = FloatRef()
        ratio2.element = 1.0f
        // Diagonal in height units: sqrt(1.778² + 1) ≈ 2.04 for 1920x1080.
        diagonal = sqrt(ratio1.element * ratio1.element + ratio2.element * ratio2.element)
        // The uniform upload is given to runOnDraw rather than issued inside this callback.
        runOnDraw { updateUniforms(ratio1, ratio2) }
    }
}
