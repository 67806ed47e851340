/*
 * Epoxy model that binds one page thumbnail: it sets the title, sizes the card from the page's
 * width-to-height ratio and a height cap, and loads the image with Glide. All sizing happens in
 * one layout-params update. One side is set in pixels and the other is left at 0, so the
 * ConstraintLayout dimension ratio derives it.
 */
package app.multipage

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.template.binding.PageThumbnailBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.DeviceUtils
import kotlin.math.min

abstract class MultiPageNormalModel : ViewBindingEpoxyModelWithHolder<PageThumbnailBinding>() {
    @EpoxyAttribute
    var imageUri: Uri? = null

    @EpoxyAttribute
    var fallbackUri: Uri? = null

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var ratio: Float = 1f

    @EpoxyAttribute
    var thumbnailHeight: Int = -1

    override fun PageThumbnailBinding.onBind() {
        tvPageTitle.text = title

        cvThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val screenWidth = DeviceUtils.getScreenWidth(root.context)
            // Written as width:height, so ratio 0.5 gives "100.0:200.0", a page twice as tall as
            // it is wide.
            dimensionRatio = "${100.0}${":"}${100f / ratio}"
            marginStart = 20.dpToPxInt()
            marginEnd = 20.dpToPxInt()
            val maxWidth = screenWidth - 40.dpToPxInt()
            if (ratio < 1f) {
                // Portrait pages fix the height. With thumbnailHeight 600, ratio 0.5 and maxWidth
                // 1000, height is min(600, 2000) = 600 and the ratio makes the width 300.
                height = min(thumbnailHeight, (maxWidth / ratio).toInt())
                width = 0
            } else {
                width = min(maxWidth, (thumbnailHeight * ratio).toInt())
                height = 0
            }
            cvThumbnail.cardElevation = 3.dpToFloatPxInt()
        }

        // If imageUri fails to load, Glide loads fallbackUri instead, also center-cropped.
        val request = Glide.with(root.context).load(imageUri)
        val errorRequest = Glide.with(root.context).load(fallbackUri).centerCrop()
        request.error(errorRequest)
            .centerCrop()
            .into(ivThumbnail)
    }

    override fun getDefaultLayout(): Int = R.layout.item_template_multi_page_normal
}
