package com.fendevan.template.ui.preview

import kotlin.jvm.functions.Function1

/**
 * Adds ConfirmUseTemplate to mediaInfos and copies the other fields unchanged.
 */
internal object OnFavoriteClickedFilter : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(mediaInfos = state.mediaInfos + ConfirmUseTemplate)
}
