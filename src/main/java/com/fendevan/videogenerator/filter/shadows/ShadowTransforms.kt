/*
 * Builds the 3D transform for a ShadowBlendFilter: a 0.85 scale, plus, for shadows, a translation
 * derived from distance and angle. Neither method does anything for a null or ignored filter.
 */
package com.fendevan.videogenerator.filter.shadows

import android.opengl.Matrix
import com.fendevan.data.bean.ShadowsAttributes
import com.fendevan.videogenerator.filter.ShadowBlendFilter

object ShadowTransforms {

    fun applyDefaultTransform(filter: ShadowBlendFilter?) {
        if (filter == null || filter.isIgnored) return
        val transformMatrix = FloatArray(16)
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.scaleM(transformMatrix, 0, 0.85f, 0.85f, 1f)
        filter.setTransform3D(transformMatrix)
    }

    fun applyShadowTransform(filter: ShadowBlendFilter?, attributes: ShadowsAttributes?) {
        if (filter == null || attributes == null || filter.isIgnored) return
        val offset = attributes.distance
        val angle = attributes.angle
        // angleSize equals |x| + |y|, so the offset walks a diamond. Angle 0 gives (0, -a), 25
        // gives (a, 0), 50 gives (0, a), 75 gives (-a, 0), and 100 returns to (0, -a). An angle
        // outside 0..100, or a distance of 0 or less, leaves only the scale.
        val angleSize = offset / 1000f
        var xOffset = 0f
        var yOffset = 0f
        // The angle (0..100) walks the offset around the four quadrants, 25 steps each.
        if (offset > 0) {
            if (angle in 0..24) {
                xOffset = angle / 25f * angleSize
                yOffset = angleSize - xOffset
                yOffset = -yOffset
            } else if (angle in 25..49) {
                yOffset = (angle - 25f) / 25f * angleSize
                xOffset = angleSize - yOffset
            } else if (angle in 50..74) {
                yOffset = (75f - angle) / 25f * angleSize
                xOffset = angleSize - yOffset
                xOffset = -xOffset
            } else if (angle in 75..100) {
                yOffset = -((angle - 75f) / 25f) * angleSize
                xOffset = angleSize + yOffset
                xOffset = -xOffset
            }
        }
        val transformMatrix = FloatArray(16)
        Matrix.setIdentityM(transformMatrix, 0)
        Matrix.scaleM(transformMatrix, 0, 0.85f, 0.85f, 1f)
        // translateM applies the offset in scaled space, so the shift is 0.85 of it. For example,
        // distance 100 and angle 10 give (0.04, -0.06), which is drawn as (0.034, -0.051).
        Matrix.translateM(transformMatrix, 0, xOffset, yOffset, 0f)
        filter.setTransform3D(transformMatrix)
    }
}
