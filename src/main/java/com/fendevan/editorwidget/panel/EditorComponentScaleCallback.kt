/*
 * Applies a resize gesture result to one editor component and then redraws the drawer. The Triple
 * carries separate x and y scales plus one uniform scale, and a flag fixed at construction picks
 * which of them is used. Subtitle drawables also mark the drawer's subtitle state as modified.
 */
package com.fendevan.editorwidget.panel

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import kotlin.Triple

internal class EditorComponentScaleCallback(
    private val isUseScaleXAndY: Boolean,
    private val editorComponent: EditorComponent,
    private val pinPosition: EditorComponentPinPosition,
    private val drawer: BaseEditorPanelDrawer<*>
) : (Triple<Float, Float, Float>) -> Unit {
    override fun invoke(action: Triple<Float, Float, Float>) {
        // The first two values feed per-axis resizing and the third feeds uniform resizing, so
        // only one pair of inputs matters per instance.
        val scaleX = action.first
        val scaleY = action.second
        val scaleValue = action.third
        if (isUseScaleXAndY) {
            editorComponent.handleComponentResize(scaleX, scaleY, pinPosition)
        } else {
            editorComponent.handleComponentResize(scaleValue, pinPosition)
        }
        // The modified flag is set only for subtitle drawables, and the refresh below runs for
        // every component type.
        if (editorComponent is BaseVideoSubtitleDrawable) {
            BaseEditorPanelDrawer.setSubtitleModified(drawer, true)
        }
        drawer.refreshDrawer()
    }
}
