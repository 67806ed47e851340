/*
 * Shifts whole columns or whole rows of the input by a pseudo-random amount to give a glitch.
 * applyAdjust evaluates intensity, threshold and angle for the current time, reduces the angle to
 * a direction flag, and queues the three uniform uploads through runOnDraw. The uploads reach the
 * program only after onInitialized has resolved the locations.
 */
package effect

import android.opengl.GLES20
import com.fendevan.data.bean.EffectAdjust
import kotlin.math.roundToInt

class GlitchFilter : ShaderEffectFilter(
    // language=glsl
    """attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}""",
    // language=glsl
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
) {
    private var intensityLocation = -1
    private var thresholdLocation = -1
    private var directionTypeLocation = -1

    override fun applyAdjust(relativeTime: Float, duration: Float, effectAdjust: EffectAdjust) {
        // The shader maps noise to -1..1, step zeroes values whose magnitude is below threshold,
        // and the rest is scaled by intensity. With threshold 0.5 and intensity 0.1, mapped noise
        // 0.8 shifts by 0.08 and 0.3 gives no shift. fract wraps shifted coordinates back into
        // 0..1.
        val intensity =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("intensity"))
        val threshold =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("threshold"))
        // Angle 90, 270 or -90 gives 1; 0, 45 or 180 gives 0.
        val angle = getFloatValue(relativeTime, effectAdjust.valueMap?.get("angle"))
        // angle 取整后除以90，商为奇数时 directionType 为 1
        val directionType =
            if (angle.roundToInt() / 90 % 2 != 0) 1 else 0
        // With flag 1, each column slides vertically by noise taken from x. With flag 0, each row
        // slides horizontally by noise taken from y. An angle of 135 gives 135 / 90 = 1, which is
        // odd, so the flag is 1.
        runOnDraw(
            Runnable {
                GLES20.glUniform1f(intensityLocation, intensity)
                GLES20.glUniform1f(thresholdLocation, threshold)
                GLES20.glUniform1i(directionTypeLocation, directionType)
            },
        )
    }

    override fun onInitialized() {
        super.onInitialized()
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity")
        thresholdLocation = GLES20.glGetUniformLocation(program, "threshold")
        directionTypeLocation = GLES20.glGetUniformLocation(program, "directionType")
    }
}
