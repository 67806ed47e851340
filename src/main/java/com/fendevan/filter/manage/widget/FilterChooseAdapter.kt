/*
 * Binds a list of Filter entries to tiles that show a Glide-rendered preview, a display name, and
 * pro, custom, favourite and selected markers, plus an add tile for entries with no filterUUID.
 * The caller sets filters, selectedFilter, thumbnail, label and onLongClickListener on the
 * adapter. Each bind reads these fields directly, so changes show only after the caller notifies
 * the adapter. Each bind also looks ahead to the next entry's groupUUID, and where the group
 * changes it gives the tile an end margin so that groups appear separated.
 */
package com.fendevan.filter.manage.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPixelsInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import app.glide.filter.FilterCacheKey

class FilterChooseAdapter(val context: Context) : RecyclerView.Adapter<FilterChooseAdapter.FilterChooseViewHolder>() {
    /**
     * Read by position on every bind and never diffed, so replacing it needs a matching notify
     * call.
     */
    var filters: List<Filter> = listOf()
    /**
     * Compared by filterUUID, so a different Filter instance with the same UUID still counts as
     * selected; null selects nothing.
     */
    var selectedFilter: Filter? = null
    /**
     * Shared base image put into every tile's FilterCacheKey, so all previews are rendered from
     * this one bitmap.
     */
    var thumbnail: Bitmap? = null
    var label: String = ""
    /**
     * Must be assigned before a filter tile is long-pressed, because reading an unset lateinit
     * property throws; it receives the position captured at bind time.
     */
    lateinit var onLongClickListener: (Int, Filter) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChooseViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_choose_menu, parent, false)
        return FilterChooseViewHolder(rootView)
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: FilterChooseViewHolder, position: Int) {
        // The last entry gets an empty next-group string, which bind treats as no boundary; for
        // groups A, A, B, position 1 sees B and gets the gap, while position 2 sees empty and gets
        // none.
        holder.bind(filters[position], if (position < filters.size - 1) filters[position + 1].groupUUID else "", true, position)
    }

    /**
     * With no payloads this falls back to the full bind; with payloads it rebinds the same entry
     * and passes false for reloadThumbnail.
     */
    override fun onBindViewHolder(holder: FilterChooseViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bind(filters[position], if (position < filters.size - 1) filters[position + 1].groupUUID else "", false, position)
        }
    }

    inner class FilterChooseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView: ImageView = itemView.findViewById(R.id.ivImage)
        private val selectStateView: ImageView = itemView.findViewById(R.id.ivSelectState)
        private val favoriteView: ImageView = itemView.findViewById(R.id.ivFavorite)
        private val nameView: TextView = itemView.findViewById(R.id.tvName)
        private val addView: TextView = itemView.findViewById(R.id.tvAdd)
        private val proView: ImageView = itemView.findViewById(R.id.ivPro)
        private val customMaskView: ImageView = itemView.findViewById(R.id.ivCustomMask)

        /**
         * Holders are recycled, so both branches set every visibility, the margin and the
         * long-click listener, so a former add tile is fully restored and the reverse.
         */
        fun bind(filter: Filter, nextFilterGroupUUID: String, reloadThumbnail: Boolean, position: Int) {
            // The margin is reset to zero in the other branch, so a recycled boundary tile does
            // not keep its 12dp gap.
            if (!TextUtils.isEmpty(nextFilterGroupUUID) && filter.groupUUID != nextFilterGroupUUID) {
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginEnd = 12.dpToPixelsInt()
                itemView.layoutParams = layoutParams
            } else {
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.marginEnd = 0.dpToPixelsInt()
                itemView.layoutParams = layoutParams
            }
            // Only the exact name "Original" is replaced with a localized resource string; every
            // other name is shown as stored.
            nameView.text = if (filter.name == "Original") {
                context.getString(R.string.editor_frame_type_original)
            } else {
                filter.name
            }
            // With an empty filterUUID the tile becomes the add tile: everything but addView is
            // hidden and long-press is cleared.
            if (TextUtils.isEmpty(filter.filterUUID)) {
                thumbnailView.visibility = View.GONE
                selectStateView.visibility = View.GONE
                favoriteView.visibility = View.GONE
                nameView.visibility = View.GONE
                proView.visibility = View.GONE
                addView.visibility = View.VISIBLE
                customMaskView.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            } else {
                addView.visibility = View.GONE
                thumbnailView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                // The pro badge shows only for a positive price; a null price counts as zero.
                proView.isVisible = (filter.price ?: 0.0) > 0.0
                customMaskView.isVisible = filter.isUserCustomFilter()

                // Glide caches by the FilterCacheKey built from the filter, shared thumbnail and
                // label; DATA keeps the source data on disk, and the placeholder shows until
                // loading finishes.
                Glide.with(thumbnailView)
                        .applyDefaultRequestOptions(RequestOptions()
                                .placeholder(R.drawable.ic_default_sticker_material)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .skipMemoryCache(false))
                        .load(FilterCacheKey(filter, thumbnail, label))
                        .centerCrop()
                        .into(thumbnailView)

                val isSelected = filter.filterUUID == selectedFilter?.filterUUID
                favoriteView.isVisible = filter.isFavorite
                selectStateView.isVisible = isSelected
                // A selected tile dims its preview to 0.2 beneath the select marker while its name
                // goes to full opacity; unselected names stay at 0.5.
                thumbnailView.alpha = if (isSelected) 0.2f else 1f
                nameView.alpha = if (isSelected) 1f else 0.5f

                // Returning true consumes the long-press so no click follows it.
                itemView.setOnLongClickListener { onLongClickListener.invoke(position, filter); true }
            }
        }
    }
}
