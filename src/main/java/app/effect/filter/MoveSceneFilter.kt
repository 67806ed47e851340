/*
 * Computes a zoom and pan from the effect's centerX, centerY and scale values and passes them to
 * the inherited transform, scaling about the frame centre.
 */
package app.effect.filter

import app.effect.Effect2
import app.video.buffers.CallbackFilter
import com.fendevan.videogenerator.filter.TransformFilter
import com.fendevan.data.bean.EffectAdjust

/**
 * 平移缩放 滤镜
 * moveScene
 */
class MoveSceneFilter : TransformFilter(), Effect2 {

    private var centerX = 0f
    private var centerY = 0f
    private var scale = 1f
    private var baseScale = 1f

    override fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust) {
        centerX = effectAdjust.getFloatValue(relativeTime, "centerX", 0f)
        centerY = effectAdjust.getFloatValue(relativeTime, "centerY", 0f)
        scale = effectAdjust.getFloatValue(relativeTime, "scale", 1f, false)
        baseScale = effectAdjust.getEffectAdjustParam("scale")?.value ?: 1f
        var tx = 0f
        var ty = 0f
        // 重新计算中心位置
        val currentScale = baseScale * (scale - 1) + 1f
        // The offset moves the centre by at most half of the extra size: currentScale 2 with
        // centerX 1 gives tx = 1 * 0.5 = 0.5; at scale 1 or below no offset is applied.
        if (currentScale > 1) {
            tx = (centerX * 2f - 1) * ((currentScale - 1) / 2f)
            ty = ((currentScale - 1) / 2f) * (centerY * 2f - 1)
        }
        applyScaleAndOffset(currentScale, tx, ty, sourceRatio)
    }

    private fun applyScaleAndOffset(scale: Float, tx: Float, ty: Float, ratio: Float) {
        applyTransform(ratio, 0.5f, 0.5f, scale, scale, 0f, 0f, 0f, tx, -ty)
    }

    override fun getShaderName() = "moveScene"

    override fun asRenderer(): CallbackFilter {
        return this
    }
}
