/*
 * Abstract base for subtitle drawables: subclasses supply a numeric type code and a display area,
 * and keyframe updates copy rotation, normalized center, scale, opacity and mask onto the
 * drawable.
 */
package com.fendevan.videogenerator.subtitle

import android.graphics.Rect
import com.fendevan.data.bean.Keyframe
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable

abstract class BaseVideoSubtitleDrawable : BaseVideoTextureVideoDrawable() {

    abstract fun getType(): Int

    abstract fun setDisplayArea(displayArea: Rect)

    fun isCaptionSubtitle(): Boolean {
        // True only when getType returns 80001; CaptionSubtitle returns its captionType field,
        // which starts at 80001 but can be changed.
        return getType() == 80001
    }

    var isTransitionSubtitle = false

    override fun updateByKeyframe(keyframe: Keyframe) {
        rotationDeg = keyframe.rotationDeg
        setNormalizedCenterX(keyframe.getCenterX())
        setNormalizedCenterY(keyframe.getCenterY())
        val scaleChanged = setScale(keyframe.scale)
        opacity = keyframe.alpha
        mask = keyframe.mask
        // Only the result of setScale decides whether content listeners are told; rotation,
        // center, opacity and mask changes alone don't notify here.
        if (scaleChanged) {
            notifyContentUpdated()
        }
    }
}
