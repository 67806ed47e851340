/*
 * Tile list for grouped filters, using the same cell layout and tile rules as the click menu. Each
 * row also looks at the next filter's groupUUID to put a wider gap where one group ends and the
 * next begins. A row named "Original" shows a localized label. Only long presses are wired: they
 * report the position given to bind and the Filter to onLongClickListener, which must be assigned
 * before the first long press. Callers set filters, selectedFilter, coverBitmap and groupKey and
 * notify the adapter themselves.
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

class FilterMenuAdapter(
    val context: Context,
) : RecyclerView.Adapter<FilterMenuAdapter.FilterMenuViewHolder>() {

    var filters: List<Filter> = emptyList()

    /**
     * Matched by filterUUID only; null leaves every tile unselected.
     */
    var selectedFilter: Filter? = null
    var coverBitmap: Bitmap? = null
    /**
     * Receives the adapter position that bind was given, plus the pressed Filter.
     */
    lateinit var onLongClickListener: (Int, Filter) -> Unit
    var groupKey: String = ""
    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) {
        // The last row gets "" as the next group, which bind treats as no group break.
        holder.bind(
            filters[position],
            nextFilterGroupUUID = if (position < filters.size - 1) filters[position + 1].groupUUID else "",
            true,
            position
        )
    }

    override fun onBindViewHolder(
        holder: FilterMenuViewHolder,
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
                nextFilterGroupUUID = if (position < filters.size - 1) filters[position + 1].groupUUID else "",
                false,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_choose_menu, parent, false)
        return FilterMenuViewHolder(view)
    }

    inner class FilterMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView = itemView.findViewById<ImageView>(R.id.ivImage)
        private val selectStateView = itemView.findViewById<ImageView>(R.id.ivSelectState)
        private val favoriteView = itemView.findViewById<ImageView>(R.id.ivFavorite)
        private val nameView = itemView.findViewById<TextView>(R.id.tvName)
        private val addView = itemView.findViewById<TextView>(R.id.tvAdd)
        private val proView = itemView.findViewById<ImageView>(R.id.ivPro)
        private var customMaskView = itemView.findViewById<ImageView>(R.id.ivCustomMask)

        fun bind(
            filter: Filter,
            nextFilterGroupUUID: String,
            changeSelectedItem: Boolean,
            position: Int
        ) {
            // Gap rule, for example with groups A, A, B: row 0 sees A and gets 0 margin, row 1
            // sees B and gets 10.dpToPxInt(), and row 2 is last and gets 0. An empty next
            // groupUUID also gives 0.
            if (TextUtils.isEmpty(nextFilterGroupUUID) || filter.groupUUID == nextFilterGroupUUID) {
                (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    marginEnd = 0.dpToPxInt()
                    itemView.layoutParams = this
                }
            } else {
                (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    marginEnd = 10.dpToPxInt()
                    itemView.layoutParams = this
                }
            }
            // Only the exact name "Original" is swapped for the editor_frame_type_original string;
            // any other name is shown as is.
            nameView.text = if (filter.name == "Original") {
                context.getString(R.string.editor_frame_type_original)
            } else {
                filter.name
            }
            if (TextUtils.isEmpty(filter.filterUUID)) {
                // 添加滤镜按钮
                imageView.visibility = View.GONE
                selectStateView.visibility = View.GONE
                favoriteView.visibility = View.GONE
                nameView.visibility = View.GONE
                proView.visibility = View.GONE
                addView.visibility = View.VISIBLE
                customMaskView.visibility = View.GONE
                // Only the long-press listener is cleared, since this adapter sets no click
                // listener on its rows.
                itemView.setOnLongClickListener(null)
            } else {
                // Each of the seven views gets its visibility set in both branches, so no state
                // carries over from a recycled holder's previous row.
                addView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
                proView.run {
                    // A null price counts as 0.0, so only a positive price shows the pro badge.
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
                // These defaults apply to the RequestManager from Glide.with(imageView), not just
                // this load. The key combines the filter, coverBitmap and groupKey.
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
                // filterUUID is non-empty here, so a null selectedFilter never matches. Selected
                // tiles dim the image to 0.2 and raise the name to 1; others use 1 and 0.5.
                val selected = filter.filterUUID == selectedFilter?.filterUUID
                favoriteView.visibility = if (filter.isFavorite) View.VISIBLE else View.GONE
                selectStateView.visibility = if (selected) View.VISIBLE else View.GONE

                imageView.alpha = if (selected) 0.2f else 1f
                nameView.alpha = if (selected) 1f else 0.5f
                itemView.setOnLongClickListener {
                    onLongClickListener(position, filter)
                    // Returning true consumes the long press.
                    true
                }
            }
        }
    }
}
