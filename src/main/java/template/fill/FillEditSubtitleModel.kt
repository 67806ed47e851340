/*
 * Binds a single subtitle row: its title, the container's selected state and an edit icon shown
 * only while the row is selected.
 */
package template.fill

import android.view.View
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.FillEditSubtitleBinding

abstract class FillEditSubtitleModel :
    ViewBindingEpoxyModel<FillEditSubtitleBinding>() {

    /**
     * Drives both the container's selected state and the edit icon's visibility, so the two always
     * change together.
     */
    var selected: Boolean = false

    var level: Int = 0

    var title: String? = null

    lateinit var clickListener: (View) -> Unit

    override fun bind(binding: FillEditSubtitleBinding) {
        binding.title.text = title
        binding.container.setOnClickListener { clickListener(binding.container) }
        binding.container.isSelected = selected
        binding.editIcon.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val layoutId: Int
        get() = R.layout.template_fill_edit_subtitle_item
}
