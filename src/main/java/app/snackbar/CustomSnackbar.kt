/*
 * Builds a transparent Snackbar-style bar around a caller-supplied content view. make finds a host
 * ViewGroup by walking up from the anchor, then sets the anchor, a short duration and a fade
 * animation. The content view runs no animation itself, since the no-op callback is passed to the
 * base class.
 */
package app.snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar

internal class CustomSnackbar(
    context: Context,
    parent: ViewGroup,
    content: View
) : BaseTransientBottomBar<CustomSnackbar>(context, parent, content, NoOpContentViewCallback()) {

    companion object Factory {

        /**
         * Walks up the parent chain. The first CoordinatorLayout wins, then the content
         * FrameLayout; otherwise the last other FrameLayout seen, the outermost one, is returned
         * once a parent is not a View. For example, an anchor in FrameLayout A inside FrameLayout
         * B at the window root returns B; with no FrameLayout at all it returns null.
         */
        fun findSuitableParent(view: View): ViewGroup? {
            var finalParent: ViewGroup? = null
            var currentView = view
            while (true) {
                if (currentView is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return currentView
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        finalParent = currentView
                    }
                }
                val parent = currentView.parent
                // The root's parent is a ViewParent that is not a View, which ends the walk.
                currentView = if (parent is View) parent else break
            }
            return finalParent
        }

        fun make(anchorView: View, contentView: View): CustomSnackbar {
            // Throws rather than returning null when no host is found.
            val parent = findSuitableParent(anchorView) ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            return CustomSnackbar(parent.context, parent, contentView).apply {
                // The same view that started the parent search also anchors the bar, placing it
                // above that view rather than at the parent's bottom.
                setAnchorView(anchorView)
                setDuration(BaseTransientBottomBar.LENGTH_SHORT)
                setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            }
        }
    }

    init {
        // Clears the bar's default background so only the content view's own drawing shows.
        view.setBackgroundColor(
            ContextCompat.getColor(view.context, android.R.color.transparent)
        )
    }
}
