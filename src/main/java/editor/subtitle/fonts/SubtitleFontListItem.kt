/*
 * Binds one row of the subtitle font list, which works in two modes. In styleMode the row shows
 * plain display text with an expand arrow, and a click on the row calls onExpandClick. Otherwise
 * it shows either a cover image with download state, when the font can still be downloaded, or the
 * font's name in its own typeface, together with favorite, selection and pro markers.
 * bindDownloadClicks routes clicks for both of these cases, and applyAlpha runs last to dim a
 * disabled row. The sort handle, swipe and delete button are bound in both modes.
 */
package editor.subtitle.fonts

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fendevan.core.font.FontHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageOptions
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.EpoxyBinder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.editor.binding.FontSwipeItemBinding

@EpoxyModelClass
internal abstract class SubtitleFontListItem : ViewBindingEpoxyModel<FontSwipeItemBinding>() {

    @EpoxyAttribute
    var showFavorite: Boolean = false

    @EpoxyAttribute
    var searchKeyword: String = ""

    @EpoxyAttribute
    var styleMode: Boolean = false

    @EpoxyAttribute
    var onExpandClick: (() -> Unit)? = null

    @EpoxyAttribute
    var expanded: Boolean = false

    @EpoxyAttribute
    var onAddClick: (() -> Unit)? = null

    @EpoxyAttribute
    var viewBinder: EpoxyBinder? = null

    @EpoxyAttribute
    var swipeEnabled: Boolean = false

    @EpoxyAttribute
    var sortable: Boolean = false

    @EpoxyAttribute
    var favorite: Boolean = false

    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    var onItemAction: (() -> Unit)? = null

    @EpoxyAttribute
    lateinit var clickListener: (Boolean) -> Unit

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit

    @EpoxyAttribute
    var downloadState: Int = 0

    @EpoxyAttribute
    var downloadProgress: Int = 0

    @EpoxyAttribute
    var selectionMode: Boolean = false

    @EpoxyAttribute
    var selectable: Boolean = false

    @EpoxyAttribute
    var onNameClick: (() -> Unit)? = null

    @EpoxyAttribute
    var onTouchAction: (() -> Unit)? = null

    @EpoxyAttribute
    var enabled: Boolean = true

    /**
     * When the download view shows, ivFont, tvFonts and fontDownloadStateView all call
     * clickListener with true. Otherwise only ivFont and tvFonts are rebound, to onNameClick, and
     * the caller hides fontDownloadStateView.
     */
    private fun bindDownloadClicks(downloadStateViewVisible: Boolean, binding: FontSwipeItemBinding) {
        if (downloadStateViewVisible) {
            binding.ivFont.setOnClickListener {
                clickListener(downloadStateViewVisible)
            }
            binding.tvFonts.setOnClickListener {
                clickListener(downloadStateViewVisible)
            }
            binding.fontDownloadStateView.setOnClickListener {
                clickListener(downloadStateViewVisible)
            }
        } else {
            binding.ivFont.setOnClickListener { onNameClick?.invoke() }
            binding.tvFonts.setOnClickListener { onNameClick?.invoke() }
        }
    }

