/*
 * Passes a down event, untransformed unlike the scroll and tap callbacks, to a text drawable's
 * onDown and returns its result.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

internal class DownActionCallback(
    private val event: MotionEvent
) : BaseEditorPanelDrawer.TextDrawableCallback {
    override fun perform(videoTextDrawable: BaseTextDrawable): Boolean {
        return videoTextDrawable.onDown(event)
    }
}
