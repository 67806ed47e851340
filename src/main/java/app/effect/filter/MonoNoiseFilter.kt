/*
 * Renders a flickering black-and-white old-film look over the input texture with a GLSL fragment
 * shader. onInitialized looks up the iTime and iResolution uniform locations once the program
 * exists. applyAdjust and onOutputSizeChanged then hand their uniform writes to runOnDraw, so time
 * and output size reach the shader through those stored locations. Only the relative time drives
 * the animation, and the effect adjustment values and source ratio are never read.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import com.fendevan.data.bean.EffectAdjust

class MonoNoiseFilter : EffectRenderer(kVertexShader, kFragmentShader) {
    /**
     * Stays -1 until onInitialized, and GL ignores uniform writes to location -1, so a write made
     * before then has no effect.
     */
    private var timeLocation = -1
    private var resolutionLocation = -1

    /**
     * Forwards only relativeTime to the shader, which quantises it, so frames within the same
     * fifteenth of a second look identical.
     */
    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        runOnDraw {
            setTime(relativeTime)
        }
    }

    override fun getShaderName(): String {
        return "monoNoise"
    }

    /**
     * The shader uses iResolution only to correct the blotch aspect ratio, so it is refreshed on
     * every size change.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        runOnDraw {
            setResolution(width, height)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        timeLocation = GLES20.glGetUniformLocation(program, "iTime")
        resolutionLocation = GLES20.glGetUniformLocation(program, "iResolution")
    }

    private fun setTime(time: Float) {
        GLES20.glUniform1f(timeLocation, time)
    }

    private fun setResolution(width: Int, height: Int) {
        GLES20.glUniform2f(resolutionLocation, width.toFloat(), height.toFloat())
    }

    companion object {

        /**
         * Passes the vertex position through and hands the texture coordinate to the fragment
         * stage unchanged.
         */
        private const val kVertexShader = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
 
varying vec2 textureCoordinate;
 
void main()
{
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
}"""

        /**
         * For each fragment, time is quantised first: iTime 1.1 at 15 steps per second gives t =
         * 16. The sample point is then jittered by up to 0.002, converted to grey and scaled by
         * 0.7, and multiplied by a brightness factor vI. The vignette term 16·x(1−x)·y(1−y) is 1
         * at the centre (16·0.25·0.25) and 0 at the edges. The line count l falls in 0 to 7 and
         * the blotch count s in 0 to 5, because rand returns fract values in [0, 1). randomBlotch
         * scales p.x by width/height so blotches stay round, by about 1.78 at 1920×1080.
         */
        private const val kFragmentShader = """precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float iTime;
uniform vec2 iResolution;
#define FREQUENCY 15.0
float rand(vec2 co) {
    return fract(sin(dot(co.xy, vec2(12.9898, 78.233))) * 43758.5453);
}

float rand(float c) {
    return rand(vec2(c, 1.0));
}

float randomLine(float seed) {
    float b = 0.01 * rand(seed);
    float a = rand(seed + 1.0);
    float c = rand(seed + 2.0) - 0.5;
    float mu = rand(seed + 3.0);

    float l = 1.0;

    if(mu > 0.2)
        l = pow(abs(a * textureCoordinate.x + b * textureCoordinate.y + c), 1.0 / 8.0);
    else
        l = 2.0 - pow(abs(a * textureCoordinate.x + b * textureCoordinate.y + c), 1.0 / 8.0);

    return mix(0.5, 1.0, l);
}

                // Generate some blotches.
float randomBlotch(float seed, vec2 uv) {
    float x = rand(seed);
    float y = rand(seed + 1.0);
    float s = 0.01 * rand(seed + 2.0);

    vec2 p = vec2(x, y) - uv;
    p.x *= iResolution.x / iResolution.y;
    float a = atan(p.y, p.x);
    float v = 1.0;
    float ss = s * s * (sin(6.2831 * a * x) * 0.1 + 1.0);

    if(dot(p, p) < ss)
        v = 0.2;
    else
        v = pow(dot(p, p) - ss, 1.0 / 16.0);

    return mix(0.3 + 0.2 * (1.0 - (s / 0.02)), 1.0, v);
}

void main() {
    vec2 uv = textureCoordinate;

    vec4 fragColor = texture2D(inputImageTexture, textureCoordinate);

                // Set frequency of global effect to 15 variations per second
    float t = float(int(iTime * FREQUENCY));

                // Get some image movement
    vec2 suv = uv + 0.002 * vec2(rand(t), rand(t + 23.0));

                // Get the image
    vec3 image = texture2D(inputImageTexture, vec2(suv.x, suv.y)).xyz;

                // Convert it to B/W
    float luma = dot(vec3(0.2126, 0.7152, 0.0722), image);
    vec3 oldImage = luma * vec3(0.7, 0.7, 0.7);

    // Create a time-varying vignetting effect
    float vI = 16.0 * (uv.x * (1.0 - uv.x) * uv.y * (1.0 - uv.y));
    vI *= mix(0.7, 1.0, rand(t + 0.5));

    // Add additive flicker
    vI += 1.0 + 0.4 * rand(t + 8.);

    // Add a fixed vignetting (independent of the flicker)
    vI *= pow(16.0 * uv.x * (1.0 - uv.x) * uv.y * (1.0 - uv.y), 0.4);

    int l = int(8.0 * rand(t + 7.0));

    // Add some random lines
    if(0 < l)
        vI *= randomLine(t + 6.0 + 17. * float(0));
    if(1 < l)
        vI *= randomLine(t + 6.0 + 17. * float(1));
    if(2 < l)
        vI *= randomLine(t + 6.0 + 17. * float(2));
    if(3 < l)
        vI *= randomLine(t + 6.0 + 17. * float(3));
    if(4 < l)
        vI *= randomLine(t + 6.0 + 17. * float(4));
    if(5 < l)
        vI *= randomLine(t + 6.0 + 17. * float(5));
    if(6 < l)
        vI *= randomLine(t + 6.0 + 17. * float(6));
    if(7 < l)
        vI *= randomLine(t + 6.0 + 17. * float(7));

    // Add some random blotches.
    int s = int(max(8.0 * rand(t + 18.0) - 2.0, 0.0));
    if(0 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(0), uv);
    if(1 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(1), uv);
    if(2 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(2), uv);
    if(3 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(3), uv);
    if(4 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(4), uv);
    if(5 < s)
        vI *= randomBlotch(t + 6.0 + 19. * float(5), uv);

    fragColor.xyz = oldImage * vI;
    gl_FragColor = fragColor;

}"""
    }
}
