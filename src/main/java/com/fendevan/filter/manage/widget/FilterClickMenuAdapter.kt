/*
 * RecyclerView adapter for a row of filter tiles: each Filter in filters becomes one
 * item_filter_choose_menu cell, and the holder's bind draws either an add tile (empty filterUUID)
 * or a filter tile with thumbnail, badges and selection look. The caller sets filters,
 * selectedFilter, coverBitmap and groupKey, then notifies the adapter. Taps and long presses on a
 * filter tile hand that Filter to onClickListener and onLongClickListener. The item listeners read
 * these lambdas when the event fires, so both must be assigned before the first touch.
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.glide.filter.FilterCacheKey

class FilterClickMenuAdapter(
    val context: Context
) : RecyclerView.Adapter<FilterClickMenuAdapter.FilterClickViewHolder>() {

    /**
     * Assigning a new list does not refresh the view; the caller must call a notify method, as
     * this class never does.
     */
    var filters: List<Filter> = emptyList()

    /**
     * Only its filterUUID is read: the tile whose filterUUID matches is drawn as selected, and
     * null selects no tile.
     */
    var selectedFilter: Filter? = null
    var coverBitmap: Bitmap? = null

    lateinit var onLongClickListener: (Filter) -> Unit
    lateinit var onClickListener: (Filter) -> Unit
    /**
     * Goes into each thumbnail's FilterCacheKey together with the filter and coverBitmap.
     */
    var groupKey: String = ""

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterClickViewHolder, position: Int) {
        holder.bind(filters[position], true, position)
    }

    override fun onBindViewHolder(
        holder: FilterClickViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        // An empty payload list takes the full bind; any payload rebinds the row with
        // changeSelectedItem false.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bind(
                filters[position],
                false,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterClickViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_choose_menu, parent, false)
        return FilterClickViewHolder(view)
    }

    inner class FilterClickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView = itemView.findViewById<ImageView>(R.id.ivImage)
        private val selectStateView = itemView.findViewById<ImageView>(R.id.ivSelectState)
        private val favoriteView = itemView.findViewById<ImageView>(R.id.ivFavorite)
        private val nameView = itemView.findViewById<TextView>(R.id.tvName)
        private val addView = itemView.findViewById<TextView>(R.id.tvAdd)
        private val proView = itemView.findViewById<ImageView>(R.id.ivPro)
        private var customMaskView = itemView.findViewById<ImageView>(R.id.ivCustomMask)

        fun bind(
            filter: Filter,
            changeSelectedItem: Boolean,
            position: Int
        ) {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // Every tile gets the same 5.dpToPxInt() end margin; reassigning the params makes
                // the view request a new layout.
                marginEnd = 5.dpToPxInt()
                itemView.layoutParams = this
            }
            nameView.text = filter.name
            // TextUtils.isEmpty treats null and "" alike, so a filter with either is drawn as the
            // add tile.
            if (TextUtils.isEmpty(filter.filterUUID)) {
                // 添加滤镜按钮
                imageView.visibility = View.GONE
                selectStateView.visibility = View.GONE
                favoriteView.visibility = View.GONE
                nameView.visibility = View.GONE
                proView.visibility = View.GONE
                addView.visibility = View.VISIBLE
                customMaskView.visibility = View.GONE
                // Both listeners are cleared because a recycled holder may still carry the lambdas
                // of the filter it showed before.
                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)
            } else {
                // Each of the seven views gets its visibility set in both branches, so no state
                // carries over from the row a recycled holder last showed.
                addView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                proView.run {
                    // A null price counts as 0.0. For example, price 1.99 shows the pro badge,
                    // while null or 0.0 hides it.
                    if ((filter.price ?: 0.0) > 0) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                customMaskView.run {
                    if (filter.isUserCustomFilter()) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // applyDefaultRequestOptions sets these defaults on the RequestManager that
                // Glide.with(imageView) returns, not only on this load. DATA keeps the source data
                // in the disk cache, and the memory cache stays on.
                Glide.with(imageView)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .placeholder(R.drawable.ic_default_sticker_material)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                    )
                    .load(FilterCacheKey(filter, coverBitmap, groupKey))
                    .centerCrop()
                    .into(imageView)
                // filterUUID is non-empty in this branch, so a null selectedFilter never matches.
                // A selected tile gets image alpha 0.2 and name alpha 1; an unselected one gets 1
                // and 0.5.
                val selected = filter.filterUUID == selectedFilter?.filterUUID
                favoriteView.visibility = if (filter.isFavorite) View.VISIBLE else View.GONE
                selectStateView.visibility = if (selected) View.VISIBLE else View.GONE

                imageView.alpha = if (selected) 0.2f else 1f
                nameView.alpha = if (selected) 1f else 0.5f
                itemView.setOnLongClickListener {
                    onLongClickListener(filter)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    true
                }
                itemView.setOnClickListener {
                    onClickListener(filter)
                }
            }
        }
    }
}
