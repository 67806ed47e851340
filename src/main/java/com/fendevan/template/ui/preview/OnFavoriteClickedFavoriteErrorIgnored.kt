/*
 * Error handler for the favorite request that discards every throwable.
 */
package com.fendevan.template.ui.preview


internal object OnFavoriteClickedFavoriteErrorIgnored : Function1<Throwable, Unit> {

  override fun invoke(e: Throwable) {
    // ignored
  }
}
