/*
 * Passes each of the three choices in the subtitle change-all-font dialog to the matching view
 * model action.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleChangeAllFontDialog

class SubtitleChangeAllFontCallback(
    private val activity: FlowEditorActivity,
    private val uiEffect: FlowEditorUiEffect,
) : SubtitleChangeAllFontDialog.ChangeAllFontCallback {
    override fun onApplyCurrent() {
        // The cast throws ClassCastException unless the effect is a ShowTextFittingMenu; after it
        // succeeds, the smart cast exposes textList, subtitle and height.
        uiEffect as ShowTextFittingMenu
        activity.getActivityViewModel().createNewPageToFitText(
            uiEffect.textList,
            uiEffect.subtitle
        )
    }

    override fun onApplyAll() {
        uiEffect as ShowTextFittingMenu
        activity.getActivityViewModel().enlargeRenderSize(
            uiEffect.height,
            uiEffect.subtitle
        )
    }

    /**
     * Cancel saves with default settings and does not use the effect at all.
     */
    override fun onCancel() {
        activity.getActivityViewModel()
            .saveWithDefaults()
    }

}
