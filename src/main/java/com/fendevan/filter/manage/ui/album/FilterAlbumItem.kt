/*
 * Epoxy model for one row of the album list, bound through view binding. A non-null filterGroup
 * shows its cover, display name and the albumCount supplied by the controller. A null filterGroup
 * renders the add entry from defaultIconRes with a dimmed, fixed label.
 */
package com.fendevan.filter.manage.ui.album

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import app.filter.binding.FilterAlbumBinding
import com.airbnb.epoxy.EpoxyAttribute
import app.filter3.getCategoryResource
import app.filter3.getDisplayName
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder

abstract class FilterAlbumItem : ViewBindingEpoxyModelWithHolder<FilterAlbumBinding>() {

    override fun getDefaultLayout(): Int {
        return R.layout.item_filter_album
    }

    @EpoxyAttribute
    var filterGroup: FilterGroup? = null

    @EpoxyAttribute
    var albumCount: Int = 0

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    /**
     * This value is read only for the add entry; real groups take their icon from the cover file
     * or the category resource.
     */
    @EpoxyAttribute
    var defaultIconRes: Int = -1

    override fun FilterAlbumBinding.onBind() {
        // The listener is set on every bind so that a recycled view takes this model's listener,
        // even when it is null.
        root.setOnClickListener(clickListener)
        filterGroup.run {
            // A null group is the trailing "add album" entry
            if (this == null) {
                // The count and list view are hidden here and made visible again in the other
                // branch, because a recycled view may come from either kind of row.
                tvAlbumCount.visibility = View.GONE
                sdFilterAlbum.visibility = View.GONE
                ivFilterAlbum.setImageResource(defaultIconRes)
                tvFilterAlbum.alpha = 0.5F
                tvFilterAlbum.text = tvFilterAlbum.context.getString(R.string.flow_filter_album_add)
            } else {
                tvAlbumCount.visibility = View.VISIBLE
                sdFilterAlbum.visibility = View.VISIBLE
                if (TextUtils.isEmpty(this.coverPath))
                    ivFilterAlbum.setImageResource(getCategoryResource())
                else {
                    // decodeFile reads the whole file during binding and returns null when the
                    // file cannot be decoded, which leaves the image empty.
                    ivFilterAlbum.setImageBitmap(BitmapFactory.decodeFile(this.coverPath))
                }
                tvFilterAlbum.alpha = 1.0F
                tvFilterAlbum.text = getDisplayName()
                tvAlbumCount.text = albumCount.toString()
            }
        }
    }

}
