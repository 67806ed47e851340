/*
 * Reducer that adds an AuthorMatch built from the given author to the state's mediaInfos with plus
 * and leaves the other fields unchanged.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.TemplateAuthorModel
import kotlin.jvm.functions.Function1

internal class OnAuthorClickedRemoveAuthor(private val author: TemplateAuthorModel) :
  Function1<TemplatePreviewState, TemplatePreviewState> {
  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(
      mediaInfos = state.mediaInfos + AuthorMatch(author)
    )
}
