/*
 * Binds a section title row with an optional icon, an optional arrow and a tap callback.
 */
package app.subtitle.model

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.ItemArrowTitleBinding

abstract class SubtitleFontTitleModel : ViewBindingEpoxyModelWithHolder<ItemArrowTitleBinding>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var iconRes: Int? = null

    @EpoxyAttribute
    var clickListener: (() -> Unit)? = null

    @EpoxyAttribute
    @get:JvmName("isShowArrow")
    var showArrow: Boolean = false

    override fun ItemArrowTitleBinding.onBind() {
        // A null iconRes clears whatever image the view already shows.
        iconRes?.let { ivIcon.setImageResource(it) } ?: ivIcon.setImageDrawable(null)
        tvTitle.text = title
        // showArrow false hides the arrow on each bind, which undoes any arrow left by a recycled
        // row.
        ivArrow.isVisible = showArrow
        // The row gets a click listener even when clickListener is null, so it stays clickable and
        // a tap then does nothing.
        root.setOnClickListener {
            clickListener?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.editor_subtitle_fonts_title_item
}
