/*
 * Binds one list row that shows a title and three tappable labels for head, sub-head and body
 * text, each drawn in its own optional font. bindViewBinding copies the model's fields into the
 * views and routes every tap through a private handler to a callback set by the owner. The head,
 * sub-head and body callbacks receive the PostScript name of the matching font, or null when none
 * is set.
 */
package app.aggregation

import android.view.View
import app.binding3.LanreZoTextBinding
import com.fendevan.core.font.FontHelper
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class LanreZoTextModel : ViewBindingEpoxyModel<LanreZoTextBinding>() {

    /**
     * Required: it must be assigned before the edit view is tapped, since handleEditClick reads it
     * without a guard and a lateinit read throws.
     */
    lateinit var editClickListener: () -> Unit

    var headFont: LanreZoStyleFont? = null
    lateinit var clickHeadListener: (String?) -> Unit

    var subHeadFont: LanreZoStyleFont? = null
    lateinit var clickSubHeadListener: (String?) -> Unit

    var bodyFont: LanreZoStyleFont? = null
    lateinit var clickBodyListener: (String?) -> Unit

    /**
     * Optional, unlike the other callbacks; a tap on the remove view does nothing while this is
     * null.
     */
    var removeClickListener: (() -> Unit)? = null

    /**
     * Chooses the wording of all three labels at once: true uses the change-to strings, false the
     * add strings.
     */
    var changeMode: Boolean = true

    var text: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.material_aggregation_item_brand_kit_text_top
    }

    override fun bindViewBinding(binding: LanreZoTextBinding) {
        val context = binding.root.context

        binding.editView.setOnClickListener { handleEditClick(it) }
        binding.removeView.setOnClickListener { handleRemoveClick(it) }

        binding.titleView.text = text

        // The typeface is reset to the default when no font is given.
        binding.headView.typeface = headFont?.let {
            FontHelper.getTypeface(it.getPostScriptName())
        }
        binding.headView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_head
            else R.string.material_text_add_head
        )
        binding.subHeadView.typeface = subHeadFont?.let {
            FontHelper.getTypeface(it.getPostScriptName())
        }
        binding.subHeadView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_sub_head
            else R.string.material_text_add_sub_head
        )
        binding.bodyView.typeface = bodyFont?.let {
            FontHelper.getTypeface(it.getPostScriptName())
        }
        binding.bodyView.text = context.getString(
            if (changeMode) R.string.material_text_change_to_body
            else R.string.material_text_add_body
        )

        // Listeners are set again on every bind, so a recycled view calls back into whichever
        // model is bound to it now.
        binding.headView.setOnClickListener { handleHeadClick(it) }
        binding.subHeadView.setOnClickListener { handleSubHeadClick(it) }
        binding.bodyView.setOnClickListener { handleBodyClick(it) }
    }

    private fun handleEditClick(view: View) {
        editClickListener.invoke()
    }

    private fun handleRemoveClick(view: View) {
        removeClickListener?.invoke()
    }

    private fun handleHeadClick(view: View) {
        // Reports the font the label is drawn in, by PostScript name; null means the label uses
        // the default typeface.
        clickHeadListener.invoke(headFont?.getPostScriptName())
    }

    private fun handleSubHeadClick(view: View) {
        clickSubHeadListener.invoke(subHeadFont?.getPostScriptName())
    }

    private fun handleBodyClick(view: View) {
        clickBodyListener.invoke(bodyFont?.getPostScriptName())
    }
}
