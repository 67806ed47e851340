/*
 * Binds one tile of the subtitle font picker. A downloadable font shows a preview image with
 * download progress, a child entry shows its family name, and any other font shows its name in its
 * own typeface. The downloadable test runs once per bind and decides visibility, the branch taken
 * and the value passed to clickListener. Download state and progress are plain attributes, so the
 * owner must rebind the model to move the progress view.
 */
package app.subtitle.model

import android.graphics.Typeface
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageRequestOptions
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.FontListItemBinding

abstract class SubtitleFontItemModel : ViewBindingEpoxyModelWithHolder<FontListItemBinding>() {
    @EpoxyAttribute
    @get:JvmName("isSelected")
    var selectable: Boolean = false

    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    lateinit var clickListener: (Boolean) -> Unit

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    @set:JvmName("updateDownloadState")
    var downloadState: Int = 0

    @EpoxyAttribute
    @set:JvmName("updateProgress")
    var progress: Int = 0

    //显示更多模式
    @EpoxyAttribute
    @get:JvmName("isShowMore")
    var showMore: Boolean = false

    @EpoxyAttribute
    var moreClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    @get:JvmName("isChild")
    var child: Boolean = false

    //展开子选项的折叠
    @EpoxyAttribute
    var expandClickListener: (() -> Unit)? = null

    override fun FontListItemBinding.onBind() {
        fontItem?.let {
            ivPro.isVisible = it.price > 0.0
            // True only when isDownloadLocalType() holds, downloadState is not 3, and there is a
            // download URL, at least one image and a server id. A font with downloadState 3 falls
            // through to the typeface branch.
            val isDownloaded = it.font.let {
                //必需满足字体有下载服务值downloadUrl,图片链接和唯一id
                val isDownloadable = (it.isDownloadLocalType() && downloadState != 3
                        && !it.downloadUrl.isNullOrBlank()
                        && !it.images.isNullOrEmpty()
                        && !it.uniqueServerId.isNullOrBlank())
                isDownloadable
            }
            // Example: a downloadable non-child font shows the state view and the preview image
            // and hides ivSelected, while a selectable non-downloadable font shows ivSelected
            // instead.
            fontDownloadStateView.isGone = (!isDownloaded  || child)
            ivFont.isVisible = isDownloaded
            ivSelected.isGone = !selectable || isDownloaded
            // child is tested before the download check, so a child row always shows the family
            // name, even when it is downloadable.
            if (child) {
                ivFont.setImageDrawable(null)
                tvFonts.typeface = Typeface.DEFAULT
                tvFonts.text = it.resolveFontFamily()
            } else if (isDownloaded) {
                fontDownloadStateView.state = downloadState
                fontDownloadStateView.progress = progress
                if (child) {
                    //加载第一个子元素的图片
                    val imageUrl = it.font?.styleImages?.firstOrNull()?.url ?: ""
                    Glide.with(ivFont)
                            .load(imageUrl)
                            .placeholder(R.drawable.editor_font_image_default)
                            .error(R.drawable.editor_font_image_default)
                            .apply(FontImageRequestOptions())
                            .into(ivFont)
                } else {
                    //加载第一个子元素的图片
                    val imageUrl = it.font?.images?.firstOrNull()?.url ?: ""
                    Glide.with(ivFont)
                            .load(imageUrl)
                            .placeholder(R.drawable.editor_font_image_default)
                            .error(R.drawable.editor_font_image_default)
                            .apply(FontImageRequestOptions())
                            .into(ivFont)
                }
                // This branch shows only the preview image, so it clears any text left over from a
                // recycled row.
                tvFonts.text = ""
            } else {
                ivFont.setImageDrawable(null)
                tvFonts.typeface =
                        FontHelper.getCachedTypeface(it.postScriptName2)
                tvFonts.text = it.displayName
            }

            // isDownloaded is captured at bind time, so a later state change reaches the callback
            // only after a rebind.
            root.setOnClickListener {
                if (child) {
                    expandClickListener?.invoke()
                } else {
                    clickListener.invoke(isDownloaded)
                }
            }

            root.setOnLongClickListener {
                longClickListener.invoke()
                return@setOnLongClickListener true
            }
            ivArrow.isVisible = child
        }
        // This runs outside the fontItem block, so the more button is shown or hidden even when
        // fontItem is null.
        if (showMore) {
            ivMore.isVisible = true
            ivMore.setOnClickListener {
                moreClickListener?.invoke()
            }
        } else {
            ivMore.isVisible = false
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_fonts_item
    }
}
