/*
 * Epoxy model for one media cell in a grid, configured through its mutable properties before
 * bindViewBinding runs. Binding sets the card's aspect ratio, toggles the selected, edit, lock,
 * mask and hidden overlays and colors the badge count by selection. An existing file at mediaPath
 * is loaded with Glide and the loaded key is kept as the image view's tag, so rebinding the same
 * unchanged file skips the load. A missing file shows a grey card with an add icon instead.
 */
package grid.models

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.NoArgFunction
import app.ext.getColorCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import media.FileUtils
import com.fendevan.vlog.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.GridItemMediaRootItemBinding
import java.io.File

abstract class MediaItemModel : ViewBindingEpoxyModel<GridItemMediaRootItemBinding>() {
    override fun getDefaultLayout(): Int {
        return R.layout.grid_item_media_root_item
    }

    var onEditClick: NoArgFunction<Unit>? =null

    var onItemClick: NoArgFunction<Unit>? =null

    /**
     * Used as a ConstraintLayout dimension ratio, written as width:height such as "16:9".
     */
    var aspectRatio: String = "1:1"

    var editable: Boolean = true

    var hidden: Boolean = false

    var locked: Boolean = false

    var badgeCount: Int = 0

    var selected: Boolean = false

    var mediaPath: String = ""

    public override fun bindViewBinding(binding: GridItemMediaRootItemBinding) {
        val layoutParams = binding.cardMedia.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = aspectRatio
        binding.cardMedia.setLayoutParams(layoutParams)
        binding.ivSelected.setVisibility((if ((selected)) View.VISIBLE else View.GONE))
        binding.ivEdit.setVisibility((if ((editable)) View.VISIBLE else View.GONE))
        binding.viewMask.setVisibility((if ((locked)) View.VISIBLE else View.GONE))
        binding.ivLock.setVisibility((if ((locked)) View.VISIBLE else View.GONE))
        binding.ivHide.setVisibility((if ((hidden)) View.VISIBLE else View.GONE))
        // Selection shows a stroke border and switches the count text from grey to blue.
        binding.layoutItem.setBackgroundResource((if ((selected)) R.drawable.bg_stroke_2595da_r_6 else android.R.color.transparent))
        binding.tvCount.setTextColor((if ((selected)) R.color.basecommon_color_2595DA.getColorCompat(binding.layoutItem.getContext()) else R.color.basecommon_color_999999.getColorCompat(binding.layoutItem.getContext())))
        if (FileUtils.fileExists(mediaPath)) {
            val file = File(mediaPath)
            // Path plus modification time; the image is reloaded only when this changes
            val key = "${mediaPath}_${file.lastModified()}"
            if (binding.ivMedia.getTag() != key) {
                // When the previous tag names another path the old image is cleared first, so a
                // recycled cell does not show the wrong file while loading.
                if (binding.ivMedia.getTag() is String && !(binding.ivMedia.getTag() as String).contains(mediaPath)) {
                    binding.ivMedia.setImageDrawable(null)
                }
                Glide.with(binding.ivMedia).load(mediaPath).h0(binding.ivMedia.getDrawable()).diskCacheStrategy(DiskCacheStrategy.b).signature {
                    r0.d(key)
                }.into(binding.ivMedia)
                binding.ivMedia.setTag(key)
            }
            // A value of 0 is fully transparent, so only the loaded image shows.
            binding.cardMedia.setCardBackgroundColor(0)
        } else {
            binding.cardMedia.setCardBackgroundColor(binding.cardMedia.getResources().getColor(R.color.grey_secondary))
            binding.ivMedia.setImageResource(R.drawable.outline_add_24)
        }
        binding.tvCount.setText(badgeCount.toString())
        // Listeners are set again on every bind and call the current callbacks, so a null callback
        // makes the click do nothing.
        binding.ivEdit.setOnClickListener(View.OnClickListener { onEditClick?.invoke() })
        binding.layoutItem.setOnClickListener(View.OnClickListener { onItemClick?.invoke() })
    }
}
