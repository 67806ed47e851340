/*
 * Visitor that passes the captured raw MotionEvent to a text drawable's onDown and reports whether
 * that drawable handled it.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

internal class DownTouchHandler(
    private val event: MotionEvent,
) : BaseEditorPanelDrawer.TextDrawableVisitor {

    override fun visit(videoTextDrawable: BaseTextDrawable): Boolean =
        videoTextDrawable.onDown(event)
}
