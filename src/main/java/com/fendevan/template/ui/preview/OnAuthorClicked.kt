package com.fendevan.template.ui.preview

import kotlin.jvm.functions.Function1

internal class OnAuthorClicked(private val viewModel: TemplatePreviewViewModel) :
  Function1<TemplatePreviewState, Unit> {
  override fun invoke(state: TemplatePreviewState) {
    val author = state.author
    // nothing to do for a missing author or the current user
    if (author == null || author.user_id == viewModel.accountManager.userId) {
      return
    }

    // Author info goes into mediaInfos only while the feature service is enabled; otherwise the
    // click does nothing.
    if (viewModel.featureService.isEnabled()) {
      viewModel.setState(OnAuthorClickedRemoveAuthor(author))
    }
  }
}
