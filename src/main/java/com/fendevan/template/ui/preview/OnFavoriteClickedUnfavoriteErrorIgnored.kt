/*
 * Error handler for the unfavorite request that discards every throwable.
 */
package com.fendevan.template.ui.preview


internal object OnFavoriteClickedUnfavoriteErrorIgnored : Function1<Throwable, Unit> {

  override fun invoke(e: Throwable) {
    // ignored
  }
}
