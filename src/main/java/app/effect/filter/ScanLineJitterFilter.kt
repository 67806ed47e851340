/*
 * Shifts each row or column of the frame by a pseudo-random amount in the shader. The noise lies
 * in -1 to 1, is zeroed where its size is below threshold, is scaled by intensity and wraps
 * through fract. applyAdjust reads intensity, threshold and angle and queues the uniform uploads
 * with runOnDraw, using the locations found in onInitialized.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import app.util.MathUtil
import com.fendevan.data.bean.EffectAdjust

/**
 * 扫描线抖动
 */
class ScanLineJitterFilter : EffectRenderer(
    FRAGMENT_SHADER =
    """precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform float threshold;
uniform int directionType;

float randomNoise (float x, float y){
    return fract(sin(dot(vec2(x, y), vec2(12.9898, 78.233))) * 43758.5453);
}
void main () {
    if (directionType == 1) {
        float jitter = randomNoise (textureCoordinate.x, 0.0) * 2.0-1.0;
        jitter *= step(threshold, abs(jitter)) * intensity;
        gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate + vec2(0, jitter)));
    } else {
        float jitter = randomNoise (textureCoordinate.y, 0.0) * 2.0-1.0;
        jitter *= step(threshold, abs(jitter)) * intensity;
        gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate + vec2(jitter, 0)));
    }
}""",
    VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""
) {

    companion object

    private var intensityLocation: Int = -1
    private var thresholdLocation: Int = -1
    private var directionTypeLocation: Int = -1

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        val intensity = effectAdjust.getFloatValue(relativeTime, "intensity")
        val threshold = effectAdjust.getFloatValue(relativeTime, "threshold")
        val angle = effectAdjust.getFloatValue(relativeTime, "angle")
        // Integer division by 90 after rounding; an odd quotient picks type 1, which shifts each
        // column vertically by noise of its x, while type 0 shifts rows horizontally. Example: 90
        // gives 1, so type 1; 180 gives 2, so type 0; 45 gives 0; -90 gives -1, which is odd.
        val angleInt = MathUtil.roundToInt(angle) / 90
        val directionType = if (angleInt % 2 != 0) 1 else 0
        runOnDraw {
            GLES20.glUniform1f(intensityLocation, intensity)
            GLES20.glUniform1f(thresholdLocation, threshold)
            GLES20.glUniform1i(directionTypeLocation, directionType)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        intensityLocation = GLES20.glGetUniformLocation(handle, "intensity")
        thresholdLocation = GLES20.glGetUniformLocation(handle, "threshold")
        directionTypeLocation = GLES20.glGetUniformLocation(handle, "directionType")
    }

    override fun getShaderName() = "scanLineJitter"
}
