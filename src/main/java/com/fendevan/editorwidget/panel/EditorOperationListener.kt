/*
 * Declares the callbacks an editor panel uses to report component edits, selection, subtitle index
 * and layer changes, sticker groups, and clearing to its host. The host also answers edit-mode
 * queries and can be asked to exit edit mode or reset selection. Shown callers, such as the
 * single-tap callback, branch on isInEditMode to decide how a tapped subtitle index is applied.
 */
package com.fendevan.editorwidget.panel

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

interface EditorOperationListener {
    fun onComponentRemoved(component: EditorComponent)
    fun onComponentUpdated(component: EditorComponent)
    fun onComponentDuplicated(component: EditorComponent)
    fun onComponentClick(component: EditorComponent)
    fun onComponentVisibilityChanged(component: EditorComponent, show: Boolean)
    fun onComponentLocked(component: EditorComponent)
    fun onItemTypeChanged(type: EditorItemType)
    fun onSubtitleSelected(drawable: BaseVideoSubtitleDrawable)
    fun onMultiSelectStickers(component: MultiSelectStickersComponent)
    fun onSubtitleDeselected()
    fun onSubtitleIndexChanged(drawable: BaseVideoSubtitleDrawable, index: Int)
    /**
     * SingleTapActionCallback treats a true result as edit mode, and notifies only there when the
     * subtitle index changes.
     */
    fun isInEditMode(): Boolean
    fun exitEditMode()
    fun clearSelection()
    fun onSubtitleLayerChanged(drawable: BaseVideoSubtitleDrawable, index: Int)
    fun resetSelection()
    fun onComponentMoved(component: EditorComponent)
    fun onEditorCleared()
    fun onStickerGroupSelected(group: StickerGroupComponent)
    fun onStickerGroupDeleted(group: StickerGroupComponent)
    fun onEditEnd()
    fun onRefresh()
}
