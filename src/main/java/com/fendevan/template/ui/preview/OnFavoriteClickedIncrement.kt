/*
 * Sets favoriteCount to the captured count plus one, not the state's count, so 5 gives 6.
 */
package com.fendevan.template.ui.preview


internal class OnFavoriteClickedIncrement(private val favoriteCount: Long)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(favoriteCount = favoriteCount + 1)
}
