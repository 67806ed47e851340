/*
 * Host contract: accept reset requests and expose nullable selection bounds, all components and
 * the nullable activated component.
 */
package com.fendevan.editorwidget.panel

import android.graphics.RectF
import com.fendevan.data.bean.EditorComponent

interface EditorPanelHost {
    fun onResetRequested()
    fun getSelectionBounds(): RectF?
    fun getComponents(): List<EditorComponent>
    fun getActivatedComponent(): EditorComponent?
}
