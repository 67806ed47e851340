/*
 * Grows the wrapped rectangle in place by the drawer's handleMargin on every side and returns that
 * same rectangle.
 */
package com.fendevan.editorwidget.panel

import android.graphics.RectF

internal class HandlerRectUpdater(val targetRect: RectF, private val drawer: BaseEditorPanelDrawer<*>) : () -> RectF {
    override fun invoke(): RectF =
        targetRect.apply {
            left -= drawer.handleMargin
            top -= drawer.handleMargin
            right += drawer.handleMargin
            bottom += drawer.handleMargin
        }
}
