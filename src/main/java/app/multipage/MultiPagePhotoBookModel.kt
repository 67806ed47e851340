/*
 * Epoxy model that binds a two-page photo-book spread: two titles, a card sized from the page
 * ratio and height cap, and one Glide-loaded image per page. In compact mode the card is half as
 * wide, its end margin is half the screen, and only the first page is shown and loaded. Sizes are
 * computed for a single page and then set directly on the card rather than through a dimension
 * ratio.
 */
package app.multipage

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.template.binding.PageThumbnailsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.DeviceUtils
import kotlin.math.min

abstract class MultiPagePhotoBookModel : ViewBindingEpoxyModelWithHolder<PageThumbnailsBinding>() {
    @EpoxyAttribute
    var compact: Boolean = false

    @EpoxyAttribute
    var firstUri: Uri? = null

    @EpoxyAttribute
    var secondUri: Uri? = null

    @EpoxyAttribute
    var firstFallbackUri: Uri? = null

    @EpoxyAttribute
    var secondFallbackUri: Uri? = null

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var subtitle: String = ""

    @EpoxyAttribute
    var ratio: Float = 1f

    @EpoxyAttribute
    var thumbnailHeight: Int = -1

    override fun PageThumbnailsBinding.onBind() {
        tvPageFirstTitle.text = title
        tvPageSecondTitle.text = subtitle

        cvThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val screenWidth = DeviceUtils.getScreenWidth(root.context)
            marginStart = 20.dpToPxInt()
            // In compact mode the end margin reserves the right half of the screen.
            marginEnd = if (compact) {
                screenWidth / 2
            } else {
                20.dpToPxInt()
            }

            // Fit the page into the available width, capped by the thumbnail height
            val maxWidth = screenWidth - 40.dpToPxInt()
            var displayWidth = 0
            var displayHeight = 0
            // Portrait example: with ratio 0.5, thumbnailHeight 800 and maxWidth 1000,
            // displayHeight = min(800, 2000) = 800 and displayWidth = min(1000, 400) = 400.
            // Landscape example: with ratio 2 and thumbnailHeight 300, displayWidth = min(1000,
            // 600) = 600 and displayHeight = min(300, 300) = 300.
            if (ratio < 1f) {
                displayHeight = min(thumbnailHeight, (maxWidth / ratio).toInt())
                displayWidth = min(maxWidth, (ratio * displayHeight).toInt())
            } else {
                displayWidth = min(maxWidth, (thumbnailHeight * ratio).toInt())
                displayHeight = min(thumbnailHeight, (displayWidth / ratio).toInt())
            }

            // The card is half the computed page height. In compact mode the width is halved too,
            // so a 400×800 page gives a card 400 tall and 200 wide.
            height = displayHeight / 2
            width = if (compact) {
                displayWidth / 2
            } else {
                displayWidth
            }
            cvThumbnail.cardElevation = 3.dpToFloatPxInt()
        }

        // Glide shows this drawable when a page URI is null. A URI that fails to load switches to
        // that page's fallback URI instead.
        val fallback = R.drawable.template_photo_book_default_bg
        Glide.with(root.context).load(firstUri).fallback(fallback)
            .error(
                Glide.with(root.context).load(firstFallbackUri).centerCrop(),
            )
            .centerCrop()
            .into(ivFirstThumbnail)
        // In compact mode the second view is hidden and no request is made for the second page.
        ivSecondThumbnail.isVisible = !compact
        if (!compact) {
            Glide.with(root.context).load(secondUri).fallback(fallback)
                .error(
                    Glide.with(root.context).load(secondFallbackUri).centerCrop(),
                )
                .centerCrop()
                .into(ivSecondThumbnail)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_template_multi_page_photo_book
}
