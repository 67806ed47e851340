/*
 * Epoxy model for one generation task card. It sizes the card from a width:height ratio, shows an
 * optional title and picks a failed, retrying or in-progress state. Epoxy generates the concrete
 * subclass with setters for the annotated fields, and bindViewBinding builds the whole view from
 * those fields.
 */
package app.ai.tabs

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.google.android.flexbox.FlexboxLayoutManager
import ui.binding.AiGeneratingItemBinding

@EpoxyModelClass
abstract class GeneratingTabItem : ViewBindingEpoxyModel<AiGeneratingItemBinding>() {

    @EpoxyAttribute
    var progress: Int = 0

    @EpoxyAttribute
    var failed: Boolean = false

    @EpoxyAttribute
    var retrying: Boolean = false

    @EpoxyAttribute
    var onRetryClick: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var onDetailsClick: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var ratioWidth: Int = 1

    @EpoxyAttribute
    var ratioHeight: Int = 1

    @EpoxyAttribute
    var title: String = ""


    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(binding: AiGeneratingItemBinding) {
        // The cast assumes ConstraintLayout params and throws ClassCastException otherwise;
        // ratioWidth 16 and ratioHeight 9 give dimensionRatio "16:9".
        val lp = binding.layout.layoutParams
        if (lp != null) {
            (lp as ConstraintLayout.LayoutParams).dimensionRatio = "$ratioWidth:$ratioHeight"
        }
        // Inside a Flexbox list the raw ratio numbers themselves become the card's width and
        // height in pixels, for example 16 by 9.
        if (binding.card.layoutParams is FlexboxLayoutManager.LayoutParams) {
            binding.card.layoutParams.width = ratioWidth
            binding.card.layoutParams.height = ratioHeight
        }
        binding.title.text = title
        binding.title.isVisible = title.isNotEmpty()

        // failed is checked first, so a task with failed and retrying both true shows the failed
        // state, and progress is applied only in the last branch. Each branch sets every view it
        // toggles, because a recycled view keeps its last state.
        if (failed) {
            binding.progressBar.isVisible = false
            binding.icon.isVisible = true
            binding.icon.setImageResource(R.drawable.ai_ic_failed_warning)
            binding.statusText.text = binding.root.context.getString(R.string.ai_generate_failed_see_details)
            binding.detailsButton.isVisible = true
        } else if (retrying) {
            binding.progressBar.isVisible = false
            binding.icon.isVisible = true
            binding.icon.setImageResource(R.drawable.ai_ic_retry)
            binding.statusText.text = binding.root.context.getString(R.string.ai_retry)
            binding.detailsButton.isVisible = true
        } else {
            binding.progressBar.isVisible = true
            binding.progressBar.setProgress(progress)
            binding.icon.isVisible = false
            binding.statusText.text = binding.root.context.getString(R.string.ai_generating_task_title)
            binding.detailsButton.isVisible = false
        }

        // Listeners are set again on every bind, and a null callback makes the tap do nothing;
        // this method never changes the retry button's visibility.
        binding.retryButton.setOnClickListener { onRetryClick?.invoke() }
        binding.detailsButton.setOnClickListener { onDetailsClick?.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.ai_layout_tab_generating_item
}
