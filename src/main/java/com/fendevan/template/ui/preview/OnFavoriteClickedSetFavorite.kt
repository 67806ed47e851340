/*
 * Reducer that overwrites both favoriteCount and isFavorite with the captured values and ignores
 * what the state held.
 */
package com.fendevan.template.ui.preview


internal class OnFavoriteClickedSetFavorite(
  private val favoriteCount: Long,
  private val isFavorite: Boolean
) : Function1<TemplatePreviewState, TemplatePreviewState> {

  override fun invoke(state: TemplatePreviewState): TemplatePreviewState =
    state.copy(favoriteCount = favoriteCount, isFavorite = isFavorite)
}
