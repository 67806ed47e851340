/*
 * Draws a coloured border behind a picture by scaling the picture up slightly about a given centre
 * and tinting the alpha silhouette of that enlarged copy. updateBorder turns a width and colour
 * into a transform matrix and a premultiplied colour uniform, or marks the filter ignored when
 * there is nothing to draw. onInitialized must run before the queued colour write, so that the
 * uniform location is valid.
 */
package com.fendevan.videogenerator.filter.magnifier

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.Matrix
import com.fendevan.videogenerator.filter.Transform3DFilter

/**
 * Fragments whose realPosition falls outside -1..1 are cleared to transparent. Inside that range,
 * the picture is composited over the border colour, scaled by the input alpha sampled at
 * realPosition mapped into 0..1, using premultiplied over blending.
 */
class BorderFilter : Transform3DFilter(
    "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec4 realPosition;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec4 borderColor;\n" +
            "\n" +
            "void main(){\n" +
            "    if (realPosition.x > 1.0 || realPosition.x < -1.0 || realPosition.y > 1.0 || realPosition.y < -1.0){\n" +
            "        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n" +
            "    } else {\n" +
            "        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        vec4 borderColor = borderColor * texture2D(inputImageTexture, vec2((realPosition.x + 1.0)/2.0, (realPosition.y + 1.0)/2.0)).a;\n" +
            "        gl_FragColor = textureColor + (1.0-textureColor.a) * borderColor;\n" +
            "    }\n" +
            "}") {
    private var borderWidthLocation = -1
    private var borderColorLocation = -1
    private val transformMatrix: FloatArray = FloatArray(16)
    private val minScale: Float = 1f
    private val maxScale: Float = 1.106667f


    fun updateBorder(width: Float, color: Int, centerX: Float, centerY: Float) {
        val alpha = Color.alpha(color)
        // A zero or negative width, or a fully transparent colour, ignores the filter instead of
        // drawing an empty border.
        if (width <= 0f || alpha <= 0) {
            setIgnored(true)
            return
        }
        setIgnored(false)

        val scaleX = 1f
        val scaleY = aspectRatio()

        //Map the center to normalized device coordinates; the y offset is corrected by the aspect ratio
        val centerXAol = (centerX - 0.5f) * 2 / scaleX
        val centerYAol = (0.5f - centerY) * 2 * scaleY

        // Width is treated as 0..100 and mapped linearly onto minScale..maxScale. For example,
        // width 50 gives 1 + 0.106667 * 0.5 ≈ 1.053.
        val scale = (minScale + (maxScale - minScale) * width / 100f).coerceAtLeast(1f)
        Matrix.setIdentityM(transformMatrix, 0)
        //1. Translate by the center
        Matrix.translateM(transformMatrix, 0, centerXAol, centerYAol, 0f)
        //2. Scale the picture
        Matrix.scaleM(transformMatrix, 0, scale, scale, 1f)
        //3. Translate back so that the scaling is around the center
        Matrix.translateM(transformMatrix, 0, -centerXAol, -centerYAol, 0f)
        setTransform3D(transformMatrix)
        runOnDraw {
            // The colour is premultiplied to match the shader's blend. For example, 0x80FF0000 has
            // alpha 128 and becomes about (0.502, 0, 0, 0.502).
            GLES20.glUniform4f(borderColorLocation, Color.red(color) / 255f * (alpha / 255f), Color.green(color) / 255f * (alpha / 255f), Color.blue(color) / 255f * (alpha / 255f), alpha / 255f)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        borderWidthLocation = GLES20.glGetUniformLocation(program, "borderWidth")
        borderColorLocation = GLES20.glGetUniformLocation(program, "borderColor")
    }
}
