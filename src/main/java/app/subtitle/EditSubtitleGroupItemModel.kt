package app.subtitle

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.SubtitleItemBinding

/**
 * A subtitle row inside an expanded group. Its background switches between the bottom and middle
 * pieces depending on selected.
 */
@EpoxyModelClass
abstract class EditSubtitleGroupItemModel: ViewBindingEpoxyModelWithHolder<SubtitleItemBinding>() {

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var subtitle: String? = null

    @EpoxyAttribute
    lateinit var clickListener: (View) -> Unit

    @EpoxyAttribute
    lateinit var editClickListener: () -> Unit

    override fun SubtitleItemBinding.onBind() {
        if (selected) {
            clRoot.setBackgroundResource(R.drawable.template_fill_text_bottom_item_bg)
        } else {
            clRoot.setBackgroundResource(R.drawable.template_fill_text_mid_item_bg)
        }
        tvSubtitle.text = subtitle
        clRoot.isSelected = true
        // The handler passes clRoot itself, so the caller receives the row view.
        clRoot.setOnClickListener {
            clickListener.invoke(clRoot)
        }
    }

    /**
     * Clears the handler so a recycled view no longer calls this model's lambda.
     */
    override fun SubtitleItemBinding.onUnbind() {
        clRoot.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int = R.layout.template_fill_edit_subtitle_group_item

}
