package com.fendevan.template.ui.preview


/**
 * Queues ConfirmUseTemplate as a pending UI effect and copies the other fields unchanged.
 */
internal object OnFavoriteClickedFilter : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(pendingUiEffect = state.pendingUiEffect + ConfirmUseTemplate)
}
