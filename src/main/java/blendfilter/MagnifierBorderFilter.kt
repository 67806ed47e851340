/*
 * Draws a colored border by enlarging the input's shape around a center point and filling that
 * enlarged silhouette, underneath the input, with a premultiplied border color. updateBorder
 * builds a scale-about-a-point matrix and hands it to the base aspect-ratio transform. It then
 * queues the color uniform to be set at the next draw. It also toggles isIgnored, so a width of
 * zero or less, or a fully transparent color, switches the filter off.
 */
package blendfilter

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.Matrix
import com.fendevan.core.filter.AspectRatioTransformFilter

class MagnifierBorderFilter : AspectRatioTransformFilter(kFragmentShader) {
    companion object {
        /**
         * Fragments whose realPosition lies outside -1..1 become transparent. Elsewhere the border
         * color is weighted by the input's alpha at the untransformed position, then placed
         * underneath the sampled color.
         */
        const val kFragmentShader = "precision highp float;\nvarying vec2 textureCoordinate;\nvarying vec4 realPosition;\nuniform sampler2D inputImageTexture;\nuniform vec4 borderColor;\n\nvoid main(){\n    if (realPosition.x > 1.0 || realPosition.x < -1.0 || realPosition.y > 1.0 || realPosition.y < -1.0){\n        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n    } else {\n        vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n        vec4 borderColor = borderColor * texture2D(inputImageTexture, vec2((realPosition.x + 1.0)/2.0, (realPosition.y + 1.0)/2.0)).a;\n        gl_FragColor = textureColor + (1.0-textureColor.a) * borderColor;\n    }\n}"
    }

    private var borderWidthLocation: Int = -1
    private var borderColorLocation: Int = -1
    private val transformMatrix2: FloatArray = FloatArray(16)

    private val baseScale = 1f
    /**
     * Border width maps linearly onto scale: width 0 gives 1.0, width 100 gives 1.106667, and
     * width 50 gives about 1.0533.
     */
    private val maxScale = 1.106667f

    override fun onInitialized() {
        super.onInitialized()
        borderWidthLocation = GLES20.glGetUniformLocation(programHandle, "borderWidth")
        borderColorLocation = GLES20.glGetUniformLocation(programHandle, "borderColor")
    }

    fun updateBorder(
        borderWidth: Float,
        borderColor: Int,
        normalizedCenterX: Float,
        normalizedCenterY: Float
    ) {
        val alpha = Color.alpha(borderColor);
        if (borderWidth <= 0 || alpha <= 0) {
            isIgnored = true
            return
        }
        isIgnored = false

        val shiftX = 2f * (normalizedCenterX - 0.5f)
        // The y offset is negated because normalized y grows downward while GL y grows upward. It
        // is also multiplied by the base filter's aspectRatio.
        val shiftY = -2f * (normalizedCenterY - 0.5f) * aspectRatio
        val resLimit = 1f
        // The floor of 1 keeps the silhouette at least as large as the input, so the border never
        // shrinks inside it.
        val scale = Math.max(resLimit, baseScale + (maxScale - baseScale) * borderWidth / 100)
        // Translate, scale, then translate back scales about (shiftX, shiftY) and keeps that point
        // fixed. A center of (0.5, 0.5) gives zero shifts, which is plain scaling about the
        // origin.
        Matrix.setIdentityM(transformMatrix2, 0)
        Matrix.translateM(transformMatrix2, 0, shiftX, shiftY, 0f)
        Matrix.scaleM(transformMatrix2, 0, scale, scale, 1f)
        Matrix.translateM(transformMatrix2, 0, -shiftX, -shiftY, 0f)
        setTransformMatrix(transformMatrix2)

        // runOnDraw delays the uniform write until draw time, when the program is in use on the GL
        // thread.
        runOnDraw {
            // Premultiplied border color
            val realAlpha = alpha / 255F
            GLES20.glUniform4f(
                borderColorLocation,
                Color.red(borderColor) / 255F * realAlpha,
                Color.green(borderColor) / 255F * realAlpha,
                Color.blue(borderColor) / 255F * realAlpha,
                realAlpha
            )
        }
    }
}
