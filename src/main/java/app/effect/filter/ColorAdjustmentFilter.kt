/*
 * Recolors each frame on the GPU: the fragment shader undoes premultiplied alpha, applies gamma,
 * then saturation and contrast, scales each channel, and premultiplies again. applyAdjust reads
 * the six values from an EffectAdjust for a given time and queues their upload through runOnDraw.
 * onInitialized looks up the uniform locations those uploads write to, so the locations must be
 * fetched before the queued block runs.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import com.fendevan.data.bean.EffectAdjust

/**
 * Adjusts gamma, contrast, saturation and per-channel gain
 */
internal class ColorAdjustmentFilter : EffectRenderer(
    VERTEX_SHADER, FRAGMENT_SHADER
) {

    /**
     * Each location stays -1 until onInitialized; OpenGL ignores glUniform1f on location -1, so
     * uploads made before then have no effect.
     */
    private var gammaLocation: Int = -1
    private var contrastLocation: Int = -1
    private var saturationLocation: Int = -1
    private var redGainLocation: Int = -1
    private var greenGainLocation: Int = -1
    private var blueGainLocation: Int = -1

    companion object {

        const val VERTEX_SHADER = "precision mediump float;\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"

        /**
         * Only pixels with alpha above 0 are changed, which avoids dividing by zero. With all
         * values at 1, pow(x,1)=x, mix(luma,rgb,1)=rgb and mix(.5,rgb,1)=rgb, so the frame is
         * unchanged. Gamma 2 lifts 0.25 to 0.5. Saturation 0 turns (1,0,0) into its luma
         * (.2125,.2125,.2125). Contrast 0 makes every pixel 0.5 gray.
         */
        const val FRAGMENT_SHADER = "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform float gamma;\nuniform float contrast;\nuniform float saturation;\nuniform float redGain;\nuniform float greenGain;\nuniform float blueGain;\nvoid main(void)\n{\n    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n\n    if (c.a > 0.0) {\n        c.rgb /= c.a;\n        vec3 rgb = pow(c.rgb, vec3(1. / gamma));\n        rgb = mix(vec3(.5), mix(vec3(dot(vec3(.2125, .7154, .0721), rgb)), rgb, saturation), contrast);\n        rgb.r *= redGain;\n        rgb.g *= greenGain;\n        rgb.b *= blueGain;\n        c.rgb = rgb;\n        c.rgb *= c.a;\n    }\n\n    gl_FragColor = c;\n}"

    }

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        // 1f is passed for every key because that is the value at which the matching shader step
        // leaves the color unchanged.
        val gamma = effectAdjust.getFloatValue(relativeTime, "gamma", 1f)
        val contrast = effectAdjust.getFloatValue(relativeTime, "contrast", 1f)
        val saturation = effectAdjust.getFloatValue(relativeTime, "saturation", 1f)

        // Channel
        val redGain = effectAdjust.getFloatValue(relativeTime, "redGain", 1f)
        val greenGain = effectAdjust.getFloatValue(relativeTime, "greenGain", 1f)
        val blueGain = effectAdjust.getFloatValue(relativeTime, "blueGain", 1f)

        // The values are captured now as plain floats, so the block uploads the ones read at this
        // relativeTime.
        runOnDraw {
            GLES20.glUniform1f(gammaLocation, gamma)
            GLES20.glUniform1f(contrastLocation, contrast)
            GLES20.glUniform1f(saturationLocation, saturation)
            GLES20.glUniform1f(redGainLocation, redGain)
            GLES20.glUniform1f(greenGainLocation, greenGain)
            GLES20.glUniform1f(blueGainLocation, blueGain)
        }
    }

    override fun getShaderName(): String {
        return "adjustment"
    }

    override fun onInitialized() {
        super.onInitialized()
        gammaLocation = GLES20.glGetUniformLocation(programHandle, "gamma")
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "contrast")
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "saturation")
        redGainLocation = GLES20.glGetUniformLocation(programHandle, "redGain")
        greenGainLocation = GLES20.glGetUniformLocation(programHandle, "greenGain")
        blueGainLocation = GLES20.glGetUniformLocation(programHandle, "blueGain")
    }
}
