/*
 * Shifts the red, green and blue channels of a frame independently to give a split-color look.
 * applyAdjust reads six offsets from an EffectAdjust at the given time and queues their upload
 * through runOnDraw. onInitialized resolves the uniform locations that block writes to. The
 * fragment shader samples the input texture once per channel at the offset coordinates.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import com.fendevan.data.bean.EffectAdjust

internal class ColorSeparationFilter : EffectRenderer(
    VERTEX_SHADER, FRAGMENT_SHADER
) {

    /**
     * These stay -1 until onInitialized; OpenGL ignores glUniform1f on location -1, so earlier
     * uploads do nothing.
     */
    private var xRedOffsetLocation: Int = -1
    private var xGreenOffsetLocation: Int = -1
    private var xBlueOffsetLocation: Int = -1
    private var yRedOffsetLocation: Int = -1
    private var yGreenOffsetLocation: Int = -1
    private var yBlueOffsetLocation: Int = -1

    companion object {

        const val VERTEX_SHADER = "precision mediump float;\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"

        /**
         * Offsets are in texture coordinates, where 1.0 spans the whole texture. Each channel is
         * read from (x - xOffset, y + yOffset). With xRedOffset 0.01, the red value at x 0.50
         * comes from x 0.49, so red moves 1% of the width toward higher x. Alpha comes from the
         * unshifted sample, so coverage stays in place while the colors fringe around it.
         */
        const val FRAGMENT_SHADER = "\nprecision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float xRedOffset;\nuniform float xGreenOffset;\nuniform float xBlueOffset;\nuniform float yRedOffset;\nuniform float yGreenOffset;\nuniform float yBlueOffset;\n\nvoid main() {\n    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    vec4 red = texture2D(inputImageTexture, vec2(textureCoordinate.x - xRedOffset,textureCoordinate.y + yRedOffset));\n    vec4 green = texture2D(inputImageTexture, vec2(textureCoordinate.x - xGreenOffset,textureCoordinate.y + yGreenOffset));\n    vec4 blue = texture2D(inputImageTexture, vec2(textureCoordinate.x - xBlueOffset,textureCoordinate.y + yBlueOffset));\n    gl_FragColor = vec4(red.r,green.g,blue.b,textureColor.a);\n}"
    }

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        // With all six offsets at zero, every channel is sampled at the original coordinate and
        // the input frame comes back unchanged.
        val xRedOffset = effectAdjust.getFloatValue(relativeTime, "xRedOffset")
        val xGreenOffset = effectAdjust.getFloatValue(relativeTime, "xGreenOffset")
        val xBlueOffset = effectAdjust.getFloatValue(relativeTime, "xBlueOffset")
        val yRedOffset = effectAdjust.getFloatValue(relativeTime, "yRedOffset")
        val yGreenOffset = effectAdjust.getFloatValue(relativeTime, "yGreenOffset")
        val yBlueOffset = effectAdjust.getFloatValue(relativeTime, "yBlueOffset")
        runOnDraw {
            GLES20.glUniform1f(xRedOffsetLocation, xRedOffset)
            GLES20.glUniform1f(xGreenOffsetLocation, xGreenOffset)
            GLES20.glUniform1f(xBlueOffsetLocation, xBlueOffset)
            GLES20.glUniform1f(yRedOffsetLocation, yRedOffset)
            GLES20.glUniform1f(yGreenOffsetLocation, yGreenOffset)
            GLES20.glUniform1f(yBlueOffsetLocation, yBlueOffset)
        }
    }

    override fun getShaderName(): String {
        return "colorSeparation"
    }

    override fun onInitialized() {
        super.onInitialized()
        xRedOffsetLocation = GLES20.glGetUniformLocation(programHandle, "xRedOffset")
        xGreenOffsetLocation = GLES20.glGetUniformLocation(programHandle, "xGreenOffset")
        xBlueOffsetLocation = GLES20.glGetUniformLocation(programHandle, "xBlueOffset")
        yRedOffsetLocation = GLES20.glGetUniformLocation(programHandle, "yRedOffset")
        yGreenOffsetLocation = GLES20.glGetUniformLocation(programHandle, "yGreenOffset")
        yBlueOffsetLocation = GLES20.glGetUniformLocation(programHandle, "yBlueOffset")
    }
}
