/*
 * Binds one media grid cell: a selection edge, lock and hide overlays, a count label and a
 * thumbnail loaded from a local file path. Each bind sets visibility, backgrounds, text and click
 * handling again from the model's fields, so a recycled view takes on the new item's state. The
 * thumbnail load is skipped when the image view's tag already holds the same signature built from
 * the path and the file's modified time.
 */
package model2

import androidx.core.view.isVisible
import app.ext.getColorCompat
import app.signature.ObjectKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.MediaItemBinding
import java.io.File

abstract class MediaItemModel : ViewBindingEpoxyModel<MediaItemBinding>() {
    var imagePath: String = ""
    var selected: Boolean = false
        set(newValue) {
            field = newValue
        }

    var locked: Boolean = false
        set(newValue) {
            field = newValue
        }

    var hidden: Boolean = false
        set(newValue) {
            field = newValue
        }

    var emphasized: Boolean = true
        set(newValue) {
            field = newValue
        }
    var count: Int = 0
        set(newValue) {
            field = newValue
        }

    var onItemClick: (() -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.item_media

    override fun MediaItemBinding.bindViewBinding() {
        ivSelected.isVisible = selected
        // The shared mask shows when either flag is set, while each flag controls its own logo.
        viewMask.isVisible = locked || hidden
        ivLockLogo.isVisible = locked
        ivHideLogo.isVisible = hidden
        if (selected) {
            ivSelected.setBackgroundResource(if (emphasized) R.drawable.shape_edge_for_selected else R.drawable.shape_edge_for_selected_except_audio_track)
        }
        // Unselected cells get a transparent background; selected cells pick the emphasized border
        // or the except_audio_track border.
        itemRoot.setBackgroundResource(if (selected) (if (emphasized) R.drawable.shape_border_selected else R.drawable.shape_border_selected_except_audio_track) else android.R.color.transparent)
        // The count is dark only when the cell is both selected and emphasized; every other case
        // uses the light color.
        tvCount.setTextColor(
            if (selected) {
                if (emphasized) {
                    getColorCompat(R.color.color_131313, itemRoot.context)
                } else {
                    getColorCompat(R.color.color_cfcfcf, itemRoot.context)
                }
            } else {
                getColorCompat(R.color.color_cfcfcf, itemRoot.context)
            }
        )
        if (StoragePathUtils.fileExists(imagePath)) {
            val file = File(imagePath)
            // For example, path /a.jpg last modified at 1000 gives /a.jpg_1000, so rewriting the
            // file changes the signature and forces a fresh load past Glide's cache.
            val fileSignature = "${imagePath}_${file.lastModified()}"
            if (this.ivImage.tag != fileSignature) {
                Glide.with(this.ivImage)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.b)
                        // Key built from the file signature
                        .signature(ObjectKey(fileSignature))
                        .into(this.ivImage)
                this.ivImage.tag = fileSignature
            }
        } else {
            Glide.with(this.ivImage).clear(this.ivImage)
            this.ivImage.setImageResource(R.drawable.shape_bg_item_media_native)
            // Clearing the tag makes a later bind with an existing file load the image again
            // instead of matching a stale signature.
            this.ivImage.tag = null
        }
        this.tvCount.text = "$count"
        itemRoot.setOnClickListener { onItemClick?.invoke() }
    }
}
