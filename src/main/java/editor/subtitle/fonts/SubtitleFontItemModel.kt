/*
 * An Epoxy row model for one subtitle font in a picker list. Binding decides whether the font
 * still needs a download, then shows either a preview image loaded through Glide or the font's
 * name drawn in its own typeface. It wires the row, arrow and more buttons to callbacks supplied
 * as attributes. A locked row sends taps to the arrow callback instead of the regular click
 * callback.
 */
package editor.subtitle.fonts

import androidx.core.view.isVisible
import app.editor.binding.FontItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.core.font.FontHelper
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.FontImageTransform
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel

@EpoxyModelClass
abstract class SubtitleFontItemModel : ViewBindingEpoxyModel<FontItemBinding>() {

    override fun getDefaultLayout() = R.layout.editor_subtitle_fonts_item

    @EpoxyAttribute
    var fontItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    var pendingItem: SubtitleFontsItem? = null

    @EpoxyAttribute
    var locked: Boolean = false

    @EpoxyAttribute
    lateinit var clickListener: (needDownload: Boolean) -> Unit

    @EpoxyAttribute
    lateinit var longClickListener: () -> Unit

    @EpoxyAttribute
    var progress: Int = 0

    @EpoxyAttribute
    var downloadState: Int = 0

    @EpoxyAttribute
    var moreVisible: Boolean = false

    @EpoxyAttribute
    var moreClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var familyMode: Boolean = false

    @EpoxyAttribute
    var arrowClickListener: (() -> Unit)? = null

    override fun bindViewBinding(binding: FontItemBinding) {
        fontItem?.let { font ->
            binding.ivPro.isVisible = font.price > 0

            // A download is needed only when the font is the download-local type, downloadState is
            // not 3, and the URL, image list and server id are all present. With downloadState 3
            // this is false, so the state view hides and the selected mark may show.
            val needDownload = font.font.isDownloadLocalType &&
                downloadState != 3 &&
                !font.font.downloadUrl.isNullOrBlank() &&
                !font.font.images.isNullOrEmpty() &&
                !font.font.uniqueServerId.isNullOrBlank()

            binding.fontDownloadStateView.isVisible = needDownload
            // The selected mark shows only on a locked row that has no pending download.
            binding.ivSelected.isVisible = locked && !needDownload

            // Family mode takes the first family image, otherwise the first regular image. A
            // missing list or URL gives "", which selects the text fallback below.
            val imageUrl = if (familyMode) font.font.familyImages?.firstOrNull()?.url.orEmpty()
            else font.font.images?.firstOrNull()?.url.orEmpty()

            if (imageUrl.isEmpty()) {
                binding.ivFont.isVisible = false
                // Clearing the drawable stops a recycled row from still showing the previous
                // font's preview.
                binding.ivFont.setImageDrawable(null)
                binding.tvFonts.setTypeface(FontHelper.typefaceOf(font.postScriptNameOrEmpty))
                binding.tvFonts.text = font.elegantNameOrPostScript
            } else {
                // Emptying the text keeps an old name from showing beside the preview image on a
                // reused view.
                binding.tvFonts.text = ""
                binding.ivFont.isVisible = true
                val defaultImage = R.drawable.editor_font_image_default
                Glide.with(binding.ivFont)
                    .load(imageUrl)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .transform(FontImageTransform())
                    .into(binding.ivFont)
            }

            // State and progress are pushed only while the download view is visible.
            if (needDownload) {
                binding.fontDownloadStateView.setState(downloadState)
                binding.fontDownloadStateView.setProgress(progress)
            }

            binding.root.setOnClickListener {
                if (locked) {
                    arrowClickListener?.invoke()
                } else {
                    // The callback receives needDownload as computed at bind time, not as it is at
                    // the moment of the tap.
                    clickListener(needDownload)
                }
            }
            binding.root.setOnLongClickListener {
                longClickListener()
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click after it.
                true
            }
            binding.ivArrow.isVisible = familyMode
            binding.ivArrow.setOnClickListener {
                arrowClickListener?.invoke()
            }
        }
        // This part runs even when fontItem is null. The else branch resets visibility because
        // views are reused between rows.
        if (moreVisible) {
            binding.ivMore.isVisible = true
            binding.ivMore.setOnClickListener {
                moreClickListener?.invoke()
            }
        } else {
            binding.ivMore.isVisible = false
        }
    }
}
