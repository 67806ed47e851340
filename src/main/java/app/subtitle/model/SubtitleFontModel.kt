/*
 * An Epoxy row for one subtitle font, bound in one of two layouts chosen by styleMode. Style mode
 * shows the family name in the default typeface, with an expand arrow and a click on the whole
 * row. Otherwise, an unfinished online font shows a Glide-loaded preview with its download state,
 * and any other font shows its name in its cached typeface; taps go to clickListener or
 * previewClickAction to match. Because views are recycled, the non-style bind cancels any earlier
 * preview load and rebinds taps each time.
 */
package app.subtitle.model

import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageRequestOptions
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.SwipeItemManager
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.FontItemBinding3 as FontItemBinding

@EpoxyModelClass
abstract class SubtitleFontModel(
) : ViewBindingEpoxyModelWithHolder<FontItemBinding>() {

    @EpoxyAttribute
    var bindCallback: SwipeItemManager? = null

    @EpoxyAttribute
    var dragAction: (() -> Unit)? = null

    @EpoxyAttribute
    @get:JvmName("isFavorite")
    @set:JvmName("updateFavorite")
    var favorite = false

    @EpoxyAttribute
    var expandClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var previewClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    lateinit var clickListener: (Boolean) -> Unit

    @EpoxyAttribute
    @set:JvmName("updateDownloadProgress")
    var downloadState = 0

    @EpoxyAttribute
    @set:JvmName("updateDownloadState")
    var downloadProgress = 0

    @EpoxyAttribute
    @get:JvmName("isSelectionMode")
    var selectionMode = false

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var favoriteClickListener: (Boolean) -> Unit

    @EpoxyAttribute
    var auxClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    @get:JvmName("isSelected")
    @set:JvmName("updateSelected")
    var selected = false

    @EpoxyAttribute
    @get:JvmName("isFavoriteVisible")
    var favoriteVisible = false

    @EpoxyAttribute
    @get:JvmName("isSortVisible")
    var sortVisible = false

    @EpoxyAttribute
    @get:JvmName("isEnabled")
    var enabled = true

    @EpoxyAttribute
    @get:JvmName("isSwipeEnabled")
    var swipeEnabled = false

    @EpoxyAttribute
    @get:JvmName("isStyleMode")
    var styleMode: Boolean = false

    @EpoxyAttribute
    var itemClickAction: (() -> Unit)? = null

    @EpoxyAttribute
    @get:JvmName("isExpanded")
    var expanded = false

    @EpoxyAttribute
    var keyword: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_manage_list_item
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun FontItemBinding.onBind() {
        // Registers this row's root and Epoxy id with the swipe manager before anything else is
        // bound; this step is skipped when no manager is set.
        bindCallback?.bind(root, id())
        // With no fontItem, the whole content block is skipped, and only swipe, delete and alpha
        // are bound below.
        fontItem?.let { item ->
            if (styleMode) {
                tvFonts.typeface = Typeface.DEFAULT
                tvFonts.text = item.resolveFontFamily()

                ivFont.isVisible = false
                fontDownloadStateView.isVisible = false
                ivFavorite.isVisible = false
                ivSelected.isVisible = false
                ivSort.isVisible = sortVisible
                ivPro.isVisible = false
                tvLicense.isVisible = false
                ivExpand.isVisible = true

                if (expanded) {
                    ivExpand.setImageResource(R.drawable.ic_font_family_expand)
                } else {
                    ivExpand.setImageResource(R.drawable.ic_font_family_un_expand)
                }

                root.setOnClickListener {
                    itemClickAction?.invoke()
                }

            } else {
                ivExpand.isVisible = false

                // A price above zero marks the font as paid and shows the pro badge.
                ivPro.isVisible = item.price > 0

                // All five conditions must hold: the font is of the download-local type,
                // downloadState is anything but 3, and a download URL, preview images and a server
                // id are all present. Example: at state 1 the row shows the preview and the
                // download view; at state 3 it falls back to the name in its typeface.
                val fontItem = item.font
                // 未下载完成的在线字体显示预览图和下载状态
                val shouldDownload = fontItem.isDownloadLocalType()
                    && downloadState != 3
                    && !fontItem.downloadUrl.isNullOrBlank()
                    && !fontItem.images.isNullOrEmpty()
                    && !fontItem.uniqueServerId.isNullOrBlank()

                fontDownloadStateView.isVisible = shouldDownload
                ivFont.isVisible = shouldDownload
                // Taps are rebound on every bind, so a row that switches between the two cases
                // never keeps the other case's handler.
                bindDownloadClicks(shouldDownload, this)
                (ivFont.tag as? FontPreviewTarget)?.let { target -> Glide.with(ivFont).clear(target) }
                if (shouldDownload) {
                    fontDownloadStateView.state = downloadState
                    fontDownloadStateView.progress = downloadProgress
                    val previewUrl = if (styleMode) {
                        fontItem.styleImages?.firstOrNull()?.url.orEmpty()
                    } else {
                        fontItem.images?.firstOrNull()?.url.orEmpty()
                    }
                    // The target is stored in ivFont's tag so that the next bind can find it and
                    // clear it.
                    ivFont.tag = Glide
                        .with(ivFont)
                        .asBitmap()
                        .load(previewUrl)
                        .apply(FontImageRequestOptions())
                        .into(FontPreviewTarget(this))
                    tvFonts.text = ""
                } else {
                    ivFont.setImageDrawable(null)
                    tvFonts.typeface = FontHelper.getCachedTypeface(item.postScriptName2)
                    tvFonts.text = item.displayName
                }

                // Reports the requested new value, which is the inverse of the current favorite
                // flag; the model's own flag is not changed here.
                ivFavorite.setOnClickListener {
                    favoriteClickListener.invoke(favorite.not())
                }
                tvFonts.setOnLongClickListener {
                    longClickListener.invoke()
                    true
                }

                ivFont.setOnLongClickListener {
                    longClickListener.invoke()
                    true
                }
                // 下面是关于状态的处理，根据 selectionMode/selected/favoriteVisible/enabled 处理view可见性
                if (selectionMode) {
                    ivFavorite.isVisible = false
                    ivSelected.isVisible = !shouldDownload && selected
                } else {
                    ivFavorite.isVisible = favoriteVisible && enabled
                    ivSelected.isVisible = false
                    ivFavorite.setImageResource(if (favorite) R.drawable.editor_icon_font_favorite else R.drawable.editor_icon_font_unfavorite)
                }
            }
            // This runs in both modes, so the sort icon's visibility always ends up following
            // sortVisible.
            ivSort.isVisible = sortVisible
            if (sortVisible) {
                // The touch is always consumed, so with sort shown, any touch, including the first
                // down event, calls dragAction.
                ivSort.setOnTouchListener { _, _ ->
                    dragAction?.invoke()
                    true
                }
            } else {
                ivSort.setOnTouchListener { _, _ ->
                    true
                }
            }
        }
        swipeLayout.setSwipeEnabled(swipeEnabled)
        ivDelete.setOnClickListener {
            expandClickAction?.invoke()
        }
        // Only a disabled row outside style mode is dimmed, to 0.3; style rows stay fully opaque
        // whatever enabled is.
        val alpha = if (enabled.not() && styleMode.not()) {
            0.3f
        } else {
            1f
        }
        applyAlpha(alpha, this)
    }

    private fun applyAlpha(alpha: Float, binding: FontItemBinding) {
        binding.tvFonts.alpha = alpha
        binding.fontDownloadStateView.alpha = alpha
        binding.ivPro.alpha = alpha
        // tvHidden shows exactly when the dimmed value 0.3 is passed, so the label tracks the
        // disabled state.
        binding.tvHidden.isVisible = alpha == 0.3f
    }

    /**
     * shouldDownload is captured, so download taps always report true. In the other case
     * fontDownloadStateView gets no new listener, since it is hidden then.
     */
    private fun bindDownloadClicks(shouldDownload: Boolean, binding: FontItemBinding) {
        if (shouldDownload) {
            binding.ivFont.setOnClickListener {
                clickListener.invoke(shouldDownload)
            }
            binding.tvFonts.setOnClickListener {
                clickListener.invoke(shouldDownload)
            }
            binding.fontDownloadStateView.setOnClickListener {
                clickListener.invoke(shouldDownload)
            }
        } else {
            binding.ivFont.setOnClickListener {
                previewClickAction?.invoke()
            }
            binding.tvFonts.setOnClickListener {
                previewClickAction?.invoke()
            }
        }
    }
}
