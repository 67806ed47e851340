/*
 * Exposes the selected component, display rectangle, component list and refresh hook for an editor
 * panel.
 */
package com.fendevan.editorwidget.panel

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

interface EditorPanelProvider {
    val selectedComponent: EditorComponent?
    val displayRect: RectF
    fun getComponents(): List<EditorComponent>

    fun refreshPanel()
}
