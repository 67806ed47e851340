/*
 * Draws the header row of an expandable subtitle group. When expanded, it uses the down arrow and
 * the top-piece background, which joins the child rows drawn by EditSubtitleGroupItemModel. When
 * collapsed, it uses the right arrow and a standalone background. selected sets the row's selected
 * state, and clicks go to clickListener until onUnbind clears them.
 */
package app.subtitle

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.ArrowSubtitleBinding

@EpoxyModelClass
abstract class EditSubtitleGroupTitleItemModel: ViewBindingEpoxyModelWithHolder<ArrowSubtitleBinding>() {

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var expanded: Boolean = false

    @EpoxyAttribute
    var text: String? = null

    /**
     * This is read only when the row is tapped, so it must be set before the first click.
     */
    @EpoxyAttribute
    lateinit var clickListener: (View) -> Unit

    override fun ArrowSubtitleBinding.onBind() {
        tvSubtitle.text = text
        ivArrow.setImageResource(if (expanded) R.drawable.template_fill_arrow_down else R.drawable.template_fill_arrow_right)
        contentLayout.apply {
            setBackgroundResource(
                if (expanded) R.drawable.template_fill_text_top_item_bg else R.drawable.template_fill_text_item_bg
            )
            isSelected = selected
            setOnClickListener {
                clickListener.invoke(contentLayout)
            }
        }

    }

    override fun ArrowSubtitleBinding.onUnbind() {
        contentLayout.setOnClickListener(null)
    }

    override fun getDefaultLayout(): Int = R.layout.template_fill_edit_subtitle_group_title_item

}
