/*
 * Binds one grid cell for an online filter. When both a cover bitmap and a cover path are set,
 * FilterImageStore loads the cover. Otherwise a filter download is started if needed and Glide
 * loads imageUrl, showing the placeholder while it loads and when it fails. The pro badge, title,
 * click handler and selection overlay are then set.
 */
package com.fendevan.filter.manage.ui.collection

import android.graphics.Bitmap
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemGridOnlineFilterBinding
import app.glide.filter.FilterImageStore

@EpoxyModelClass
abstract class OnlineFilterModel : ViewBindingEpoxyModel<ItemGridOnlineFilterBinding>() {

    @EpoxyAttribute
    var filter: OnlineFilter? = null

    @EpoxyAttribute
    var cover: Bitmap? = null

    @EpoxyAttribute
    var coverPath: String? = null

    @EpoxyAttribute
    var pro = false

    /**
     * hash = false leaves the listener out of the model's equality, so a new lambda instance alone
     * does not cause a rebind.
     */
    @EpoxyAttribute(hash = false)
    var onItemClickListener: (() -> Unit)? = null

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var imageUrl = ""

    @EpoxyAttribute
    var title = ""

    override fun bindViewBinding(binding: ItemGridOnlineFilterBinding): Unit = with(binding) {
        val placeholderRes = R.drawable.ic_common_defaut_placeholder
        val localCover = cover
        val localCoverPath = coverPath
        if (localCover != null && localCoverPath != null) {
            FilterImageStore.loadCover(
                filter!!,
                placeholderRes,
                ivCover,
                localCover, localCoverPath
            )
        } else {
            FilterImageStore.downloadFilterIfNeeded(
                itemContainer.context,
                filter!!
            )
            Glide.with(itemContainer.context)
                .load(imageUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(ivCover)
        }
        ivPro.visibility = if (pro) View.VISIBLE else View.GONE
        tvTitle.text = title
        itemContainer.setOnClickListener { onItemClickListener?.invoke() }
        // The selection overlay needs a local cover, so a selected item without a cover bitmap is
        // drawn unselected. Both branches set alpha and visibility because recycled views keep
        // their old values.
        if (localCover != null && selected) {
            ivCover.alpha = 0.2f
            ivSelected.visibility = View.VISIBLE
        } else {
            ivCover.alpha = 1.0f
            ivSelected.visibility = View.GONE
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_grid_online_filter
    }
}
