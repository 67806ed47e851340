/*
 * Visitor that hands one captured MotionEvent, untransformed, to a text drawable's cancel-or-up
 * handler and returns whether it was handled.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

internal class ActionUpTouchHandler(
    private val event: MotionEvent,
) : BaseEditorPanelDrawer.TextDrawableVisitor {

    override fun visit(videoTextDrawable: BaseTextDrawable): Boolean =
        videoTextDrawable.onActionCancelOrUp(event)
}
