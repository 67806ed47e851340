/*
 * Empty ContentViewCallback, so the content view runs no animation of its own while the bar shows
 * or hides.
 */
package app.snackbar

import com.google.android.material.snackbar.ContentViewCallback

internal class NoOpContentViewCallback : ContentViewCallback {
    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
