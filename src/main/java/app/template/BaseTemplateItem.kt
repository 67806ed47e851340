/*
 * Binds a cover-card Epoxy item from plain mutable fields. It sets its margin, cover size,
 * selection styling, title and remote cover image, and forwards taps to an optional callback.
 */
package app.template

import androidx.recyclerview.widget.RecyclerView
import app.callback.NoArgFunction
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.CoverCardItemBinding

abstract class BaseTemplateItem : ViewBindingEpoxyModel<CoverCardItemBinding>() {

    var onClickAction: NoArgFunction<Unit>? = null

    var title: String = ""

    var imageUrl: String = ""

    var selected: Boolean = false

    var leftMargin: Int = 0

    /**
     * leftMargin works as a flag: any nonzero value gives a 12dp left margin, zero gives none.
     */
    override fun CoverCardItemBinding.bind() {
        (root.layoutParams as RecyclerView.LayoutParams)
            .setMargins(if (leftMargin == 0) 0 else 12.dpToPixelsInt(), 0, 0, 0)
        // A selected cover is drawn 4dp smaller (68dp versus 72dp).
        val edge = (if (selected) 68.dpToPixelsInt() else 72.dpToPixelsInt())
        val coverLayoutParams = cvCover.layoutParams
        coverLayoutParams.width = edge
        coverLayoutParams.height = edge
        cvCover.layoutParams = coverLayoutParams
        flCover.isSelected = selected
        // Unselected titles are dimmed to 30% opacity.
        tvTitle.alpha = if (selected) 1F else 0.3F
        tvTitle.text = title
        Glide.with(root.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.a)
            .r0(false)
            .into(ivCover)

        // The callback is read at tap time, so later assignments take effect; when it is null, a
        // tap does nothing.
        root.setOnClickListener { onClickAction?.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.ai_item_template_selector
}
