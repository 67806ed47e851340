/*
 * Blurs each pixel along an arc around a chosen centre, giving a spin blur. The centre and angle
 * are uploaded in onDrawArraysPre on every draw, together with the output size stored by
 * onOutputSizeChanged. The shader uses that size to rotate in pixel units, so the arc stays
 * circular on non-square outputs. onInitialized must have looked up the locations first.
 */
package com.fendevan.videogenerator.filter

import android.graphics.PointF
import android.opengl.GLES20
import app.gpu.GroupFilter

/**
 * desc:环绕模糊
 */
class RotationalBlurFilter : GroupFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private var degree = 0f
    private var blurCenter = PointF(.5f, .5f)
    private var centerLocation = -1
    private var degreeLocation = -1
    private var realSizeLocation = -1
    /**
     * Output width and height in pixels, overwritten in place by onOutputSizeChanged and sent as
     * realSize on each draw.
     */
    private var realSize = floatArrayOf(1f, 1f)

    /**
     * The centre is in texture coordinates, with the default 0.5, 0.5 at the middle. The given
     * PointF is kept rather than copied, so later changes to it show on the next draw.
     */
    fun setBlurCenter(center: PointF) {
        blurCenter = center
    }

    fun setDegree(degree: Float) {
        this.degree = degree
    }

    override fun onDrawArraysPre() {
        GLES20.glUniform1f(degreeLocation, degree)
        GLES20.glUniform2f(centerLocation, blurCenter.x, blurCenter.y)
        var size = realSize
        GLES20.glUniform2f(realSizeLocation, size[0], size[1])
    }

    override fun onInitialized() {
        centerLocation = GLES20.glGetUniformLocation(program, "center")
        degreeLocation = GLES20.glGetUniformLocation(program, "degree")
        realSizeLocation = GLES20.glGetUniformLocation(program, "realSize")
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        var size = realSize
        size[0] = 1f * width
        size[1] = 1f * height
    }


    companion object {
        private const val VERTEX_SHADER =
            """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
        /**
         * Takes 41 samples, with t running from 0 to 40, shifted by a per-pixel pseudo-random
         * offset in [0,1). Each sample is weighted by 4p(1-p) so the middle of the arc counts
         * most, and the sum is divided by the total weight. The sample angles span about ±5 *
         * degree / 180 radians. For example, degree 18 with offset 0 gives a step of 0.1 and
         * angles from -0.5 to 0.5.
         */
        private const val FRAGMENT_SHADER =
            """precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float degree;
uniform vec2 center;
uniform vec2 realSize;

vec2 rotatedPoint(vec2 center, vec2 point, float rotateAngle) {
    vec2 realPoint = vec2(point.x * realSize.x, point.y * realSize.y);
    vec2 realCenter = vec2(center.x * realSize.x, center.y * realSize.y);
    float distanceToCenter = distance(realPoint, realCenter);
    float angle = atan(realPoint.y - realCenter.y, realPoint.x - realCenter.x);
    float rotatedAngle = angle + rotateAngle;
    vec2 realRotated = vec2(realCenter.x + distanceToCenter * cos(rotatedAngle), realCenter.y + distanceToCenter * sin(rotatedAngle));
    return vec2(realRotated.x / realSize.x, realRotated.y / realSize.y);
 }

float blurRandom(vec2 co) {
    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);
}

void main() {
    float offset = blurRandom(textureCoordinate);
    float step = degree / 180.0;
    vec4 sumColor = vec4(0.0,0.0,0.0,0.0);
    float sumWeight = 0.0;
    const float sampleNum = 40.0;
    for (float t = 0.0; t <= sampleNum; t++) {
        float percent = (t + offset) / sampleNum;
        float weight = 4.0 * (percent - percent * percent);
        float angle = step * (percent - 0.5) * 10.0;
        vec2 rotatedPoint = rotatedPoint(center, textureCoordinate, angle);
        sumColor += texture2D(inputImageTexture,rotatedPoint) * weight;
        sumWeight += weight;
    }
    gl_FragColor = sumColor / sumWeight;
}"""
    }
}