    private fun applyAlpha(
        alpha: Float,
        binding: FontSwipeItemBinding,
    ) {
        binding.tvFonts.alpha = alpha
        binding.fontDownloadStateView.alpha = alpha
        binding.ivPro.alpha = alpha
        // tvHidden shows only for an alpha of 0.3, which bindViewBinding passes when the row is
        // disabled and not in styleMode.
        binding.tvHidden.visibility = if (alpha == 0.3f) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViewBinding(binding: FontSwipeItemBinding) {
        // The external binder receives the root view and model state before the row's own views
        // are filled.
        viewBinder?.bind(binding.root, modelState)
        fontItem?.let { item ->
            if (styleMode) {
                binding.tvFonts.typeface = Typeface.DEFAULT
                binding.tvFonts.text = item.displayName
                binding.ivFont.visibility = View.GONE
                binding.fontDownloadStateView.visibility = View.GONE
                binding.ivFavorite.visibility = View.GONE
                binding.ivSelected.visibility = View.GONE
                binding.ivSort.visibility = if (sortable) View.VISIBLE else View.GONE
                binding.ivPro.visibility = View.GONE
                binding.tvLicense.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
                if (expanded) {
                    binding.ivExpand.setImageResource(R.drawable.ic_font_family_expand)
                } else {
                    binding.ivExpand.setImageResource(R.drawable.ic_font_family_un_expand)
                }
                binding.root.setOnClickListener {
                    onExpandClick?.invoke()
                }
            } else {
                binding.ivExpand.visibility = View.GONE
                binding.root.setOnClickListener(null)
                // A price of 0 hides the pro badge, and any positive price shows it.
                binding.ivPro.visibility = if (item.price > 0) View.VISIBLE else View.GONE
                // The download view needs a downloadable local type, a downloadState other than 3,
                // and a non-blank download URL, image list and server id. If any check fails, the
                // row falls back to the typeface preview.
                val downloadStateViewVisible = item.font.isDownloadLocalType &&
                        downloadState != 3 && // 未下载完毕
                        !item.font.downloadUrl.isNullOrBlank() &&
                        !item.font.images.isNullOrEmpty() &&
                        !item.font.uniqueServerId.isNullOrBlank()
                // 字体加载状态
                binding.fontDownloadStateView.visibility = if (downloadStateViewVisible) View.VISIBLE else View.GONE
                binding.ivFont.visibility = if (downloadStateViewVisible) View.VISIBLE else View.GONE
                bindDownloadClicks(downloadStateViewVisible, binding)
                (binding.ivFont.tag as? SimpleTarget<*>)?.let { Glide.with(binding.ivFont).clear(it) }
                if (downloadStateViewVisible) {
                    binding.fontDownloadStateView.setState(downloadState)
                    binding.fontDownloadStateView.setProgress(downloadProgress)
                    // This branch runs only outside styleMode, so the url comes from images, and
                    // an empty or missing list loads an empty string.
                    val url = (if (styleMode) item.font.styleImages else item.font.images)?.firstOrNull()?.url ?: ""
                    // 没有下载的显示封面图
                    binding.ivFont.tag = Glide.with(binding.ivFont)
                        .asBitmap()
                        .load(url)
                        .apply(FontImageOptions())
                        .into(binding.ivFont)
                    // The name is left blank because the cover image stands in for it.
                    binding.tvFonts.text = ""
                } else {
                    // Any pending load is cleared and the drawable is removed, so a recycled row
                    // does not keep another font's cover.
                    Glide.with(binding.ivFont).clear(binding.ivFont)
                    binding.ivFont.setImageDrawable(null)
                    binding.tvFonts.typeface = FontHelper.getTypeface(item.postScriptNameOrEmpty)
                    binding.tvFonts.text = item.elegantNameOrPostScript
                }
                binding.ivFavorite.setOnClickListener {
                    favoriteClickListener(!favorite)
                }
                binding.tvFonts.setOnLongClickListener {
                    longClickListener.invoke()
                    true
                }
                binding.ivFont.setOnLongClickListener {
                    longClickListener.invoke()
                    true
                }
                // Selection mode hides favorites. ivSelected shows only when the font is
                // selectable and the download view is hidden. For example, selectable true with
                // downloadState 3 shows it.
                if (selectionMode) {
                    binding.ivFavorite.visibility = View.GONE
                    binding.ivSelected.visibility = if (downloadStateViewVisible || !selectable) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    // The favorite icon needs both showFavorite and enabled, so a disabled row
                    // hides it.
                    binding.ivFavorite.visibility = if (showFavorite && enabled) View.VISIBLE else View.GONE
                    binding.ivSelected.visibility = View.GONE
                    binding.ivFavorite.setImageResource(
                        if (favorite) R.drawable.editor_icon_font_favorite
                        else R.drawable.editor_icon_font_unfavorite
                    )
                }
            }
            // Visibility is set again here for both modes, which matches what the styleMode branch
            // already set.
            binding.ivSort.visibility = if (sortable) View.VISIBLE else View.GONE
            if (sortable) {
                binding.ivSort.setOnTouchListener { _, _ ->
                    onTouchAction?.invoke()
                    true
                }
            } else {
                // A non-sortable handle still returns true, so it consumes every touch it receives
                // and does nothing with it.
                binding.ivSort.setOnTouchListener { _, _ -> true }
            }
        }
        // Swipe, the delete button and alpha are applied even when fontItem is null.
        binding.container.setSwipeEnabled(swipeEnabled)
        binding.ivDelete.setOnClickListener {
            onAddClick?.invoke()
        }
        // styleMode rows are never dimmed, whatever the value of enabled.
        applyAlpha(if (enabled || styleMode) 1f else 0.3f, binding)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_manage_list_item
    }
}
