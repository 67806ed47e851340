/*
 * Sets favoriteCount to the captured count minus one, not the state's count, so 5 gives 4.
 */
package com.fendevan.template.ui.preview


internal class OnFavoriteClickedDecrement(private val favoriteCount: Long)
  : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(favoriteCount = favoriteCount - 1)
}
