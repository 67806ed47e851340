/*
 * Forwards a release or cancel event, untransformed, to a text drawable's onActionCancelOrUp and
 * returns whether it was handled.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

class ActionUpCallback(
    private val event: MotionEvent
) : BaseEditorPanelDrawer.TextDrawableCallback {
    override fun perform(videoTextDrawable: BaseTextDrawable): Boolean {
        return videoTextDrawable.onActionCancelOrUp(event)
    }
}
