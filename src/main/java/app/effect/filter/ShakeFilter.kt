/*
 * Moves the texture coordinates in the vertex shader by one of five fixed offsets scaled by
 * intensity, stepping through them at the effect's fps so the frame jumps between positions; the
 * fragment shader clamps coordinates so edge pixels repeat. applyAdjust only stores time and
 * parameters, and onDrawArraysPre computes the offset and uploads the uniforms on every draw.
 */
package app.effect.filter

import android.opengl.GLES20
import app.effect.EffectRenderer
import com.fendevan.data.bean.EffectAdjust

/**
 * 抖动
 */
class ShakeFilter : EffectRenderer(
    FRAGMENT_SHADER =
    """precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;

void main() {
    // 将纹理坐标钳制到 [0, 1] 范围内，避免超出边界
    vec2 clampedCoord = clamp(textureCoordinate, 0.0, 1.0);
    gl_FragColor = texture2D(inputImageTexture, clampedCoord);
}
""",
    VERTEX_SHADER = """precision mediump float;
attribute vec4 position;
attribute vec4 inputTextureCoordinate;

uniform vec2 shakeOffset;
varying vec2 textureCoordinate;

void main() {
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy + shakeOffset;
}
"""
) {

    companion object {
        /**
         * Four corner directions, then index 4 with no offset.
         */
        private val OFFSETS = arrayOf(
            Pair(-1f, 1f), Pair(-1f, -1f),
            Pair(1f, -1f), Pair(1f, 1f),
            Pair(0f, 0f)
        )
    }

    private var time = 0f
    private var intensity = 0f
    private var shakeOffsetLocation: Int = -1
    private var intensityLocation: Int = -1
    private var fps: Float = 30f
    private var intensityScale: Float = 1f


    /**
     * 计算帧相关的抖动，固定一个值偏移后保持不变
     */
    private fun computeShakeOffset(
        time: Float,
        fps: Float,
        intensity: Float
    ): Pair<Float, Float> {

        // Zero or negative intensity or fps means no shake.
        if (intensity <= 0f || fps <= 0f) {
            return Pair(0f, 0f)
        }
        // Frame number modulo 10 runs the offsets forward and back: 0 to 4, then 5 to 8 map to 3,
        // 2, 1, 0, and 9 maps to 4. Example: time 0.5 at fps 12 is frame 6, so offset index 2.
        var index = (time * fps).toInt() % 10
        if (index >= 5) {
            index = if (index < 5 + 4) {
                4 - (index - 4)
            } else {
                4
            }
        }

        return Pair(
            OFFSETS[index].first * intensity, OFFSETS[index].second * intensity
        )
    }

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        this.time = relativeTime
        this.fps = effectAdjust.getFloatValue(relativeTime, "fps", 12f)
        this.intensity = effectAdjust.getFloatValue(relativeTime, "intensity", 0.05f)
        this.intensityScale = effectAdjust.getFloatValue(relativeTime, "intensityScale", 1f)
    }

    override fun onInitialized() {
        super.onInitialized()
        shakeOffsetLocation = GLES20.glGetUniformLocation(handle, "shakeOffset")
        intensityLocation = GLES20.glGetUniformLocation(handle, "intensity")
    }

    override fun onDrawArraysPre() {
        super.onDrawArraysPre()
        val offset = computeShakeOffset(
            time, fps, this.intensity * this.intensityScale
        )
        GLES20.glUniform2f(shakeOffsetLocation, offset.first, offset.second)
        GLES20.glUniform1f(intensityLocation, this.intensity * this.intensityScale)
    }

    override fun getShaderName() = "shake"
}
