/*
 * Routes a single tap to one text drawable inside a subtitle and, when the drawable consumes it,
 * updates the drawer's selected subtitle index. In edit mode, a different index is set with
 * notification. Outside edit mode, the index is set without notification, but only for template
 * containers or while the input manager is previewing.
 */
package com.fendevan.editorwidget.panel

import android.view.MotionEvent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable

class SingleTapActionCallback(
    private val drawer: BaseEditorPanelDrawer<*>,
    private val event: MotionEvent,
    private val drawable: BaseVideoSubtitleDrawable
) : BaseEditorPanelDrawer.TextDrawableCallback {
    override fun perform(videoTextDrawable: BaseTextDrawable): Boolean {
        // The tap is mapped into the drawer's transformed coordinates before the drawable tests
        // it.
        val transformTapEvent = drawer.transformMotionEvent(event)
        val action = videoTextDrawable.onSingleTapUp(transformTapEvent)
        if (action) {
            // A null listener counts as not in edit mode and falls through to the branch below.
            if (drawer.listener?.isInEditMode() == true) {
                // Notifying only on a real change avoids repeat index callbacks when the
                // already-selected text is tapped again.
                if (videoTextDrawable.index != BaseEditorPanelDrawer.getSelectedSubtitleIndex(drawer)) {
                    BaseEditorPanelDrawer.setSubtitleIndexAndNotify(drawer, drawable, videoTextDrawable.index)
                }
            } else if (drawable is BaseSubtitleTemplateContainer || drawer.subtitleInputManager?.isPreviewing() == true) {
                BaseEditorPanelDrawer.setSubtitleIndex(drawer, drawable, videoTextDrawable.index)
            }
        }
        return action
    }
}
