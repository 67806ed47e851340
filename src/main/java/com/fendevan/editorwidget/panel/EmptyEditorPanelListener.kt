/*
 * Open no-op implementation of EditorPanelListener: each callback without an interface default
 * gets an empty body, so a subclass overrides only the events it cares about.
 */
package com.fendevan.editorwidget.panel

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent

open class EmptyEditorPanelListener : EditorPanelListener {
    override fun onItemTypeChanged(type: EditorItemType) {
    }

    override fun onRefresh() {}
    /**
     * Answers false, so this listener claims no touch handling unless a subclass overrides it.
     */
    override fun canHandleTouch(): Boolean {
        return false
    }

    /**
     * The subtitle selection and focus, state-change, animation-end and reset callbacks keep their
     * interface defaults and are not overridden here.
     */
    override fun onSubtitleEdited(subtitle: BaseVideoSubtitleDrawable, index: Int) {}
    override fun onGroupActivated(activatedGroupingComponent: StickerGroupComponent?) {}
    override fun onMultiStickersActivated(activateMultiSelectStickersComponent: MultiSelectStickersComponent?) {}
    override fun onComponentActivated(activatedEditorComponent: EditorComponent?) {
    }

    override fun onComponentMoved(editorComponent: EditorComponent) {
    }

    override fun onComponentResized(editorComponent: EditorComponent) {
    }

    override fun onComponentUpdated(editorComponent: EditorComponent) {
    }

    override fun onComponentRemoved(editorComponent: EditorComponent) {
    }

    override fun onCancel() {}
    override fun onApply() {}
    override fun onConfirm() {}
    override fun onDismiss() {}
    override fun onSelectionCleared() {}
}
