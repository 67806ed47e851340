/*
 * Epoxy model that fills the shared empty-state layout from three resource IDs, where 0 means
 * unset.
 */
package app.flow.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding2.EmptyStateHolder
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class EmptyStateModel : ViewBindingEpoxyModel<EmptyStateHolder>() {
    @StringRes
    var titleRes: Int = 0

    @StringRes
    var descriptionRes: Int = 0

    @DrawableRes
    var iconRes: Int = 0

    override fun EmptyStateHolder.bindViewBinding() {
        // Each view is touched only for a non-zero ID, so with titleRes left at 0 tvTitle keeps
        // whatever text the layout or an earlier bind gave it.
        if (titleRes != 0) {
            tvTitle.setText(titleRes)
        }
        if (descriptionRes != 0) {
            tvDescription.setText(descriptionRes)
        }
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.common_flow_empty
    }
}
