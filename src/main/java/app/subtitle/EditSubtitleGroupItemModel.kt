/*
 * Draws one child row of an expandable subtitle group. The row takes the bottom-piece background
 * when it is last and the middle piece otherwise, shows its text and forwards clicks to
 * clickListener. onUnbind removes the click handler, so a recycled view does not call the listener
 * of a model it no longer shows.
 */
package app.subtitle

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.SubtitleItemBinding

@EpoxyModelClass
abstract class EditSubtitleGroupItemModel: ViewBindingEpoxyModelWithHolder<SubtitleItemBinding>() {

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var text: String? = null

    /** The last child row of an expanded group takes the bottom-piece background. */
    @EpoxyAttribute
    var last: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: (View) -> Unit

    @EpoxyAttribute
    var clickAction: (() -> Unit)? = null

    override fun SubtitleItemBinding.onBind() {
        if (last) {
            contentLayout.setBackgroundResource(R.drawable.template_fill_text_bottom_item_bg)
        } else {
            contentLayout.setBackgroundResource(R.drawable.template_fill_text_mid_item_bg)
        }
        tvSubtitle.text = text
        contentLayout.isSelected = true
        // The handler passes contentLayout itself, so the caller receives the row view.
        contentLayout.setOnClickListener {
            clickListener.invoke(contentLayout)
        }
    }

    override fun SubtitleItemBinding.onUnbind() {
        contentLayout.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int = R.layout.template_fill_edit_subtitle_group_item

}
