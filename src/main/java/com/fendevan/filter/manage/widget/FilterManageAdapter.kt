/*
 * Binds a mixed list of AbstractFilter entries to the same tile layout as the choose list, with
 * tap handling and a favourite toggle on long-press. Preview loading depends on the entry type: a
 * local Filter is rendered through Glide from a FilterCacheKey, and an OnlineFilter goes through
 * FilterImageStore.loadCover. Both use the shared thumbnail and label. Selection is matched
 * against selectedFilter's filterUUID, and for an online entry this goes through its localFilter.
 * Favourite state comes from selectedIds rather than from the filter itself. The caller owns every
 * public field and must notify the adapter after changing any of them.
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
import com.fendevan.data.bean.filter.AbstractFilter
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import app.glide.filter.FilterCacheKey
import app.glide.filter.FilterImageStore

class FilterManageAdapter(private val context: Context) : RecyclerView.Adapter<FilterManageAdapter.FilterManageViewHolder>() {
    /**
     * Receives the filter and the favourite state it should move to, which is the opposite of the
     * current one; it must be assigned before a filter tile is long-pressed.
     */
    lateinit var onLongClickListener: (AbstractFilter, Boolean) -> Unit
    /**
     * Must be assigned before a filter tile is tapped; add tiles have no click listener.
     */
    lateinit var onClickListener: (AbstractFilter) -> Unit
    var filters: List<AbstractFilter> = listOf()
    var selectedFilter: Filter? = null
    /**
     * Unique ids shown with the favourite marker; each bind does a linear contains on this list.
     */
    var selectedIds: List<String> = listOf()
    var thumbnail: Bitmap? = null
    var label: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterManageViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_choose_menu, parent, false)
        return FilterManageViewHolder(rootView)
    }

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: FilterManageViewHolder, position: Int) {
        holder.bind(filters[position], true, position)
    }

    /**
     * Empty payloads fall back to the full bind; otherwise the entry is rebound with false for
     * reloadThumbnail.
     */
    override fun onBindViewHolder(holder: FilterManageViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bind(filters[position], false, position)
        }
    }

    inner class FilterManageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView: ImageView = itemView.findViewById(R.id.ivImage)
        private val selectStateView: ImageView = itemView.findViewById(R.id.ivSelectState)
        private val favoriteView: ImageView = itemView.findViewById(R.id.ivFavorite)
        private val nameView: TextView = itemView.findViewById(R.id.tvName)
        private val addView: TextView = itemView.findViewById(R.id.tvAdd)
        private val proView: ImageView = itemView.findViewById(R.id.ivPro)
        private val customMaskView: ImageView = itemView.findViewById(R.id.ivCustomMask)

        /**
         * Every tile gets the same 4dp end margin, with no gaps between groups.
         */
        fun bind(filter: AbstractFilter, reloadThumbnail: Boolean, position: Int) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginEnd= 4.dpToPixelsInt()
            itemView.layoutParams = layoutParams

            // filterName is shown as is, without the localized "Original" swap used in the choose
            // list.
            nameView.text = filter.filterName

            // An empty unique id makes this the add tile, and both the click and long-click
            // listeners are cleared.
            if (TextUtils.isEmpty(filter.filterUniqueId)) {
                thumbnailView.visibility = View.GONE
                selectStateView.visibility = View.GONE
                favoriteView.visibility = View.GONE
                nameView.visibility = View.GONE
                proView.visibility = View.GONE
                addView.visibility = View.VISIBLE
                customMaskView.visibility = View.GONE
                itemView.setOnLongClickListener(null)
                itemView.setOnClickListener(null)
            } else {
                addView.visibility = View.GONE
                thumbnailView.visibility = View.VISIBLE

                nameView.visibility = View.VISIBLE
                proView.isVisible = filter.isProFilter
                customMaskView.isVisible = filter.isCustomFilter

                // Only Filter and OnlineFilter entries start a thumbnail load.
                when (filter) {
                    is Filter -> {
                        Glide.with(thumbnailView)
                                .applyDefaultRequestOptions(RequestOptions()
                                        .placeholder(R.drawable.ic_default_sticker_material)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .skipMemoryCache(false))
                                .load(FilterCacheKey(filter, thumbnail, label))
                                .centerCrop()
                                .into(thumbnailView)
                    }
                    is OnlineFilter -> {
                        FilterImageStore.loadCover(  filter, R.drawable.ic_common_defaut_placeholder, thumbnailView, thumbnail!!, label)
                    }
                }

                val isSelected = when (filter) {
                    is Filter -> {
                        filter.filterUniqueId == selectedFilter?.filterUUID
                    }
                    is OnlineFilter -> {
                        // The explicit null check matters: with no localFilter and no
                        // selectedFilter, both sides would be null, the equality would be true,
                        // and the entry would show as selected.
                        filter.localFilter != null && filter.localFilter?.filterUUID == selectedFilter?.filterUUID
                    }
                    else -> false
                }
                // For example, if the entry's id is in selectedIds, the marker shows and a
                // long-press passes false to request removal.
                val isFavorite = selectedIds.contains(filter.filterUniqueId)
                favoriteView.isVisible = isFavorite
                selectStateView.isVisible = isSelected
                thumbnailView.alpha = if (isSelected) 0.2f else 1f
                nameView.alpha = if (isSelected) 1f else 0.5f

                // Returning true consumes the long-press so onClickListener does not also fire.
                itemView.setOnLongClickListener { onLongClickListener.invoke(filter, !isFavorite); true }
                itemView.setOnClickListener { onClickListener.invoke(filter) }
            }
        }
    }
}
