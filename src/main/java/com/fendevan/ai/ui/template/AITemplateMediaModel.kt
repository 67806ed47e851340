/*
 * Binds one template media thumbnail cell: a selection highlight, a replace icon and label shown
 * only when selected, the image at imagePath or a placeholder, a click handler and the position
 * number. The path last loaded is kept as a view tag under the thumbnail's id, so rebinding with
 * the same path skips another Glide request.
 */
package com.fendevan.ai.ui.template

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.fendevan.ai.R
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.ReplaceThumbnailItemBinding
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawableOrPlaceholder
import java.io.File

abstract class AITemplateMediaModel : ViewBindingEpoxyModel<ReplaceThumbnailItemBinding>() {

    /**
     * Java callers see the getter as isSelected() and the setter as updateSelected(...).
     */
    @get:JvmName("isSelected")
    @set:JvmName("updateSelected")
    var selected: Boolean = false

    var position: Int = 0

    var imagePath: String? = null

    /**
     * Must be assigned before the cell is clicked, because the click lambda reads it at that
     * moment and reading an unassigned lateinit throws.
     */
    lateinit var clickListener: (View) -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_template_media
    }

    override fun bindViewBinding(binding: ReplaceThumbnailItemBinding): Unit = with(binding) {
        if (selected) {
            rlThumbnailContent.setBackgroundResource(R.drawable.template_fill_edit_item_thumbnail_selected_bg)
        } else {
            rlThumbnailContent.background = null
        }
        ivReplace.visibility = if (selected) View.VISIBLE else View.GONE
        tvReplace.visibility = if (selected) View.VISIBLE else View.GONE
        ivSelectState.setImageResource(R.drawable.template_fill_edit_item_thumbnail_selected_mask)
        imagePath.let {
            if (!it.isNullOrEmpty()) {
                // Skip reloading when the thumbnail already shows this path
                if (it != ivThumbnail.getTag(ivThumbnail.id)) {
                    // SVG paths load through DrawableCacheKey with a placeholder-capable loader,
                    // and every other path loads as a file Uri, all with center crop.
                    if (StoragePathUtils.isSvgFile(it)) {
                        Glide.with(ivThumbnail).loadDrawableOrPlaceholder()
                            .load(DrawableCacheKey(it)).centerCrop().into(ivThumbnail)
                    } else if (StoragePathUtils.isAnimatedImage(it)) {
                        Glide.with(ivThumbnail)
                            .load(Uri.fromFile(File(it)))
                            .centerCrop()
                            .into(ivThumbnail)
                    } else {
                        Glide.with(ivThumbnail)
                            .load(Uri.fromFile(File(it)))
                            .centerCrop()
                            .into(ivThumbnail)
                    }
                    ivThumbnail.setTag(ivThumbnail.id, imagePath)
                }
            } else {
                // Clearing the tag makes the next non-empty path load even when it matches one
                // shown earlier.
                ivThumbnail.setImageResource(R.drawable.ic_common_defaut_placeholder)
                ivThumbnail.setTag(ivThumbnail.id, null)
            }
        }
        layout.setOnClickListener {
            clickListener(layout)
        }
        // Shows position as stored, with no offset added.
        tvIndex.text = position.toString()
    }
}
