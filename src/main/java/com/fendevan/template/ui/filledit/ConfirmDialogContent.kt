/*
 * Compose content for the AI asset replace dialog that shows the action's credit. Whichever choice
 * is made, it hands the action's video slice to the activity and then dismisses. Only an
 * acceptance also sets the view model's checked flag first.
 */
package com.fendevan.template.ui.filledit

import androidx.compose.runtime.Composable

class ConfirmDialogContent(
    private val action: FillEditAction,
    private val activity: AbstractTemplateFillEditActivity
) {
    @Composable
    fun Content(
        dismiss: () -> Unit
    ) {
        // The action must be a ShowAiAssetReplaceDialogAction, or this cast throws a
        // ClassCastException.
        AIAssetReplaceDialogContent(
            credit = (action as FillEditAction.ShowAiAssetReplaceDialogAction).credit,
            onAction = { handleResult(activity, action, dismiss, it) },
            dismiss = dismiss,
        )
    }

    private fun handleResult(
        activity: AbstractTemplateFillEditActivity,
        action: FillEditAction,
        dismiss: () -> Unit,
        it: Boolean
    ) {
        if(it) {
            activity.viewModel.setAiAssetReplaceChecked(it)
        }
        activity.handleVideoSlice(
            (action as FillEditAction.ShowAiAssetReplaceDialogAction).videoSlice
        )
        dismiss()
    }
}
