/*
 * Binds one filter cell of an Epoxy list to an ItemFilterBinding view. It handles local Filter and
 * OnlineFilter items. Each type picks its own thumbnail source and pro badge, and wires the
 * checkbox and card click handlers. The selection overlay is then applied to every item. User
 * actions are not applied to the model's own fields. They are reported through
 * FilterGroupCallback, so the owning controller must rebuild the model with new checked or
 * selected values for the view to change.
 */
package com.fendevan.filter.manage.ui.group

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevan.data.bean.filter.AbstractFilter
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.publish.StringCacheKey
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemFilterBinding
import app.glide.filter.FilterCacheKey
import app.glide.filter.FilterImageStore
import java.io.File

@EpoxyModelClass
abstract class FilterItemModel : ViewBindingEpoxyModel<ItemFilterBinding>() {

    @EpoxyAttribute
    var context: Context? = null

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var filter: AbstractFilter? = null

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var callback: FilterGroupController.FilterGroupCallback? = null

    /**
     * DoNotHash keeps the bitmap and its key out of the model's equality hash, so a change to only
     * these two does not mark the model as changed when Epoxy diffs.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var thumbnail: Bitmap? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var thumbnailKey: String? = null

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var selectMode: Boolean = false

    override fun bindViewBinding(binding: ItemFilterBinding) {
        // For any other AbstractFilter subtype, nothing here is bound. The title, image and
        // listeners left from an earlier bind of a recycled view stay as they were, and only the
        // selection block below runs.
        when (filter) {
            is Filter -> (filter as Filter).let { filter ->
                binding.tvTitle.text = title
                val price = filter.price
                // A null price counts as 0.0, so the badge shows only for a strictly positive
                // price: 0.0 hides it and 1.99 shows it.
                binding.ivPro.visibility = if ((price ?: 0.0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val filePath = File(filter.afterFilterThumbnailUrl)
                // FilterCacheKey is used when there is no usable local file, or whenever a bitmap
                // is supplied. With a non-null thumbnail this branch is taken even when the file
                // exists.
                if (!filePath.exists() || filePath.isDirectory || thumbnail != null) {
                    Glide.with(binding.ivFilter)
                        .d(
                            RequestOptions()
                                .g0(R.drawable.ic_default_sticker_material)
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .r0(false)
                        )
                        .load(FilterCacheKey(filter, thumbnail, thumbnailKey))
                        .d()
                        .into(binding.ivFilter)
                } else {
                    // Local thumbnail file: cache entry is keyed by its path and modification time
                    val key = filter.afterFilterThumbnailUrl + File(filter.afterFilterThumbnailUrl).lastModified()
                    val idRes = R.drawable.ic_common_defaut_placeholder
                    Glide.with(binding.root.context)
                        .load(filter.afterFilterThumbnailUrl)
                        .g0(idRes)
                        .n(idRes)
                        .d()
                        .signature(StringCacheKey(key))
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .r0(false)
                        .into(binding.ivFilter)
                }

                // The old listener is removed before isChecked is set, so restoring the bound
                // state on a recycled view does not fire the previous item's callback.
                binding.cbCheck.setOnCheckedChangeListener(null)
                binding.cbCheck.isChecked = checked
                // The callback receives the inverse of the bound checked attribute, not the view's
                // isChecked argument.
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked -> onFilterCheckChanged(filter, buttonView, isChecked) }
                // A card tap sets the checkbox to the inverse of checked, which fires the listener
                // above and so goes through the same callback.
                binding.card.setOnClickListener { onFilterCardClicked(binding, filter) }

                binding.ivCustomMask.visibility = if (filter.isUserCustomFilter) View.VISIBLE else View.GONE
            }
            is OnlineFilter -> (filter as OnlineFilter).let { filter ->
                binding.tvTitle.text = filter.title
                binding.ivPro.visibility = if (filter.isProFilter) View.VISIBLE else View.GONE

                val idRes = R.drawable.ic_common_defaut_placeholder
                // The cached cover is used only when both the bitmap and its key are present.
                // Otherwise the filter is downloaded if needed and its thumbnail URL is loaded.
                if (thumbnail != null && thumbnailKey != null) {
                    FilterImageStore.loadCover(
                        filter,
                        idRes, binding.ivFilter,
                        thumbnail!!, thumbnailKey!!
                    )
                } else {
                    FilterImageStore.downloadFilterIfNeeded(binding.root.context, filter)
                    Glide.with(binding.root.context)
                        .load(filter.afterFilterThumbnailUrl)
                        .g0(idRes)
                        .n(idRes)
                        .r0(false)
                        .diskCacheStrategy(DiskCacheStrategy.a)
                        .d()
                        .into(binding.ivFilter)
                }
                binding.cbCheck.setOnCheckedChangeListener(null)
                binding.cbCheck.isChecked = checked
                binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked -> onOnlineCheckChanged(filter, buttonView, isChecked) }
                binding.card.setOnClickListener { onOnlineCardClicked(binding, filter) }
            }
            else -> Unit
        }

        // A selected item shows the check icon and dims its image to 0.2 alpha, and a root tap
        // reports onFilterSelected. Outside select mode, the icon is hidden, alpha goes back to 1
        // and a root tap reports onFilterClicked.
        if (selectMode) {
            binding.ivSelected.visibility = if (selected) View.VISIBLE else View.GONE
            binding.ivFilter.alpha = if (selected) 0.2f else 1f
            binding.root.setOnClickListener { onFilterEditClicked() }
        } else {
            binding.ivSelected.visibility = View.GONE
            binding.ivFilter.alpha = 1f
            binding.root.setOnClickListener { onFilterSelectClicked() }
        }
    }

    private fun onFilterCheckChanged(filter: Filter, buttonView: CompoundButton, isChecked: Boolean) {
        callback?.onFilterChecked(filter, !checked)
    }

    private fun onFilterCardClicked(binding: ItemFilterBinding, filter: Filter) {
        binding.cbCheck.isChecked = !checked
    }

    private fun onOnlineCheckChanged(filter: OnlineFilter, buttonView: CompoundButton, isChecked: Boolean) {
        callback?.onFilterChecked(filter, !checked)
    }

    private fun onOnlineCardClicked(binding: ItemFilterBinding, filter: OnlineFilter) {
        binding.cbCheck.isChecked = !checked
    }

    private fun onFilterEditClicked() {
        // The filter attribute must be set before the root is tapped, or the !! throws.
        callback?.onFilterSelected(filter!!)
    }

    private fun onFilterSelectClicked() {
        callback?.onFilterClicked(filter!!)
    }

    override fun getDefaultLayout(): Int = R.layout.item_filter
}
