/*
 * Binds an Epoxy row of three sample lines (head, sub head and body), a name label and edit
 * controls. Each line can be drawn in its own font, which FontHelper's typeface cache finds by
 * PostScript name. The line's label depends on isChangeText. The caller sets fonts, text and
 * listeners on the model before it is bound. onBind then writes them to OptionItemBinding and adds
 * click handlers that pass each line's font name back to the caller.
 */
package app.epoxy.models

import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import viewbinding.OptionItemBinding

abstract class LanreZoTextItem : ViewBindingEpoxyModelWithHolder<OptionItemBinding>() {

    /**
     * The lateinit listeners are read only inside click lambdas, so a listener that was never set
     * fails when its view is tapped, not during bind.
     */
    lateinit var editClickListener: () -> Unit
    /**
     * Each of the three fonts sets both the line's typeface and the argument of that line's click
     * listener; a null font gives the default typeface and a null argument.
     */
    var headFont: LanreZoStyleFont? = null
    lateinit var clickHeadListener: (String?) -> Unit
    var subHeadFont: LanreZoStyleFont? = null
    lateinit var clickSubHeadListener: (String?) -> Unit
    var bodyFont: LanreZoStyleFont? = null
    lateinit var clickBodyListener: (String?) -> Unit
    /**
     * Unlike the other listeners this one is optional, and tapping editText does nothing while it
     * is null.
     */
    var resetClickListener: (() -> Unit)? = null
    var isChangeText: Boolean = true
    var text: String = ""

    override fun getDefaultLayout(): Int = R.layout.material_aggregation_item_brand_kit_text_top

    override fun OptionItemBinding.onBind() {
        val binding = this
        val context = binding.root.context
        binding.optionLayout.setOnClickListener { editClickListener() }
        binding.editText.setOnClickListener { resetClickListener?.invoke() }
        binding.nameText.text = text
        // head
        // With a null font the typeface is cleared, so the view falls back to the default typeface.
        binding.headText.typeface = headFont?.let { FontHelper.getCachedTypeface(it.postScriptName) }
        // isChangeText true shows the "change to" labels, false the "add" labels; the same rule
        // applies to all three rows.
        binding.headText.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_head)
        } else {
            context.getString(R.string.material_text_add_head)
        }
        // sub head
        binding.subHeadText.typeface = subHeadFont?.let { FontHelper.getCachedTypeface(it.postScriptName) }
        binding.subHeadText.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_sub_head)
        } else {
            context.getString(R.string.material_text_add_sub_head)
        }
        // body
        binding.bodyText.typeface = bodyFont?.let { FontHelper.getCachedTypeface(it.postScriptName) }
        binding.bodyText.text = if (isChangeText) {
            context.getString(R.string.material_text_change_to_body)
        } else {
            context.getString(R.string.material_text_add_body)
        }
        binding.headText.setOnClickListener {
            clickHeadListener(headFont?.postScriptName)
        }
        binding.subHeadText.setOnClickListener {
            clickSubHeadListener(subHeadFont?.postScriptName)
        }
        binding.bodyText.setOnClickListener {
            clickBodyListener(bodyFont?.postScriptName)
        }
    }
}
