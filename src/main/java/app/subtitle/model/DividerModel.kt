/*
 * An Epoxy list row that inflates the subtitle fonts divider layout; the title attribute is part
 * of the model's Epoxy state, and binding sets nothing on the view.
 */
package app.subtitle.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.ViewDividerBinding

@EpoxyModelClass
abstract class DividerModel(
) : ViewBindingEpoxyModelWithHolder<ViewDividerBinding>() {

    @EpoxyAttribute
    var title: String? = null

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_divider_item
    }

    override fun ViewDividerBinding.onBind() {

    }
}
