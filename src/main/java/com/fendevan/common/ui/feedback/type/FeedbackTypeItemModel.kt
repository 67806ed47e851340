/*
 * Epoxy model for one feedback type row that binds a label, shows the selected marker only when
 * selected is true and passes taps to onClickListener. A tap does not change selected here; the
 * row only reports the click.
 */
package com.fendevan.common.ui.feedback.type

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.FeedbackTypeBinding

@EpoxyModelClass
abstract class FeedbackTypeItemModel : ViewBindingEpoxyModel<FeedbackTypeBinding>() {
    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var onClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var label: String = ""

    private fun notifyClick(view: View) {
        onClickListener?.invoke()
    }

    override fun bindViewBinding(binding: FeedbackTypeBinding) {
        // GONE removes the marker from layout, so unselected rows leave no empty gap.
        binding.ivSelected.visibility = if (selected) View.VISIBLE else View.GONE
        binding.label.text = label
        // Set on every bind, so a recycled row calls the current model's listener; a null
        // onClickListener makes the tap a no-op.
        binding.root.setOnClickListener {
            notifyClick(it)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_feedback_type
}
