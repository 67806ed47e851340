/*
 * Draws one flat subtitle row: the text, the selected state on container, and an edit icon shown
 * only while selected. Clicks pass container to clickListener. No onUnbind is overridden, so the
 * handler stays on the view until the next bind replaces it.
 */
package app.subtitle

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.ItemEditSubtitleBinding

@EpoxyModelClass
abstract class EditSubtitleItemModel: ViewBindingEpoxyModelWithHolder<ItemEditSubtitleBinding>() {

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var index: Int = 0

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    lateinit var clickListener: (View) -> Unit

    override fun ItemEditSubtitleBinding.onBind() {
        tvSubtitle.text = text
        container.setOnClickListener {
            clickListener.invoke(container)
        }
        container.isSelected = selected
        ivEdit.visibility = if (selected) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.template_fill_edit_subtitle_item

}
