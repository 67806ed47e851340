/*
 * An Epoxy item that binds one filter card. When filter is set, it sizes the root layout and loads
 * the cover through FilterImageStore.loadCover if both coverBitmap and coverUrl exist. Otherwise
 * it starts FilterImageStore.downloadFilterIfNeeded and shows fallbackUrl through Glide. It then
 * sets the pro badge, the name, and the tap handler, and dims the cover only for a selected card
 * that has a bitmap.
 */
package app.filter.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.callback.NoArgFunction
import app.ext.dp
import app.filter.binding.FilterItemBinding
import app.glide.filter.FilterImageStore
import app.imageloader.RoundedCornerTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.fendevan.vlog.base.imageloader.ImageLoaderStrategy

/**
 * 在线滤镜网格中的单个滤镜卡片。
 */
@StabilityInferred(parameters = 0)
abstract class OnlineFilterModel :
    ViewBindingEpoxyModel<FilterItemBinding>() {

    var filter: OnlineFilter? = null

    var coverBitmap: Bitmap? = null

    var coverUrl: String? = null

    var isPro: Boolean = false

    var isSelected: Boolean = false

    /**
     * When this is null, tapping the card does nothing.
     */
    var clickListener: NoArgFunction<Unit>? = null

    var title: String = ""

    /**
     * The width and height are written directly into the layout params as pixel values, with a
     * default of 1 for each.
     */
    var width: Int = 1

    var height: Int = 1

    var fallbackUrl: String = ""

    override fun FilterItemBinding.bind() {
        // Binding stops here when filter is null, and every view is left as it was.
        val _filter = filter ?: return
        val layoutParams = layout.layoutParams
        layoutParams.width = this@OnlineFilterModel.width
        layoutParams.height = this@OnlineFilterModel.height
        // Assigning the params back makes the view request a new layout with the new size.
        layout.layoutParams = layoutParams

        val defaultPlaceHolder = R.drawable.ic_common_defaut_placeholder
        val target: ImageView = ivCover

        // If either coverBitmap or coverUrl is missing, the placeholder and fallbackUrl are used
        // instead of loadCover.
        if (coverBitmap == null || coverUrl == null) {
            val roundOptions = RequestOptions().transform(
                com.bumptech.glide.load.resource.bitmap.j(),
                RoundedCornerTransformation(8.dp, 0, ImageLoaderStrategy.CornerType.TOP)
            )
            val context = root.context

            FilterImageStore.downloadFilterIfNeeded(context, _filter)

            Glide.with(root.context)
                .load(fallbackUrl)
                .g0(defaultPlaceHolder)
                .n(defaultPlaceHolder)
                .r0(false)
                .diskCacheStrategy(DiskCacheStrategy.a)
                .apply(roundOptions)
                .into(target)
        } else {
            FilterImageStore.loadCover(
                filter = _filter,
                defaultPlaceHolder = defaultPlaceHolder,
                target = target,
                coverBitmap = coverBitmap!!,
                coverUrl = coverUrl!!
            )
        }

        ivPro.isVisible = isPro

        tvFilterName.text = title
        root.setOnClickListener {
            clickListener?.invoke()
        }

        // A selected card without coverBitmap keeps full alpha and a hidden check mark.
        if (coverBitmap != null && isSelected) {
            ivCover.alpha = 0.2f
            ivSelected.visibility = View.VISIBLE
        } else {
            ivCover.alpha = 1.0f
            ivSelected.visibility = View.GONE
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_online_filter
}
