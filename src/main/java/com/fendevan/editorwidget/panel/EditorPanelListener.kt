/*
 * Callback contract for editor panel events: activation of a single component, a sticker group or
 * a multi-sticker selection, subtitle selection and edits, component removal, update, move and
 * resize, item type changes, and panel actions such as cancel, confirm, apply, refresh and
 * dismiss.
 */
package com.fendevan.editorwidget.panel

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent

interface EditorPanelListener {

    fun onComponentActivated(activatedEditorComponent: EditorComponent?)

    fun onGroupActivated(activatedGroupingComponent: StickerGroupComponent?)

    fun onMultiStickersActivated(activateMultiSelectStickersComponent: MultiSelectStickersComponent?)

    /**
     * Subtitle selection and focus, component state changes, animation end and panel reset have
     * empty default bodies, so implementers may skip them; every other callback must be
     * overridden.
     */
    fun onSubtitleSelected(subtitle: BaseVideoSubtitleDrawable) {}

    fun onSubtitleFocused(subtitle: BaseVideoSubtitleDrawable, index: Int) {}

    fun onSubtitleEdited(subtitle: BaseVideoSubtitleDrawable, index: Int)

    fun onComponentStateChanged(editorComponent: EditorComponent, isActiveOne: Boolean) {}

    fun onComponentRemoved(editorComponent: EditorComponent)

    fun onComponentUpdated(editorComponent: EditorComponent)

    fun onComponentMoved(editorComponent: EditorComponent)

    fun onComponentResized(editorComponent: EditorComponent)

    fun onItemTypeChanged(type: EditorItemType)

    fun onCancel()

    fun onConfirm()

    fun onApply()

    fun onRefresh()

    fun onDismiss()

    fun onSelectionCleared()

    /**
     * Implementations report here whether they take touch input; EmptyEditorPanelListener answers
     * false.
     */
    fun canHandleTouch(): Boolean

    fun onPanelAnimationEnd() {}

    fun onPanelReset() {}
}
