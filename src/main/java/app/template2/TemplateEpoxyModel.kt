/*
 * Epoxy model that binds one template card: the cover image or placeholder, the card size, the
 * page-count badge, the pro badge, the type icon and the click handler. The caller sets the public
 * properties, then onBind pushes them into the PageCountItemBinding views. The cover's view tag
 * remembers which Uri Glide last loaded, so rebinding the same Uri does not start a new load.
 */
package app.template2

import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.template.binding.PageCountItemBinding
import com.bumptech.glide.Glide
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager

abstract class TemplateEpoxyModel : ViewBindingEpoxyModelWithHolder<PageCountItemBinding>() {

    /**
     * When this is null, a placeholder drawable chosen by placeholderType is shown instead of a
     * loaded image.
     */
    var coverUri: Uri? = null
    var pageCount: Int = 0
    /**
     * The click handler reads this property when the click happens, so it must be assigned before
     * the user taps a bound card.
     */
    lateinit var clickListener: ((View) -> Unit)
    var pro: Boolean = false
    /**
     * ratioWidth and ratioHeight serve three purposes: the cover's dimension ratio, the flexbox
     * item size and Glide's override size.
     */
    var ratioWidth: Int = 1
    var ratioHeight: Int = 1
    /**
     * The value 1 selects the video placeholder, 2 the music placeholder and any other value the
     * generic one. The default 4 also hides the type icon.
     */
    var placeholderType: Int = 4

    override fun PageCountItemBinding.onBind() {
        // set ratio
        (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.let {
            it.dimensionRatio = "$ratioWidth:$ratioHeight"
        }

        // Only applies when the card sits in a flexbox list, where the two ratio values become the
        // item's width and height.
        if (cardView.layoutParams is FlexboxLayoutManager.LayoutParams) {
            (cardView.layoutParams as FlexboxLayoutManager.LayoutParams).let {
                it.width = ratioWidth
                it.height = ratioHeight
            }
        }

        if (coverUri == null) {
            // Clearing the tag makes sure a later bind with a real Uri passes the tag comparison
            // and loads the image.
            ivCover.tag = null
            when (placeholderType) {
                1 -> {
                    ivCover.setImageResource(R.drawable.template_video_placeholder_bg)
                }
                2 -> {
                    ivCover.setImageResource(R.drawable.template_music_placeholder_bg)
                }
                else -> {
                    ivCover.setImageResource(R.drawable.template_placeholder_bg)
                }
            }
        } else {
            // The image is reloaded only when the Uri differs from the last one loaded, which
            // avoids flicker when Epoxy rebinds the same model.
            if (ivCover.tag != coverUri) {
                Glide.with(ivCover)
                    .load(coverUri)
                    .override(ratioWidth, ratioHeight)
                    .placeholder(R.drawable.template_placeholder_bg)
                    .error(R.drawable.template_placeholder_bg)
                    .centerCrop()
                    .into(ivCover)
                ivCover.tag = coverUri
            }
        }
        tvPageCount.text = pageCount.toString()
        // The badge appears only for two or more pages, so counts of 0 and 1 hide it.
        clPageCount.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        clRoot.setOnClickListener {
            clickListener(ivCover)
        }
        ivPro.visibility = if (pro) View.VISIBLE else View.GONE

        // The type icon is hidden only for the default placeholderType 4. Every other value shows
        // it, with the drawable chosen on the next line.
        ivType.visibility = if (placeholderType != 4) {
            View.VISIBLE
        } else View.GONE
        // Creation type 5 is an AI template; the other shown types are video ones.
        ivType.setImageResource(if (placeholderType == 5) R.drawable.template_item_ai else R.drawable.template_item_video)
    }


    override fun getDefaultLayout(): Int = R.layout.item_template

}
