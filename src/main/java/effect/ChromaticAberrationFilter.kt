/*
 * Produces a colour-fringe effect by sampling the red, green and blue channels of the input
 * texture at separately shifted coordinates. onInitialized looks up the uniform locations once the
 * shader program exists. applyAdjust then evaluates the six offsets for the current relative time
 * and queues their upload through runOnDraw, so the GL calls run when the filter draws rather than
 * when values change. Alpha comes from the unshifted sample, so the outline of transparent regions
 * stays in place.
 */
package effect

import android.opengl.GLES20
import com.fendevan.data.bean.EffectAdjust

class ChromaticAberrationFilter : ShaderEffectFilter(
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
    """
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float xRedOffset;
uniform float xGreenOffset;
uniform float xBlueOffset;
uniform float yRedOffset;
uniform float yGreenOffset;
uniform float yBlueOffset;

void main() {
    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
    vec4 red = texture2D(inputImageTexture, vec2(textureCoordinate.x - xRedOffset,textureCoordinate.y + yRedOffset));
    vec4 green = texture2D(inputImageTexture, vec2(textureCoordinate.x - xGreenOffset,textureCoordinate.y + yGreenOffset));
    vec4 blue = texture2D(inputImageTexture, vec2(textureCoordinate.x - xBlueOffset,textureCoordinate.y + yBlueOffset));
    gl_FragColor = vec4(red.r,green.g,blue.b,textureColor.a);
}""",
) {
    /**
     * These stay -1 until onInitialized runs. The queued runnables read these fields when they
     * execute, and GL ignores a uniform upload to location -1.
     */
    private var xRedOffsetLocation = -1
    private var xGreenOffsetLocation = -1
    private var xBlueOffsetLocation = -1

    private var yRedOffsetLocation = -1
    private var yGreenOffsetLocation = -1
    private var yBlueOffsetLocation = -1

    override fun applyAdjust(relativeTime: Float, duration: Float, effectAdjust: EffectAdjust) {
        // Each offset is a fraction of texture coordinates, and the shader subtracts x offsets and
        // adds y offsets. With xRedOffset 0.01, each pixel takes its red from 1% of the width to
        // its left, so red content appears moved right.
        val xRedOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("xRedOffset"))
        val xGreenOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("xGreenOffset"))
        val xBlueOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("xBlueOffset"))
        val yRedOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("yRedOffset"))
        val yGreenOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("yGreenOffset"))
        val yBlueOffset =
            getFloatValue(relativeTime, effectAdjust.valueMap?.get("yBlueOffset"))
        runOnDraw(
            Runnable {
                GLES20.glUniform1f(xRedOffsetLocation, xRedOffset)
                GLES20.glUniform1f(xGreenOffsetLocation, xGreenOffset)
                GLES20.glUniform1f(xBlueOffsetLocation, xBlueOffset)
                GLES20.glUniform1f(yRedOffsetLocation, yRedOffset)
                GLES20.glUniform1f(yGreenOffsetLocation, yGreenOffset)
                GLES20.glUniform1f(yBlueOffsetLocation, yBlueOffset)
            },
        )
    }

    override fun onInitialized() {
        super.onInitialized()
        xRedOffsetLocation = GLES20.glGetUniformLocation(program, "xRedOffset")
        xGreenOffsetLocation = GLES20.glGetUniformLocation(program, "xGreenOffset")
        xBlueOffsetLocation = GLES20.glGetUniformLocation(program, "xBlueOffset")
        yRedOffsetLocation = GLES20.glGetUniformLocation(program, "yRedOffset")
        yGreenOffsetLocation = GLES20.glGetUniformLocation(program, "yGreenOffset")
        yBlueOffsetLocation = GLES20.glGetUniformLocation(program, "yBlueOffset")
    }
}
