/*
 * Binds one filter tile in an Epoxy list: the filter's name, a pro badge, a Glide-loaded
 * thumbnail, a favorite checkbox and a custom-filter mask. Each user action becomes a call on the
 * FilterGroupController.Callback held in listener. A tile click passes the filter's UUID, and a
 * favorite toggle passes the filter with the inverse of selected. The model never changes selected
 * itself, so the checkbox only settles on a new state when a model with updated attributes is
 * bound.
 */
package com.fendevan.filter.manage.ui.group

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.CompoundButton

import app.filter.binding.FilterItemBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.fendevan.vlog.base.epoxy.ViewBindingHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import app.glide.filter.FilterCacheKey

@EpoxyModelClass
abstract class FilterGroupItemModel : ViewBindingEpoxyModelWithHolder<FilterItemBinding>() {

    @EpoxyAttribute
    var context: Context? = null

    @EpoxyAttribute
    var name: String? = null

    @EpoxyAttribute
    var filter: Filter? = null

    /**
     * Sets the checkbox on bind, and every favorite toggle reports its inverse, so a tile bound
     * with false sends true.
     */
    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var listener: FilterGroupController.Callback? = null

    /**
     * Together with filter and previewPath, this value forms the FilterCacheKey that Glide loads
     * the thumbnail from.
     */
    @EpoxyAttribute
    var bitmap: Bitmap? = null

    @EpoxyAttribute
    var previewPath: String? = null

    /**
     * This is read only when editable is true, where it shows ivSelected and dims the thumbnail.
     */
    @EpoxyAttribute
    var showSelected: Boolean = false

    @EpoxyAttribute
    var editable: Boolean = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private fun handleItemClick(item: FilterGroupItemModel, filter: Filter, view: View) {
        item.listener?.onFilterSelected(filter.filterUUID)
    }

    private fun handleCheckedChange(
        item: FilterGroupItemModel,
        filter: Filter,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // isChecked is ignored, and the value sent is the inverse of the bound selected; for
        // example, selected=true reports false.
        item.listener?.onFilterManage(filter, !item.selected)
    }

    private fun handleCheckToggle(binding: FilterItemBinding, item: FilterGroupItemModel, view: View) {
        // Setting the checkbox to the inverse of selected lets the checked-change listener from
        // onBind do the reporting whenever this changes its state, so both taps end in
        // handleCheckedChange.
        binding.cbFavorite.isChecked = !item.selected
    }

    override fun FilterItemBinding.onBind() {
        tvFilter.text = name
        // A missing filter or price counts as 0.0, so the badge shows only for a positive price
        // such as 1.99.
        ivPro.visibility = if ((filter?.price ?: 0.0) > 0.0) View.VISIBLE else View.GONE
        filter?.let { filter: Filter ->
            if (editable) {
                // In edit mode a marked tile shows ivSelected and drops the thumbnail to 20%
                // opacity, while a tile click reports only the UUID.
                ivSelected.visibility = if (showSelected) View.VISIBLE else View.GONE
                ivFilter.alpha = if (showSelected) 0.2f else 1.0f
                layout.setOnClickListener { view: View -> handleItemClick(this@FilterGroupItemModel, filter, view) }
            }

            // DiskCacheStrategy.DATA stores the unmodified source on disk and the memory cache
            // stays enabled, so repeat binds with an equal key can be served from cache while the
            // placeholder covers the load.
            Glide.with(ivFilter)
                .load(FilterCacheKey(filter, bitmap, previewPath))
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_default_sticker_material)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                )
                .centerCrop()
                .into(ivFilter)

            // Detach the listener so restoring the checked state does not fire a callback
            cbFavorite.setOnCheckedChangeListener(null)
            cbFavorite.isChecked = selected
            // The new listener is attached only after isChecked is restored, so the bind itself
            // never reports a toggle.
            cbFavorite.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                handleCheckedChange(this@FilterGroupItemModel, filter, button, isChecked)
            }
            hsFavorite.setOnClickListener { view: View -> handleCheckToggle(this, this@FilterGroupItemModel, view) }

            // Only user-made custom filters get the mask overlay.
            ivCustomMask.visibility = if (filter.isUserCustomFilter()) View.VISIBLE else View.GONE
        }
    }

    override fun unbind(holder: ViewBindingHolder) {
        super.unbind(holder)
        scope.cancel()
    }

    override fun getDefaultLayout() = R.layout.item_filter
}
