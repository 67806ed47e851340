/*
 * Repositions the sticker edit popup from the editing component's distance to the bottom and the
 * height given at construction, but only while a slice is current.
 */
package com.fendevan.template.ui.filledit

internal class EditPopupPositionCallback(
    private val activity: AbstractTemplateFillEditActivity,
    private val height: Int
) : (TemplateFillEditViewState) -> Unit {
    override fun invoke(state: TemplateFillEditViewState) {
        if (state.currentVideoSlice == null) return
        activity.updateEditPopupPosition(
            isSticker = true,
            distanceToBottom = activity.binding.editorView.currentEditingComponentDistanceToBottom,
            editPopupHeight = height
        )
    }
}
