/*
 * Binds the header row of a subtitle group: its title, plus an arrow and a background that both
 * switch with the expanded flag, and the container's selected state. The click listener is set on
 * bind and cleared on unbind.
 */
package template.fill

import android.view.View
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.FillEditSubtitleGroupTitleBinding

abstract class FillEditSubtitleGroupTitleModel :
    ViewBindingEpoxyModel<FillEditSubtitleGroupTitleBinding>() {

    var selected: Boolean = false

    var expanded: Boolean = false

    var title: String? = null

    lateinit var clickListener: (View) -> Unit

    override fun bind(binding: FillEditSubtitleGroupTitleBinding) {
        binding.title.text = title
        binding.icon.setImageResource(
            if (expanded) {
                R.drawable.template_fill_arrow_down
            } else {
                R.drawable.template_fill_arrow_right
            }
        )
        // Expanded headers take the top background, which pairs with the middle and bottom
        // backgrounds the group's entries use; collapsed headers use the plain item background.
        binding.container.setBackgroundResource(
            if (expanded) {
                R.drawable.template_fill_text_top_item_bg
            } else {
                R.drawable.template_fill_text_item_bg
            }
        )
        binding.container.isSelected = selected
        binding.container.setOnClickListener { clickListener(binding.container) }
    }

    override fun unbind(binding: FillEditSubtitleGroupTitleBinding) {
        binding.container.setOnClickListener(null)
    }

    override val layoutId: Int
        get() = R.layout.template_fill_edit_subtitle_group_title_item
}
