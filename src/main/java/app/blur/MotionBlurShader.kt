/*
 * Applies a directional motion blur in one fragment pass. Each pixel averages 41 samples (t from 0
 * to 40 inclusive) along a line through it. Each sample is weighted by 4(p−p²), which is 0 at the
 * ends and 1 at the middle. A per-pixel pseudo-random offset from blurRandom shifts where those
 * samples fall. Angle and intensity are stored on the Kotlin side and turned into the direction
 * uniform on each draw.
 */
package app.blur

import android.opengl.GLES20
import app.video.buffers.CallbackFilter
import kotlin.math.cos
import kotlin.math.sin

class MotionBlurShader : CallbackFilter(
    """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}""",
    """precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 direction;

float blurRandom(vec2 co) {
    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);
}

void main() {
    float offset = blurRandom(textureCoordinate);
    vec4 sumColor = vec4(0.0,0.0,0.0,0.0);
    float sumWeight = 0.0;
    const float sampleNum = 40.0;
    for (float t = 0.0; t <= sampleNum; t++) {
        float percent = (t + offset) / sampleNum;
        float weight = 4.0 * (percent - percent * percent);
        vec2 movement = direction * (percent - 0.5);
        vec2 targetPoint = textureCoordinate + movement;
        sumColor += texture2D(inputImageTexture,targetPoint) * weight;
        sumWeight += weight;
    }
    gl_FragColor = sumColor / sumWeight;
}"""
) {
    /**
     * Angle is passed straight to cos and sin, so it is in radians. Intensity scales the streak
     * length linearly.
     */
    private var intensity = 1f
    private var angle = 0f
    private var directionLocation = 0

    fun setAngle(angle: Float) {
        this.angle = angle
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * The location of the direction uniform is looked up once the program exists and reused on
     * every draw.
     */
    override fun onInitialized() {
        val programHandle = getProgramHandle()
        directionLocation = GLES20.glGetUniformLocation(programHandle, "direction")
    }

    /**
     * The streak is 4*intensity pixels long along the angle, independent of frame size. For
     * example, intensity 1, angle 0 and width 1080 give direction.x = 4/1080 ≈ 0.0037. Samples
     * then spread about ±2 pixels around the pixel.
     */
    override fun onDrawArraysPre() {
        GLES20.glUniform2f(
            directionLocation,
            (intensity * cos(angle) * 4.0 / getOutputWidth()).toFloat(),
            (intensity * sin(angle) * 4.0 / getOutputHeight()).toFloat()
        )
    }
}
