/*
 * Renders one media tile in an Epoxy grid. The card follows dimensionRatio, overlays show the
 * selected, editable, locked and hidden states, and the title shows count. The thumbnail is loaded
 * from path when that file exists; otherwise a placeholder image and the default card color are
 * shown. The ImageView tag records the last file and modification time loaded, so rebinding an
 * unchanged file skips the reload.
 */
package app.vlog.grid

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.flow.R
import app.databinding.MediaItemBinding
import media.FileUtils
import com.bumptech.glide.signature.ObjectKey
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getColorCompat
import java.io.File

@EpoxyModelClass
abstract class MediaItemModel : ViewBindingEpoxyModelWithHolder<MediaItemBinding>() {

    @EpoxyAttribute
    var count: Int = 0

    @EpoxyAttribute
    @set:JvmName("setSelected24")
    var selected: Boolean = false

    @EpoxyAttribute
    var path: String = ""

    /**
     * DoNotHash keeps the click lambdas out of Epoxy's equality check, so a new lambda on its own
     * does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onEditClick: (() -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onRootClick: (() -> Unit)? = null

    @EpoxyAttribute
    var locked: Boolean = false

    @EpoxyAttribute
    var hidden: Boolean = false

    @EpoxyAttribute
    @set:JvmName("setDimensionRatio2")
    var dimensionRatio: String = "1:1"

    @EpoxyAttribute
    var editable: Boolean = true

    override fun MediaItemBinding.onBind() {
        (cardView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = this@MediaItemModel.dimensionRatio
            // Assigning the params object back makes the view lay out again with the new ratio,
            // such as "16:9".
            cardView.layoutParams = this
        }
        ivSelected.isVisible = selected
        ivEdit.isVisible = editable
        viewMask.isVisible = locked
        ivLock.isVisible = locked
        ivHide.isVisible = hidden
        root.setBackgroundResource(
            if (selected) R.drawable.bg_media_select else android.R.color.transparent
        )
        val textColor = if (selected) {
            R.color.white.getColorCompat(root.context)
        } else {
            R.color.text_2.getColorCompat(root.context)
        }
        tvTitle.setTextColor(textColor)
        if (FileUtils.fileExists(path)) {
            // The tag carries the file's modification time, so a changed file at the same path is loaded again
            File(path).let { file ->
                val tag = "${path}_${file.lastModified()}"
                if (ivThumb.tag != tag) {
                    Glide.with(ivThumb)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(ObjectKey(tag))
                        .into(ivThumb)
                    ivThumb.tag = tag
                }
                // 0 is fully transparent, so the thumbnail shows without a card fill.
                cardView.setCardBackgroundColor(0)
            }
        } else {
            cardView.setCardBackgroundColor(cardView.resources.getColor(R.color.color_image_default))
            ivThumb.setImageResource(R.drawable.img_media_items_overflow)
            // Clearing the tag makes sure the image loads again once the file appears.
            ivThumb.tag = null
        }
        tvTitle.text = count.toString()
        ivEdit.setOnClickListener {
            onEditClick?.invoke()
        }
        root.setOnClickListener {
            onRootClick?.invoke()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.media_item
}
