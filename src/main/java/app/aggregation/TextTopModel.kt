/*
 * Binds a row of three labels for head, sub-head and body text and forwards each tap to its own
 * callback. changeMode sets whether the labels use the change-to or the add wording. It works like
 * LanreZoTextModel but has no fonts, title, edit or remove, and its callbacks take no arguments.
 */
package app.aggregation

import android.view.View
import app.binding3.TextTopBinding
import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class TextTopModel : ViewBindingEpoxyModel<TextTopBinding>() {

    /**
     * Applies to all three labels together on each bind.
     */
    var changeMode: Boolean = true
    /**
     * All three callbacks are lateinit and must be set before their label is tapped, or the
     * handler throws.
     */
    lateinit var clickHeadListener: () -> Unit
    lateinit var clickSubHeadListener: () -> Unit
    lateinit var clickBodyListener: () -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.material_aggregation_item_text_top
    }

    override fun bindViewBinding(binding: TextTopBinding) {
        val context = binding.root.context

        binding.headView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_head
            else R.string.material_text_add_head
        )
        binding.subHeadView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_sub_head
            else R.string.material_text_add_sub_head
        )
        binding.bodyView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_body
            else R.string.material_text_add_body
        )

        binding.headView.setOnClickListener { handleHeadClick(it) }
        binding.subHeadView.setOnClickListener { handleSubHeadClick(it) }
        binding.bodyView.setOnClickListener { handleBodyClick(it) }
    }

    private fun handleHeadClick(view: View) {
        clickHeadListener.invoke()
    }

    private fun handleSubHeadClick(view: View) {
        clickSubHeadListener.invoke()
    }

    private fun handleBodyClick(view: View) {
        clickBodyListener.invoke()
    }
}
