/*
 * Blurs the input texture along one direction in a single fragment pass. Each pixel averages
 * texture samples spread along the uniform direction vector, weighted by a parabola that peaks at
 * the pixel itself and falls to zero toward both ends. A per-pixel pseudo-random start offset
 * jitters where the samples fall. The direction is recomputed from blurSize and blurAngle before
 * every draw, so the setters take effect on the next frame.
 */
package com.fendevan.videogenerator.filter

import android.opengl.GLES20
import app.gpu.GroupFilter
import kotlin.math.cos
import kotlin.math.sin

/**
 * 方向性模糊
 */
class DirectionalBlurFilter : GroupFilter(
    """
    attribute vec4 position;
    attribute vec4 inputTextureCoordinate;

    varying vec2 textureCoordinate;

    void main()
    {
        gl_Position = position;
        textureCoordinate = inputTextureCoordinate.xy;
    }
    """.trimIndent(),
    """
        precision mediump float;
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
        }
    """.trimIndent()
) {

    private var blurSize = 1.0f
    private var blurAngle = 0.0f
    private var directionLocation = 0

    fun setBlurAngle(blurAngle: Float) {
        this.blurAngle = blurAngle
    }

    override fun onDrawArraysPre() {
        // blurAngle is in radians. Dividing by the output size turns a pixel length into texture
        // units. The samples span direction times −0.5 to 0.5, so the blur covers 4 × blurSize
        // pixels in total; e.g. blurSize 1, angle 0 and width 400 give (0.01, 0), which is ±2 px.
        GLES20.glUniform2f(directionLocation,
            (blurSize * cos(blurAngle) * 4.0 / outputWidth).toFloat(),
            (blurSize * sin(blurAngle) * 4.0 / outputHeight).toFloat())
    }

    override fun onInitialized() {
        // Needs the linked program; until this runs, directionLocation stays 0.
        directionLocation = GLES20.glGetUniformLocation(program, "direction")
    }

    fun setBlurSize(blurSize: Float) {
        this.blurSize = blurSize
    }
}
