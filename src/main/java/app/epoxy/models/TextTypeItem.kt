/*
 * Binds an Epoxy row of three tappable text labels: head, sub head and body. Their wording depends
 * on isChangeText, and each tap goes to its own listener. The listeners take no arguments, and no
 * fonts are applied.
 */
package app.epoxy.models

import com.fendevan.flowmaterial.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.TextBlockBinding

abstract class TextTypeItem : ViewBindingEpoxyModelWithHolder<TextBlockBinding>() {

    /**
     * These listeners are read only when a label is tapped, so one that was never set fails at
     * that tap, not during bind.
     */
    lateinit var clickHeadListener: () -> Unit
    lateinit var clickSubHeadListener: () -> Unit
    lateinit var clickBodyListener: () -> Unit
    var isChangeText: Boolean = true

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_text_top

    /**
     * let only names the receiver binding; the block's last call returns Unit, which matches the
     * declared type.
     */
    override fun TextBlockBinding.onBind(): Unit = let { binding ->
        val context = binding.root.context
        // isChangeText true shows the "change to" labels, false the "add" labels, for all three rows
        // alike.
        binding.tvHead.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_head)
        } else {
            context.getString(R.string.material_text_add_head)
        }
        binding.tvSubHead.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_sub_head)
        } else {
            context.getString(R.string.material_text_add_sub_head)
        }
        binding.tvBody.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_body)
        } else {
            context.getString(R.string.material_text_add_body)
        }
        binding.tvHead.setOnClickListener {
            clickHeadListener()
        }
        binding.tvSubHead.setOnClickListener {
            clickSubHeadListener()
        }
        binding.tvBody.setOnClickListener {
            clickBodyListener()
        }
    }
}
