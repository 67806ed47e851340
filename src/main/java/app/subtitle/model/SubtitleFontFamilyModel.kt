/*
 * Epoxy model for one row in a grouped, swipeable font list; onBind draws the row from item and
 * the other attributes. A row is downloadable when the font's local type allows it, downloadState
 * is not 3, and it has a download URL, images and a server id. Downloadable rows show a Glide
 * preview and download state, and other rows draw the display name in its cached typeface. The
 * Glide target is kept in ivFont's tag, so the next bind of the recycled view can clear it first.
 */
package app.subtitle.model

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageRequestOptions
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.SwipeItemManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getDrawableCompat
import editor.binding.FontSwipeItemBinding

@EpoxyModelClass
abstract class SubtitleFontFamilyModel : ViewBindingEpoxyModelWithHolder<FontSwipeItemBinding>() {

    @EpoxyAttribute
    var lastInGroup = false

    @EpoxyAttribute
    var favoriteVisible = false

    @EpoxyAttribute
    var moreClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var decorator: SwipeItemManager? = null

    @EpoxyAttribute
    var swipeEnabled = false

    @EpoxyAttribute
    @set:JvmName("updateFavorite")
    var favorite = false

    @EpoxyAttribute
    var item: SubtitleFontsItem? = null

    @EpoxyAttribute
    var trailingAction: (() -> Unit)? = null

    @EpoxyAttribute
    lateinit var clickListener: (Boolean) -> Unit

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit

    @EpoxyAttribute
    @set:JvmName("updateDownloadProgress")
    var downloadState: Int = 0

    @EpoxyAttribute
    @set:JvmName("updateDownloadState")
    var downloadProgress: Int = 0

    @EpoxyAttribute
    var selectionMode: Boolean = false

    @EpoxyAttribute
    @set:JvmName("updateSelected")
    var selected: Boolean = false

    @EpoxyAttribute
    var lockClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var firstInGroup: Boolean = false

    @EpoxyAttribute
    var highlightText: String = ""

    @EpoxyAttribute
    var favoriteButtonEnabled: Boolean = true

    /**
     * Dims or restores the name, download control and PRO badge together. The unavailable label
     * shows only for the exact 0.3 that onBind passes when the favorite button is disabled.
     */
    private fun applyAlpha(alpha: Float, binding: FontSwipeItemBinding) {
        binding.tvFonts.alpha = alpha
        // 下载按钮
        binding.fontDownloadStateView.alpha = alpha
        // PRO标识
        binding.ivPro.alpha = alpha
        // 不可用
        binding.tvHidden.isVisible = alpha == 0.3f
    }

    private fun bindClickListeners(
        downloadable: Boolean,
        binding: FontSwipeItemBinding
    ) {
        // clickListener always receives true, because it is only wired in the downloadable branch.
        // Other rows send just the preview and name taps to lockClickAction, which may be null.
        if (downloadable) {
            binding.ivFont.setOnClickListener { clickListener.invoke(downloadable) }
            binding.tvFonts.setOnClickListener { clickListener.invoke(downloadable) }
            binding.fontDownloadStateView.setOnClickListener { clickListener.invoke(downloadable) }
        } else {
            binding.ivFont.setOnClickListener { lockClickAction?.invoke() }
            binding.tvFonts.setOnClickListener { lockClickAction?.invoke() }
        }
    }

    override fun FontSwipeItemBinding.onBind() {
        // Lets the swipe manager track this row's view by its Epoxy id, and is skipped when no
        // decorator is set.
        decorator?.bind(root, id())
        item?.let {
            // firstInGroup is checked first, so a row flagged as both first and last gets the top
            // background.
            if (firstInGroup) {
                content.background =
                    R.drawable.bg_family_font_item_top.getDrawableCompat(root.context)
            } else if (lastInGroup) {
                content.background =
                    R.drawable.bg_family_font_item_bottom.getDrawableCompat(root.context)
            } else {
                content.background =
                    R.drawable.bg_family_font_item_middle.getDrawableCompat(root.context)
            }
            // 展示PRO标记
            ivPro.isVisible = it.price > 0.0
            val font = it.font
            // Example: a local font with downloadState 3 is not downloadable even with a URL,
            // images and an id, so it takes the typeface path.
            val downloadable: Boolean = font.isDownloadLocalType() &&
                downloadState != 3 && !font.downloadUrl.isNullOrBlank() && !font.images.isNullOrEmpty() && !font.uniqueServerId.isNullOrBlank()
            fontDownloadStateView.isVisible = downloadable
            ivFont.isVisible = downloadable
            bindClickListeners(downloadable, this)
            (ivFont.tag as? FontPreviewTarget)?.let { target -> Glide.with(ivFont).clear(target) }
            if (downloadable) {
                fontDownloadStateView.state = downloadState
                fontDownloadStateView.progress = downloadProgress
                ivFont.tag = Glide.with(ivFont)
                    .asBitmap()
                    .load(font.images!!.first().url)
                    .apply(FontImageRequestOptions())
                    .into(FontPreviewTarget(this))
                // The preview image stands in for the name, so text from a reused view is cleared.
                tvFonts.text = ""
            } else {
                // Removes any preview an earlier bind left on this view.
                ivFont.setImageDrawable(null)
                tvFonts.typeface = FontHelper.getCachedTypeface(it.postScriptName2)
                tvFonts.text = it.displayName
            }
            ivFavorite.setOnClickListener {
                // Passes the toggled value; the model does not flip favorite itself.
                favoriteClickListener.invoke(!favorite)
            }

            tvFonts.setOnLongClickListener { It ->
                longClickListener.invoke()
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
            ivFont.setOnLongClickListener { It ->
                longClickListener.invoke()
                true
            }
            if (selectionMode) {
                ivFavorite.visibility = View.INVISIBLE
                // The check mark shows only for selected rows that are not downloadable. For
                // example, a downloadable row stays hidden even when selected is true.
                ivSelected.visibility = if (downloadable || !selected) View.GONE else View.VISIBLE
            } else {
                // A disabled favorite button is removed from the layout (GONE), while an enabled
                // but hidden one keeps its space (INVISIBLE).
                if (favoriteButtonEnabled) {
                    ivFavorite.visibility = if (favoriteVisible) View.VISIBLE else View.INVISIBLE
                } else {
                    ivFavorite.visibility = View.GONE
                }
                ivSelected.visibility = View.GONE
                ivFavorite.setImageResource(
                    if (favorite) R.drawable.editor_icon_font_favorite else R.drawable.editor_icon_font_unfavorite
                )
            }
            ivDelete.setOnClickListener {
                moreClickAction?.invoke()
            }
        }
        // Set outside item?.let, so swipe and alpha apply even when item is null.
        swipeLayout.setSwipeEnabled(swipeEnabled)
        // Example: favoriteButtonEnabled false gives an alpha of 0.3, which dims the row and shows
        // the unavailable label.
        applyAlpha(if (favoriteButtonEnabled) 1f else 0.3f, this)
    }

    override fun getDefaultLayout(): Int = R.layout.editor_subtitle_fonts_family_item

    /**
     * Glide target that puts the loaded bitmap into ivFont of the binding it was built with.
     */
    class FontPreviewTarget(private val binding: FontSwipeItemBinding) :
        SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.ivFont.setImageBitmap(resource)
        }
    }
}
