/*
 * Visitor for a scroll gesture: it maps both captured events through the drawer's
 * transformMotionEvent, hands them to a text drawable's onScroll and returns its handled flag.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

internal class ScrollTouchHandler(
    private val drawer: BaseEditorPanelDrawer<*>,
    private val firstEvent: MotionEvent,
    private val secondEvent: MotionEvent
) : BaseEditorPanelDrawer.TextDrawableVisitor {

    override fun visit(videoTextDrawable: BaseTextDrawable): Boolean {
        val transformFirstEvent = drawer.transformMotionEvent(firstEvent)
        val transformSecondEvent = drawer.transformMotionEvent(secondEvent)
        // Unlike the down and up visitors, the drawable gets transformed events here.
        return videoTextDrawable.onScroll(transformFirstEvent, transformSecondEvent)
    }
}
