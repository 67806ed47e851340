/*
 * Declares the callbacks an editor screen implements to react to canvas activity. It inherits
 * TransformListener's callbacks and adds hooks for selection, focus, editing, deletion, subtitles,
 * stickers, sticker groups and type changes, plus queries the caller reads back.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import display.transform.TransformListener

interface EditorActionHandler : TransformListener {
    fun dismiss()
    /**
     * Returns a yes/no answer for the given component, and the implementer decides what that
     * answer means.
     */
    fun canApply(editorComponent: EditorComponent): Boolean
    // the page panel's own events, which FlowEditorPanel hands to its EditorPanelCallback
    fun onComponentClick()
    /**
     * Implementations must accept null here, as in onMultiSelectStickersChanged, onComponentEdited
     * and onStickerGroupChanged.
     */
    fun onComponentSelected(component: EditorComponent?)
    fun onMultiSelectStickersChanged(component: MultiSelectStickersComponent?)
    fun onEditStart()
    fun onSubtitleChanged(subtitle: BaseVideoSubtitleDrawable, index: Int)
    /**
     * This is a query rather than an event, so the caller acts on the flag the implementation
     * returns.
     */
    fun isInterceptingEvent(): Boolean
    fun onEditorTransformEnd()
    fun onComponentEdited(component: EditorComponent?)
    fun onStickerGroupChanged(component: StickerGroupComponent?)
    fun onEditorReset()
    fun onSubtitleTouched(subtitle: BaseVideoSubtitleDrawable, index: Int)
    fun invalidateDrawerView()
    fun onComponentFocused(editorComponent: EditorComponent)
    fun onTypeChanged(type: EditorItemType)
    fun onComponentEditRequested(editorComponent: EditorComponent)
    fun onComponentDeleted(editorComponent: EditorComponent)
    fun onComponentDeactivated(editorComponent: EditorComponent)
}
