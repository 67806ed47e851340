package com.fendevan.core.subtitle

import android.graphics.Rect
import com.fendevan.core.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.Keyframe

abstract class BaseVideoSubtitleDrawable : BaseVideoTextureVideoDrawable() {
    abstract fun getType(): Int

    abstract fun setDisplayArea(displayArea: Rect)

    var isTransitionSubtitle = false // 是否是转场字幕

    override fun updateByKeyframe(keyframe: Keyframe) {
        setRotationDeg(keyframe.rotationDeg)
        setNormalizedCenterX(keyframe.centerX)
        setNormalizedCenterY(keyframe.centerY)
        // setScale reports whether the scale actually changed.
        val scaleChanged = setScale(keyframe.scale)
        setOpacity(keyframe.alpha)
        setMask(keyframe.mask)
        // Only a scale change triggers notifyContentUpdated; rotation, position, opacity and mask
        // changes do not.
        if (scaleChanged) {
            notifyContentUpdated()
        }
    }

}
