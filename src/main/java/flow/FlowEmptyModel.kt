/*
 * Epoxy model for an empty-state view: callers set up to three resource ids, and binding applies
 * each set one to the title, content or icon view.
 */
package flow

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.EmptyStateBinding

abstract class FlowEmptyModel : ViewBindingEpoxyModelWithHolder<EmptyStateBinding>() {

    override fun getDefaultLayout(): Int {
        return R.layout.common_flow_empty
    }

    @StringRes
    @set:JvmName("setTitleResource")
    var titleRes: Int = 0

    @StringRes
    var messageRes: Int = 0

    @DrawableRes
    @set:JvmName("setIconResource")
    var iconRes: Int = 0

    /**
     * A zero id means unset, so that view is not touched and keeps the layout's default or
     * whatever an earlier bind left in it.
     */
    override fun EmptyStateBinding.onBind() {
        if (titleRes != 0) {
            tvEmptyTitle.setText(titleRes)
        }
        if (messageRes != 0) {
            tvEmptyContent.setText(messageRes)
        }
        if (iconRes != 0) {
            ivEmpty.setImageResource(iconRes)
        }
    }
}
