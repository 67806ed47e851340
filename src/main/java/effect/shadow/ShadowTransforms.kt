/*
 * Builds the model matrix for translationFilter: a 0.85 scale, optionally followed by a shadow
 * shift. Both functions write the matrix only when the filter is non-null and currently disabled.
 */
package effect.shadow

import android.opengl.Matrix
import com.fendevan.core.filter.AddStyleColorState
import com.fendevan.data.bean.ShadowsAttributes

/**
 * 阴影变换计算
 * 负责计算蒙版和阴影的基础变换矩阵
 */
object ShadowTransforms {
    /**
     * 应用基础缩放 (Scale 0.85)
     */
    fun applyBaseScale(translationFilter: AddStyleColorState?) {
        if (translationFilter == null || translationFilter.isEnabled()) return
        val mvpMatrix = FloatArray(16)
        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.scaleM(mvpMatrix, 0, 0.85f, 0.85f, 1f)
        translationFilter.setMatrix(mvpMatrix)
    }

    /**
     * 应用阴影偏移
     */
    fun applyShadowOffset(
        translationFilter: AddStyleColorState?,
        shadowsAttributes: ShadowsAttributes?
    ) {
        if (translationFilter == null || shadowsAttributes == null) return
        if (translationFilter.isEnabled()) return

        var xOffset = 0f
        var yOffset = 0f

        // 阴影距离
        val distance = shadowsAttributes.getDistance()
        // 阴影角度
        val angle = shadowsAttributes.angle
        // 计算阴影偏移
        val offset = distance / 1000f
        // Angle 0–100 walks a diamond of radius offset: 0 maps to (0,−off), 25 to (off,0), 50 to
        // (0,off), 75 to (−off,0), and 100 back to (0,−off). Example: distance 50 and angle 10
        // give offset 0.05, x 0.02 and y −0.03. Other angles, or a distance of 0 or less, leave
        // both offsets at zero.
        if (distance > 0) {
            when (angle) {
                in 0..<25 -> {
                    yOffset = -(offset - angle / 25f * offset)
                    xOffset = angle / 25f * offset
                }

                in 25..<50 -> {
                    yOffset = (angle - 25f) / 25f * offset
                    xOffset = offset - (angle - 25f) / 25f * offset
                }

                in 50..<75 -> {
                    yOffset = (75f - angle) / 25f * offset
                    xOffset = -(offset - (75f - angle) / 25f * offset)
                }

                in 75..100 -> {
                    yOffset = -((angle - 75f) / 25f) * offset
                    xOffset = -(offset + yOffset)
                }
            }
        }

        val projectionMatrix = FloatArray(16)
        Matrix.setIdentityM(projectionMatrix, 0)
        Matrix.scaleM(projectionMatrix, 0, 0.85f, 0.85f, 1f)
        // translateM multiplies on the right, so the shift lands after scaling: an offset of 0.02
        // moves content by 0.017.
        Matrix.translateM(projectionMatrix, 0, xOffset, yOffset, 0f)
        translationFilter.setMatrix(projectionMatrix)
    }
}
