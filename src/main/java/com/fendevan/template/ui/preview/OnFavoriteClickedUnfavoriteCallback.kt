/*
 * Callback for an unfavorite request's result. On failure it calls updateTemplateFavorite with the
 * inverted flag and posts a count one above the captured one. Success changes nothing.
 */
package com.fendevan.template.ui.preview


internal class OnFavoriteClickedUnfavoriteCallback(
  private val viewModel: TemplatePreviewViewModel,
  private val state: TemplatePreviewState,
  private val creationType: Int,
  private val isFavorite: Boolean,
  private val favoriteCount: Long
) : Function1<Boolean, Unit> {

  override fun invoke(success: Boolean) {
    val serverId = state.serverId
    if (!success) {
      // revert action
      viewModel.updateTemplateFavorite(serverId, creationType, !isFavorite)
      viewModel.postStateUpdate(OnFavoriteClickedIncrement(favoriteCount))
    }
  }
}
