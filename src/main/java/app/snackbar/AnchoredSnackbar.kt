package app.snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Transient bottom bar that shows a custom content view and is anchored to another view.
 */
class AnchoredSnackbar(
    context: Context,
    parent: ViewGroup,
    content: View
) : BaseTransientBottomBar<AnchoredSnackbar>(
    context,
    parent,
    content,
    SignUpPresenter()
) {

    /**
     * The snackbar's own background is cleared so only the supplied content view is visible; this
     * runs once, at construction.
     */
    init {
        // Make the background of the snackbar transparent
        val backgroundColor = getView()
            .context
            .let { context ->
                ContextCompat.getColor(context, android.R.color.transparent)
            }

        val view = getView()
        view.setBackgroundColor(backgroundColor)
    }

    companion object {
        /**
         * Creates a new [AnchoredSnackbar] showing [contentView], anchored to [anchorView].
         *
         * @throws IllegalArgumentException if no suitable parent is found for [anchorView]
         * @see [findParentGroup]
         */
        fun makeAnchored(anchorView: View, contentView: View): AnchoredSnackbar {
            // A null result means no CoordinatorLayout or FrameLayout is above the anchor, so
            // there is nowhere to attach the bar.
            val parentGroup = findParentGroup(anchorView)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            val context = parentGroup.context

            return AnchoredSnackbar(context, parentGroup, contentView)
                .apply {
                    // Anchoring makes the bar appear above anchorView instead of at the bottom
                    // edge of parentGroup.
                    setAnchorView(anchorView)
                    duration = BaseTransientBottomBar.LENGTH_SHORT
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                }
        }

        /**
         * Walks up the hierarchy from [view] and returns the first [CoordinatorLayout] or the
         * [FrameLayout] with the id [android.R.id.content]. Otherwise the last [FrameLayout]
         * passed on the way up is returned, or null if there was none.
         */
        fun findParentGroup(view: View): ViewGroup? {
            // Stops at the first CoordinatorLayout or content frame, since these are the preferred
            // hosts for a bottom bar.
            var current: View = view
            var backupParent: ViewGroup? = null
            while (true) {
                if (current is CoordinatorLayout) {
                    return current
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    }
                    // Overwritten on every FrameLayout passed, so the fallback is the outermost
                    // one below the point where the walk stops.
                    backupParent = current
                }
                val parent: ViewParent? = current.parent
                // The walk ends when the parent is null or is not a View, such as the root of the
                // window.
                current = parent as? View ?: return backupParent
            }
        }

    }

}
