/*
 * Epoxy model for one font row in a grouped subtitle font list. Binding picks a rounded background
 * from the row's position in its group, then uses the font data and downloadState to decide
 * whether the font still needs downloading. The same decision drives the visible UI (a preview
 * image with progress, or the name drawn in its own typeface) and the click routing (clickListener
 * or tapAction). Edit mode swaps the favorite icon for a selection mark, and disabled rows are
 * faded with a hidden label shown.
 */
package editor.subtitle.fonts

import android.graphics.Bitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import app.callback.OneArgFunction
import app.editor.binding.EditorSubtitleFontsFamilyItemBinding
import app.ext.getDrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.fendevan.core.font.FontHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageRequestOptions
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.EpoxyBinder
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

abstract class SubtitleFontsFamilyModel : ViewBindingEpoxyModel<EditorSubtitleFontsFamilyItemBinding>() {
    override val layoutRes: Int
        get() = R.layout.editor_subtitle_fonts_family_item

    // 是否是每组字体的最后一个
    @EpoxyAttribute
    var last: Boolean = false

    // 每组字体的第一个
    @EpoxyAttribute
    var first: Boolean = false

    @EpoxyAttribute
    var binder: EpoxyBinder? = null

    @EpoxyAttribute
    var item: SubtitleFontsItem? = null

    @EpoxyAttribute
    var swipeEnabled: Boolean = false

    @EpoxyAttribute
    var enabled: Boolean = true

    @EpoxyAttribute
    var tapAction: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var secondaryAction: NoArgFunction<Unit>? = null

    /**
     * DoNotHash leaves these listeners out of Epoxy's equals and hashCode, so a new lambda alone
     * does not make the model count as changed; being lateinit, each must be set before its click
     * fires.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: OneArgFunction<Boolean, Unit>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var longClickListener: NoArgFunction<Unit>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var favoriteClickListener: OneArgFunction<Boolean, Unit>

    /**
     * Passed to fontDownloadStateView.state; the value 3 also counts as no download being needed.
     */
    @EpoxyAttribute
    var downloadState = 0

    @EpoxyAttribute
    var downloadProgress = 0

    @EpoxyAttribute
    var favorite: Boolean = false

    //是否处于编辑态
    @EpoxyAttribute
    var editMode = false

    //是否是已经选中的字体
    @EpoxyAttribute
    var selected = false

    // 是否适用收藏能力
    @EpoxyAttribute
    var favoriteEnabled = false

    //滑动操作按钮
    @EpoxyAttribute
    var moreAction: NoArgFunction<Unit>? = null

    /**
     * On the download branch the Boolean sent to clickListener is needDownload, which is always
     * true there, and the state view is clickable too; otherwise the image and name forward to
     * tapAction.
     */
    private fun bindDownloadClicks(needDownload: Boolean, binding: EditorSubtitleFontsFamilyItemBinding) {
        if (needDownload) {
            binding.ivFont.setOnClickListener {
                clickListener.invoke(needDownload)
            }
            binding.tvFontName.setOnClickListener {
                clickListener.invoke(needDownload)
            }
            binding.fontDownloadStateView.setOnClickListener {
                clickListener.invoke(needDownload)
            }
        } else {
            binding.ivFont.setOnClickListener {
                tapAction?.invoke()
            }
            binding.tvFontName.setOnClickListener {
                tapAction?.invoke()
            }
        }
    }

    @EpoxyAttribute
    var name: String = ""

