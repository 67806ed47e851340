/*
 * Binds one filter card in an Epoxy list, filling its cover image, pro badge, title and click
 * action from the fields set on the model before binding. The cover takes one of two paths: a
 * bitmap and cache key already in hand go to FilterImageStore.loadCover, otherwise the filter
 * download is started and imageUrl is loaded through Glide. Both paths dereference filter with !!,
 * so it must be set before the model is bound.
 */
package com.fendevan.filter.manage.ui.user

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.filter.binding.FilterCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.callback.NoArgFunction
import app.glide.filter.FilterImageStore

@StabilityInferred(parameters = 0)
abstract class UserFilterItemModel : ViewBindingEpoxyModelWithHolder<FilterCardBinding>() {
    var filter: OnlineFilter? = null
    var cacheKey: String? = null
    var coverBitmap: Bitmap? = null
    var imageUrl: String = ""
    /**
     * Kotlin would name this setter setPro; JvmName makes it updatePro for Java callers.
     */
    @set:JvmName("updatePro")
    var isPro: Boolean = false
    var title: String = ""
    var onClick: NoArgFunction<Unit>? = null


    private fun onCoverClicked() {
        onClick?.invoke()
    }

    override fun FilterCardBinding.onBind() {
        val placeholderRes = R.drawable.ic_common_defaut_placeholder_white
        // Both values are needed for the cached path; if either is null, the card falls back to
        // loading from the URL.
        if (coverBitmap != null && cacheKey != null) {
            FilterImageStore.loadCover(
                filter!!,
                placeholderRes,
                ivCover,
                coverBitmap!!,
                cacheKey!!
            )
        } else {
            FilterImageStore
                .downloadFilterIfNeeded(layout.context, filter!!)
            // The same placeholder is shown while loading and on error, so a failed URL still
            // leaves a filled cover.
            Glide.with(layout.context).load(imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .into(ivCover)
        }
        ivPro.visibility = if (isPro) View.VISIBLE else View.GONE
        tvFilterName.text = title
        // The listener goes on the whole card layout, not just the cover, and calls onClick only
        // when it is set.
        layout.setOnClickListener {
            onCoverClicked()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_user_online_filter
    }
}
