/*
 * Renders one media slot of a template fill editor as an Epoxy model. In onBind, the attributes
 * the controller sets decide the selection frame and mask, the edit and lock icons, a duration or
 * edit label, the thumbnail, the index badge and the cutout marker. Thumbnails load through Glide
 * from a local file path. The path last loaded is kept as a view tag, so rebinding the same slot
 * skips the reload. Clicks are forwarded together with the lock flag, so the caller decides how a
 * locked slot reacts.
 */
package app.subtitle

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.SelectMediaItemBinding
import media.FileUtils
import java.io.File

@EpoxyModelClass
abstract class EditItemModel : ViewBindingEpoxyModelWithHolder<SelectMediaItemBinding>() {

    /**
     * The duration in microseconds after speed is applied; onBind shows it in seconds with one
     * decimal.
     */
    @EpoxyAttribute
    var durationUsWithSpeed: Long = 0

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var index: Int = 0

    /** The colour of the slot's index badge: slots of one identifier share it; -1 draws no badge. */
    @EpoxyAttribute
    var indexColor: Int = -1

    @EpoxyAttribute
    var path: String? = null

    @EpoxyAttribute
    var extraImageMap: Map<Int, *>? = null

    /** A slot the template does not let the user fill shows the lock. */
    @EpoxyAttribute
    var locked: Boolean = false

    /** Image-text templates show the edit label instead of a duration. */
    @EpoxyAttribute
    var imageTextTemplate: Boolean = false

    @EpoxyAttribute
    var toggleListener: ((View, Boolean) -> Unit)? = null

    @EpoxyAttribute
    var cutoutComponent: Boolean = false

    override fun SelectMediaItemBinding.onBind() {
        val highlighted = selected
        val showEditIcon = locked
        val inEditMode = imageTextTemplate
        val duration = durationUsWithSpeed
        if (highlighted) {
            rlThumbnailContent.setBackgroundResource(R.drawable.template_fill_edit_item_thumbnail_selected_bg)
        } else {
            rlThumbnailContent.background = null
        }
        // ivEdit shows only for a selected slot that is not locked; a locked slot shows ivLock
        // instead, whether selected or not.
        val showVideoDuration = highlighted && !showEditIcon
        ivEdit.visibility = if (showVideoDuration) View.VISIBLE else View.GONE
        ivLock.visibility = if (showEditIcon) View.VISIBLE else View.GONE
        ivSelectState.setImageResource(
            if (highlighted) R.drawable.template_fill_edit_item_thumbnail_selected_mask else R.drawable.template_fill_edit_item_thumbnail_unselected_mask
        )
        if (!inEditMode) {
            // Converts microseconds to seconds with one decimal: 2,500,000 gives "2.5s" and
            // 1,234,567 gives "1.2s".
            tvDuration.text = "${"%.1f".format(duration / 1000000f)}s"
        } else {
            tvDuration.setText(R.string.template_edit)
        }
        // In image-text templates the edit label follows ivEdit, so it is visible only when the
        // slot is selected and unlocked; other templates always show the duration.
        if (inEditMode) {
            tvDuration.visibility = if (showVideoDuration) View.VISIBLE else View.GONE
        } else {
            tvDuration.visibility = View.VISIBLE
        }

        if (path.isNullOrEmpty()) {
            ivThumbnail.setImageResource(R.drawable.template_fill_edit_item_placeholder_default)
            // Clearing the tag makes the next non-empty path load, even if it equals the path
            // shown before the placeholder.
            ivThumbnail.setTag(ivThumbnail.id, null)
        } else {
            path?.let { path ->
                ivThumbnail.let {
                    // Reload only when the thumbnail does not already show this path
                    if (path != it.getTag(it.id)) {
                        if (FileUtils.isSvgFile(path)) {
                            Glide.with(ivThumbnail)
                                .load(File(path)).centerCrop().into(ivThumbnail)
                        } else if (FileUtils.isAnimatedImage(path)) {
                            val uri = Uri.fromFile(File(path))
                            Glide.with(ivThumbnail)
                                .load(uri)
                                .centerCrop()
                                .into(ivThumbnail)
                        } else {
                            val uri = Uri.fromFile(File(path))
                            Glide.with(ivThumbnail)
                                .load(uri)
                                .centerCrop()
                                .into(ivThumbnail)
                        }
                        // The path is recorded once the load starts, so the next bind with the
                        // same path leaves Glide alone.
                        it.setTag(it.id, path)
                    }
                }
            }
        }

        contentLayout.setOnClickListener {
            // The listener gets the row view and whether the slot is locked, not the selection
            // state.
            toggleListener?.invoke(contentLayout, showEditIcon)
        }

        // An indexColor of -1 means the slot shares no identifier, so only the plain index is
        // drawn.
        if (indexColor == -1) {
            tvIndex.setIndex(index.toString())
        } else {
            tvIndex.setIndexAndColor(index.toString(), indexColor)
        }
        ivCutout.visibility = if (cutoutComponent) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.template_fill_edit_item

}