    override fun bindViewBinding(binding: EditorSubtitleFontsFamilyItemBinding) {
        // Runs before the item check, so it happens even when item is null.
        binder?.bind(binding.root, id())
        // With a null item, only the swipe flag and alpha at the end are applied.
        item?.let { item ->
            when {
                // first is tested before last, so a group holding a single font gets the top
                // background.
                first -> binding.container.background = R.drawable.bg_family_font_item_top.getDrawableCompat(binding.root.context)
                last -> binding.container.background = R.drawable.bg_family_font_item_bottom.getDrawableCompat(binding.root.context)
                else -> binding.container.background = R.drawable.bg_family_font_item_middle.getDrawableCompat(binding.root.context)
            }

            // The pro badge shows for any positive price.
            binding.ivPro.isVisible = item.price > 0
            val font = item.font
            val downloadUrl = font.downloadUrl
            val images = font.images

            //如果font的uniqueServerId，downloadUrl和images为空，或者downloadState为3，都不需要展示下载图标
            val stillNeedDownload = (font.isDownloadLocalType && downloadState != 3
                && !downloadUrl.isNullOrBlank() && !images.isNullOrEmpty()
                && !font.uniqueServerId.isNullOrBlank())
            // The preview image and download state view are shown together, and only while a
            // download is still needed.
            binding.fontDownloadStateView.isVisible = stillNeedDownload
            binding.ivFont.isVisible = stillNeedDownload
            //处理点击事件
            bindDownloadClicks(stillNeedDownload, binding)

            if (!stillNeedDownload) {
                // Clears the preview image so no bitmap from an earlier bind stays on the row.
                binding.ivFont.setImageDrawable(null)
                //如果已经下载好了，就直接显示字体名称
                binding.tvFontName.typeface = FontHelper.getTypeface(item.postScriptNameOrEmpty)
                binding.tvFontName.text = item.elegantNameOrPostScript
            } else {
                // Here images is non-null and non-empty, because stillNeedDownload required it;
                // this makes the first() call below valid.
                binding.fontDownloadStateView.state = downloadState
                binding.fontDownloadStateView.progress = downloadProgress

                // Glide 加载项目图片到ImageView
                Glide.with(binding.ivFont)
                    .asBitmap()
                    .load(font.images!!.first().url)
                    .v0(FontImageRequestOptions())
                    .into(binding.ivFont)
                // Blank while downloading; the preview image stands in for the name.
                binding.tvFontName.text = ""
            }
            binding.ivFavorite.setOnClickListener {
                // Passes the requested new state, which is the inverse of the current favorite
                // flag.
                favoriteClickListener.invoke(!favorite)
            }
            // Returning true consumes the long press, so the click listener is not also triggered.
            binding.tvFontName.setOnLongClickListener {
                longClickListener.invoke()
                true
            }
            binding.ivFont.setOnLongClickListener {
                longClickListener.invoke()
                true
            }
            //处理能否选中的状态
            //处理收藏icon以及选中icon的展示
            if (editMode) {
                // isInvisible keeps the icon's space in the layout; only fonts that are downloaded
                // and selected get the selection mark.
                binding.ivFavorite.isInvisible = true
                val needSelectIcon = !stillNeedDownload && selected
                binding.ivSelected.isVisible = needSelectIcon
            } else {
                if (enabled) {
                    // An enabled row hides the icon but keeps its space when favorites are off; a
                    // disabled row removes it from the layout entirely.
                    binding.ivFavorite.isInvisible = !favoriteEnabled
                } else {
                    binding.ivFavorite.isVisible = false
                }
                binding.ivSelected.isVisible = false
                // 替换收藏图标
                if (favorite) {
                    binding.ivFavorite.setImageResource(R.drawable.editor_icon_font_favorite)
                } else {
                    binding.ivFavorite.setImageResource(R.drawable.editor_icon_font_unfavorite)
                }
            }

            binding.ivMore.setOnClickListener {
                moreAction?.invoke()
            }
        }

        // Applied whether or not item is set.
        binding.swipeLayout.setSwipeEnabled(swipeEnabled)

        var alpha = 1.0f
        if (!enabled) {
            alpha = 0.3f
        }
        // Only the name, download state view and pro badge fade; the favorite and selection icons
        // keep full opacity.
        applyAlpha(alpha, binding)
    }

    /**
     * Glide target that writes the loaded bitmap straight into ivFont.
     */
    class FontImageTarget(private val binding: EditorSubtitleFontsFamilyItemBinding) : p0.i<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.ivFont.setImageBitmap(resource)
        }
    }

    private fun applyAlpha(alpha: Float, binding: EditorSubtitleFontsFamilyItemBinding) {
        binding.tvFontName.alpha = alpha
        binding.fontDownloadStateView.alpha = alpha
        binding.ivPro.alpha = alpha
        // bindViewBinding passes only 1.0 or 0.3, so this exact comparison is true exactly when
        // the row is disabled.
        binding.tvHidden.isVisible = alpha == 0.3f
    }

}
