/*
 * Binds one filter tile in a managed filter grid, used as an Epoxy model. It sets the title and
 * pro badge, and shows either the selection box or the more-options button depending on
 * selectionMode. Glide loads the thumbnail from the filter's local thumbnail file, or through
 * FilterCacheKey when there is a preview or no such file. Touches are reported to the Callback.
 * Check-box listeners are detached before each checked state is restored.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.filter.binding.FilterItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.publish.StringCacheKey
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.glide.filter.FilterCacheKey
import java.io.File

@EpoxyModelClass
abstract class ManageFilterModel :
    ViewBindingEpoxyModel<FilterItemBinding>() {
    @EpoxyAttribute var context: Context? = null
    @EpoxyAttribute var title: String? = null
    @EpoxyAttribute var filter: Filter? = null
    @EpoxyAttribute var favorited = false
    @EpoxyAttribute var selectionMode = false
    @EpoxyAttribute var preview: Bitmap? = null
    @EpoxyAttribute var coverPath: String? = null
    @EpoxyAttribute var selected = false
    /**
     * Read only inside the click and check listeners, so it must be set before the user first
     * interacts with the tile.
     */
    @EpoxyAttribute lateinit var callback: ManageAlbumController.Callback

    override fun getDefaultLayout() = R.layout.item_album_filter

    override fun bindViewBinding(binding: FilterItemBinding) = binding.run {
        tvTitle.text = title
        cbSelected.visibility = if (selectionMode) View.VISIBLE else View.GONE
        ivMoreOption.visibility = if (!selectionMode) View.VISIBLE else View.GONE
        // The local copy lets the null check smart-cast, which the mutable property itself would
        // not allow.
        val filter = filter
        if (filter != null) {
            // A missing price counts as 0.0, so the badge shows only for a strictly positive
            // price.
            ivPro.visibility =
                if ((filter.price ?: 0.0) > 0.0) View.VISIBLE else View.GONE

            val file = File(filter.afterFilterThumbnailUrl)
            // A set preview always takes the FilterCacheKey branch, even when the thumbnail file
            // exists.
            if (file.exists() && !file.isDirectory && preview == null) {
                with(filter.afterFilterThumbnailUrl) {
                    // The modification time is part of the cache key so an edited thumbnail is reloaded
                    val millis = File(this).lastModified()
                    val signature = StringCacheKey("$this${millis}")
                    Glide.with(ivBg.context)
                        .load(this)
                        .placeholder(R.drawable.ic_common_defaut_placeholder)
                        .error(R.drawable.ic_common_defaut_placeholder)
                        .centerCrop()
                        .signature(signature)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .into(ivFilter)
                }
            } else {
                Glide.with(ivFilter)
                    .load(FilterCacheKey(filter, preview, coverPath))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_default_sticker_material)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                    )
                    .centerCrop()
                    .into(ivFilter)
            }

            // Clearing the old listener first stops the programmatic isChecked change below from
            // firing a recycled view's callback.
            ivChoose.setOnCheckedChangeListener(null)
            ivChoose.isChecked = favorited
            // The callback receives the opposite of the bound favorited value, not the box's new
            // state. For example, favorited false reports true.
            ivChoose.setOnCheckedChangeListener { _, _ ->
                callback.onFavoriteChanged(filter, !favorited)
            }

            flCollectZone.setOnClickListener {
                // Flipping the box here fires the listener above rather than calling the callback
                // directly.
                ivChoose.isChecked = !favorited
            }

            cbSelected.setOnCheckedChangeListener(null)
            cbSelected.isChecked = selected
            cbSelected.setOnCheckedChangeListener { _, _ ->
                callback.onFilterCheckChanged(filter, !selected)
            }
            // Outside selection mode, a tile with a preview reports removal by UUID, and one
            // without a preview reports a plain click.
            if (!selectionMode) {
                if (preview == null) {
                    ivBg.setOnClickListener { callback.onFilterClick(filter) }
                } else {
                    ivBg.setOnClickListener { callback.onFilterRemoved(filter.filterUUID) }
                }
            } else {
                // In selection mode a tap toggles the selection box, which reports through its
                // listener.
                ivBg.setOnClickListener { cbSelected.isChecked = !selected }
            }
            // The button is hidden in selection mode, so only normal mode can trigger delete.
            ivMoreOption.setOnClickListener { callback.onFilterDelete(filter) }

            ivCustomMask.visibility = if (filter.isUserCustomFilter) View.VISIBLE else View.GONE
        }
    }
}
