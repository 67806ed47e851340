/*
 * Binds one filter-album grid tile in one of two modes chosen by whether group is set: an "add
 * album" placeholder or an existing group showing cover, name and count, with callers setting the
 * fields before each bind.
 */
package com.fendevan.filter.manage.ui.album

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.GridMarginsMenuBinding
import mapping.categoryIconRes
import mapping.displayName

@StabilityInferred(parameters = 0)
abstract class FilterAlbumItemModel : ViewBindingEpoxyModel<GridMarginsMenuBinding>() {
    var group: FilterGroup? = null
    var clickListener: View.OnClickListener? = null

    var albumCount: Int = 0

    /**
     * Only the add-album mode reads this, so it keeps -1 until a caller assigns a drawable id.
     */
    var placeholderRes: Int = -1

    override fun GridMarginsMenuBinding.bindViewBinding() {
        // Assigned on every bind, so a null listener clears one left on a recycled view.
        root.setOnClickListener(clickListener)
        val g = group
        // A null group marks the "add album" item
        if (g == null) {
            // Both modes set visibility and alpha explicitly because a recycled view may still
            // show the other mode's state.
            tvAlbumCount.visibility = View.GONE
            sdFilterAlbum.visibility = View.GONE
            preview.setImageResource(placeholderRes)
            title.alpha = 0.5f
            title.text = title.context.getString(R.string.flow_filter_album_add)
            return
        }
        if (g != null) {
            tvAlbumCount.visibility = View.VISIBLE
            sdFilterAlbum.visibility = View.VISIBLE
            // A null or empty coverPath falls back to the category icon; otherwise the file is
            // decoded on the calling thread during bind.
            if (TextUtils.isEmpty(g.coverPath)) {
                preview.setImageResource(g.categoryIconRes())
            } else {
                preview.setImageBitmap(BitmapFactory.decodeFile(g.coverPath))
            }
            title.alpha = 1f
            val displayName = g.displayName()
            title.text = displayName
            tvAlbumCount.text = albumCount.toString()
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_filter_album
}
