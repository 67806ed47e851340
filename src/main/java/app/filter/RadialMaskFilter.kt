/*
 * Shrinking-circle transition: pixels at or beyond radius from the frame center show the second
 * input and those inside show the first, so raising mix closes the circle. Coordinates are scaled
 * so height is 1 and width is the aspect ratio, which keeps the circle round.
 */
package app.filter

import android.opengl.GLES20
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

class RadialMaskFilter : BaseMixFilter(
    """precision mediump float;
varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float mixturePercent;
uniform float width;
uniform float height;
uniform float centerX;
uniform float centerY;
uniform float diagonal;
uniform float radius;

float getDistanceToCenter(lowp float x, lowp float y){ 
   float xDistance = x - centerX;
   float yDistance = y - centerY;
   return sqrt(xDistance * xDistance + yDistance * yDistance);
}
void main()
{
    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate);
    float distanceToCenter = getDistanceToCenter(textureCoordinate.x * width, textureCoordinate.y * height);
    if(distanceToCenter >= radius){
       gl_FragColor = textureColor2;
    } else{
       gl_FragColor = textureColor;
    }
}"""
) {

    private var widthLocation: Int = -1
    private var heightLocation: Int = -1
    /**
     * Holds the square-frame value until onOutputSizeChanged runs, so a radius set earlier assumes
     * an aspect of 1.
     */
    private var diagonalLength: Float = 1.4142f  // sqrt(width * width + height * height)
    private var diagonalLocation: Int = -1
    private var radiusLocation: Int = -1
    private var centerXLocation: Int = -1
    private var centerYLocation: Int = -1

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // For 1920 by 1080 the scaled width is 1.778 and the diagonal 2.04; the FloatRef holders
        // carry the values into the runOnDraw block.
        val fWidth = Ref.FloatRef().also { it.element = width.toFloat() / height }
        val fHeight = Ref.FloatRef().also { it.element = 1f }
        diagonalLength = sqrt(fWidth.element * fWidth.element + fHeight.element * fHeight.element)
        runOnDraw { setUniforms(this, fWidth, fHeight) }
    }

    override fun setMixturePercent(mix: Float) {
        super.setMixturePercent(mix)
        // At mix 0 the radius is the center-to-corner distance and the first input fills the
        // frame; at mix 1 it is 0 and every pixel shows the second. With the 2.04 diagonal, mix
        // 0.25 gives 0.765.
        val radiusValue = (1 - mix) * diagonalLength / 2
        setUniformFloat(radiusLocation, radiusValue)
    }

    override fun onInitialized() {
        super.onInitialized()
        // Locations are found only here, after the base class initializes; each stays -1 before
        // that.
        widthLocation = GLES20.glGetUniformLocation(programHandle, "width")
        heightLocation = GLES20.glGetUniformLocation(programHandle, "height")
        diagonalLocation = GLES20.glGetUniformLocation(programHandle, "diagonal")
        radiusLocation = GLES20.glGetUniformLocation(programHandle, "radius")
        centerXLocation = GLES20.glGetUniformLocation(programHandle, "centerX")
        centerYLocation = GLES20.glGetUniformLocation(programHandle, "centerY")
    }

    private fun setUniforms(filter: RadialMaskFilter, w: Ref.FloatRef, h: Ref.FloatRef) {
        GLES20.glUniform1f(filter.widthLocation, w.element)
        GLES20.glUniform1f(filter.heightLocation, h.element)
        GLES20.glUniform1f(filter.diagonalLocation, filter.diagonalLength)
        GLES20.glUniform1f(filter.centerXLocation, w.element / 2)
        GLES20.glUniform1f(filter.centerYLocation, h.element / 2)
    }

}
