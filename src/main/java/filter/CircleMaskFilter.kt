/*
 * Reveals the second input through a circle that grows from the frame's center as progress rises,
 * with the first input outside it. Sizes are measured in units of the output height.
 * onOutputSizeChanged turns the output size into an aspect ratio and a diagonal and hands their
 * upload to runOnDraw. setProgress scales the radius from that same diagonal, so the circle stays
 * round and at progress 1 reaches the corners.
 */
package filter

import android.opengl.GLES20
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.sqrt

/**
 * Circular mask-like moving effect.
 */
class CircleMaskFilter : TwoInputFilter(fragmentShader) {

    companion object {

        /**
         * The texture x coordinate is multiplied by the width uniform (the aspect ratio) and y by
         * height (1.0), so distances are measured equally in both directions on screen. Fragments
         * at or inside the radius take the second input.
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
                "    if(distanceToCenter <= radius){\n" +
                "       gl_FragColor = textureColor2;\n" +
                "    } else{\n" +
                "       gl_FragColor = textureColor;\n" +
                "    }\n" +
                "}"
    }

    /**
     * Uniform locations start at -1 and are filled in by onInitialized.
     */
    private var widthLocation = -1
    private var heightLocation = -1
    private var diagonalLocation = -1

    private var radiusLocation = -1
    private var centerXLocation = -1
    private var centerYLocation = -1

    /**
     * The default is sqrt(2), which is what onOutputSizeChanged computes for a square output.
     */
    private var diagonal = 1.4142f

    /**
     * Receives the aspect ratio as width and 1.0 as height. It places the circle's center at half
     * of each, which is the middle of the frame in height units.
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
        // On 1920x1080 the diagonal is about 2.04. Progress 0.5 then gives radius 0.51, and
        // progress 1 gives 1.02, the center-to-corner distance, which covers every pixel.
        val radius = progress * diagonal / 2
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
        // Width over height, for example 1920/1080 ≈ 1.778; the height side is normalized to 1.
        ratio1.element = width.toFloat() / height
        val ratio2 = FloatRef()
        ratio2.element = 1.0f
        // Length of the frame diagonal in height units: sqrt(1.778² + 1) ≈ 2.04 for 1920x1080.
        diagonal = sqrt(ratio1.element * ratio1.element + ratio2.element * ratio2.element)
        // The GL uniform calls are passed to runOnDraw instead of being issued inside this
        // callback.
        runOnDraw { updateUniforms(ratio1, ratio2) }
    }
}
