/*
 * Binds a filter card: a selection badge, lock and hide overlays, a background and title colour
 * chosen by the selected and highlighted flags, a thumbnail loaded by Glide, and the count as the
 * title. The thumbnail is reloaded only when the view's tag, built from the path and the file's
 * modification time, differs from the new one. A missing file clears the image and the tag.
 */
package app.filter5

import androidx.core.view.isVisible
import com.fendevan.flow.R
import app.databinding.CardItemBinding
import media.FileUtils
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.getColorCompat
import java.io.File

abstract class FilterItemModel : ViewBindingEpoxyModelWithHolder<CardItemBinding>() {

    var selected: Boolean = false
    var highlighted: Boolean = true
    var locked: Boolean = false
    var hidden: Boolean = false
    var count: Int = 0
    var imagePath = ""
    var onClickListener: (() -> Unit)? = null

    override fun CardItemBinding.onBind() {
        ivSelected.isVisible = selected
        // The mask covers the card when it is locked, hidden or both. The two logos are
        // independent, so both can show at once.
        viewMask.isVisible = locked || hidden
        ivLockLogo.isVisible = locked
        ivHideLogo.isVisible = hidden

        // The badge background is only set when selected. When not selected the badge is hidden,
        // so its stale background is never seen.
        if (selected) {
            ivSelected.setBackgroundResource(
                if (highlighted) {
                    R.drawable.selected_0FEAE7
                } else {
                    R.drawable.selected_FEDD1A
                }
            )
        }

        root.setBackgroundResource(
            if (selected) {
                if (highlighted) {
                    R.drawable.round_bg_0FEAE7
                } else {
                    R.drawable.round_bg_FEDD1A
                }
            } else {
                android.R.color.transparent
            }
        )

        // Only selected plus highlighted gives gray_90. Every other combination uses gray_100.
        titleText.setTextColor(
            if (selected) {
                if (highlighted) {
                    R.color.gray_90.getColorCompat(root.context)
                } else {
                    R.color.gray_100.getColorCompat(root.context)
                }
            } else {
                R.color.gray_100.getColorCompat(root.context)
            }
        )
        if (FileUtils.fileExists(imagePath)) {
            val file = File(imagePath)
            // A path "/a.jpg" last modified at 42 gives "/a.jpg_42". Rewriting the file changes
            // the tag even though the path is the same.
            val tag = "${imagePath}_${file.lastModified()}"
            if (imageOne.tag != tag) {
                // tag 不同，说明图片或其修改时间已变化
                if (imageOne.tag is String && !(imageOne.tag as String).contains(imagePath)) {
                    imageOne.setImageDrawable(null)
                }
                // The disk cache is off, and the tag is the signature, so each modification time
                // gets its own memory-cache key and an edited file is not served from a stale
                // entry.
                Glide.with(imageOne)
                    .load(imagePath)
                    .placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(tag))
                    .into(imageOne)
                imageOne.tag = tag
            }
        } else {
            // Clearing cancels any pending Glide request. Resetting the tag to null makes the file
            // load again if it reappears.
            Glide.with(imageOne).clear(imageOne)
            imageOne.setImageResource(R.drawable.image_placeholder)
            imageOne.tag = null
        }
        titleText.text = count.toString()
        root.setOnClickListener {
            onItemClick()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.card_item
    }

    private fun onItemClick() {
        onClickListener?.invoke()
    }

}
