/*
 * Passes a tap, transformed by the drawer, to a text drawable's onSingleTapUp and, only when the
 * drawable claims it, updates which subtitle is selected.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

internal class SingleTapTouchHandler(
    private val drawer: BaseEditorPanelDrawer<*>,
    private val event: MotionEvent,
    private val drawable: BaseVideoSubtitleDrawable
) : BaseEditorPanelDrawer.TextDrawableVisitor {

    override fun visit(videoTextDrawable: BaseTextDrawable): Boolean {
        val transformEvent = drawer.transformMotionEvent(event)
        val handle = videoTextDrawable.onSingleTapUp(transformEvent)
        if (handle) {
            val editorPanelListener = drawer.getEditorListener()
            // With an accepting listener, only a changed index is reported; tapping index 2 while
            // 2 is already selected sends nothing.
            if (editorPanelListener != null && editorPanelListener.canHandleTouch()) {
                if (videoTextDrawable.index != drawer.getSelectedSubtitleIndex()) {
                    drawer.notifySubtitleIndex(drawable, videoTextDrawable.index)
                }
            } else if (drawable is BaseSubtitleTemplateContainer ||
                (drawer.subtitleInputManager?.isPreviewing() == true)
            ) {
                // Otherwise selection happens directly, but only for template containers or while
                // previewing.
                drawer.selectSubtitle(drawable, videoTextDrawable.index)
            }
        }
        // The flag is returned even when no selection changed.
        return handle
    }
}
