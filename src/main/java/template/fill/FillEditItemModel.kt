/*
 * Binds one media slot of the fill-edit list to its view: selection styling, lock and AI marks, a
 * duration or edit label, the index label and a thumbnail loaded through Glide. The thumbnail
 * view's tag, keyed by that view's own id, records the path it last loaded, so rebinding a
 * recycled view with the same path starts no new request. A click reports the container view
 * together with showBadge.
 */
package template.fill

import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.bumptech.glide.Glide
import com.fendevan.core.util.isAnimatedImage
import com.fendevan.core.util.isSvgFile
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import template.binding.SelectedMediaItemBinding
import app.glide.drawable.DrawableCacheKey
import glide.loadDrawable
import java.io.File

abstract class FillEditItemModel : ViewBindingEpoxyModel<SelectedMediaItemBinding>() {

    /**
     * Shown as seconds with one decimal after dividing by one million, so 2,500,000 becomes
     * "2.5s".
     */
    var duration: Long = 0

    var selected: Boolean = false

    var index: Int = 0

    var path: String? = null

    var extras: Map<Int, Any>? = null

    var showBadge: Boolean = false

    var editMode: Boolean = false

    /**
     * Must be assigned before the item is clicked; the click lambda reads it only at click time,
     * so an unset value throws then rather than during bind.
     */
    lateinit var clickListener: (View, Boolean) -> Unit

    var showCutout: Boolean = false

    var showAi: Boolean = false

    /**
     * -1 means no badge and shows the plain index; any other value is handed to setIndexWithBadge
     * along with the index text.
     */
    var badgeIndex: Int = -1

    override fun bind(binding: SelectedMediaItemBinding) {
        binding.aiIcon.visibility = if (showAi) {
            VISIBLE
        } else {
            GONE
        }
        if (selected) {
            binding.thumbnailContent.setBackgroundResource(R.drawable.template_fill_edit_item_thumbnail_selected_bg)
        } else {
            binding.thumbnailContent.background = null
        }
        // The edit icon and the lock icon never show together: showBadge shows the lock and hides
        // the edit icon.
        binding.editIcon.visibility = if (selected && !showBadge) VISIBLE else GONE
        binding.lockIcon.visibility = if (showBadge) VISIBLE else GONE
        binding.selectStateIcon.setImageResource(
            if (selected) {
                R.drawable.template_fill_edit_item_thumbnail_selected_mask
            } else {
                R.drawable.template_fill_edit_item_thumbnail_unselected_mask
            }
        )
        if (!editMode) {
            val secs = duration / 1e6f
            binding.durationText.text = "%.1fs".format(secs)
        } else {
            binding.durationText.setText(R.string.template_edit)
        }
        // In edit mode the label holds the edit string and follows the edit icon's rule, visible
        // only when selected and not locked; outside edit mode the duration is always visible.
        if (editMode) {
            binding.durationText.visibility =
                if (selected && !showBadge) {
                    VISIBLE
                } else {
                    GONE
                }
        } else {
            binding.durationText.visibility = VISIBLE
        }
        if (!path.isNullOrEmpty()) {
            // Only reload when the thumbnail does not already show this path
            if (path != binding.thumbnail.getTag(binding.thumbnail.id)) {
                // SVG paths are loaded through loadDrawable with a key built from the path and
                // extras, instead of a file Uri.
                if (path.isSvgFile()) {
                    val requestManager = Glide.with(binding.thumbnail)
                    requestManager.loadDrawable()
                        .load(DrawableCacheKey(path!!, extras))
                        .d()
                        .into(binding.thumbnail)
                } else if (path.isAnimatedImage()) {
                    Glide.with(binding.thumbnail)
                        .load(Uri.fromFile(File(path)))
                        .d()
                        .into(binding.thumbnail)
                } else {
                    Glide.with(binding.thumbnail)
                        .load(Uri.fromFile(File(path)))
                        .d()
                        .into(binding.thumbnail)
                }
                binding.thumbnail.setTag(binding.thumbnail.id, path)
            }
        } else {
            // A null or empty path cancels any pending load, shows the placeholder and drops the
            // tag, so any later non-empty path is loaded again.
            Glide.with(binding.thumbnail).clear(binding.thumbnail)
            binding.thumbnail.setImageResource(R.drawable.template_fill_edit_item_placeholder_default)
            binding.thumbnail.setTag(binding.thumbnail.id, null)
        }
        binding.container.setOnClickListener { clickListener(binding.container, showBadge) }
        if (badgeIndex == -1) {
            binding.indexText.setIndex(index.toString())
        } else {
            binding.indexText.setIndexWithBadge(index.toString(), badgeIndex)
        }
        binding.cutoutIcon.visibility = if (showCutout) VISIBLE else GONE
    }

    override val layoutId: Int
        get() = R.layout.template_fill_edit_item
}
