/*
 * Binds one subtitle entry inside a group: its text, a background chosen by whether it is the
 * group's last row, and a click listener that unbind removes again.
 */
package template.fill

import android.view.View
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.FillEditSubtitleGroupBinding

abstract class FillEditSubtitleGroupModel :
    ViewBindingEpoxyModel<FillEditSubtitleGroupBinding>() {

    var text: String? = null

    lateinit var clickListener: (View) -> Unit

    lateinit var callback: () -> Unit

    var isBottom: Boolean = false

    override fun bind(binding: FillEditSubtitleGroupBinding) {
        // The last row gets the bottom background and every other row the middle one.
        if (isBottom) {
            binding.container.setBackgroundResource(R.drawable.template_fill_text_bottom_item_bg)
        } else {
            binding.container.setBackgroundResource(R.drawable.template_fill_text_mid_item_bg)
        }
        binding.text.text = text
        // Always true, whatever the model holds, unlike the group title, which follows its own
        // selected field.
        binding.container.isSelected = true
        binding.container.setOnClickListener { clickListener(binding.container) }
    }

    override fun unbind(binding: FillEditSubtitleGroupBinding) {
        binding.container.setOnClickListener(null)
    }

    override val layoutId: Int
        get() = R.layout.template_fill_edit_subtitle_group_item
}
