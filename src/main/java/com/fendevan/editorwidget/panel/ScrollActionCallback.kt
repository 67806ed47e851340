/*
 * Forwards a scroll gesture to a text drawable after both of its events are mapped through the
 * drawer's transformMotionEvent.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

class ScrollActionCallback(
    private val drawer: BaseEditorPanelDrawer<*>,
    private val firstEvent: MotionEvent,
    private val secondEvent: MotionEvent
) : BaseEditorPanelDrawer.TextDrawableCallback {
    override fun perform(videoTextDrawable: BaseTextDrawable): Boolean {
        // Both the starting and the current event are transformed, so onScroll sees them in one
        // coordinate space.
        val transformFirstEvent = drawer.transformMotionEvent(firstEvent)
        val transformSecondEvent = drawer.transformMotionEvent(secondEvent)
        return videoTextDrawable.onScroll(transformFirstEvent, transformSecondEvent)
    }
}
