/*
 * Epoxy model that shows one MediaResource in a MediaGrid view, using state the controller sets
 * before binding. bindViewBinding connects the grid's check and thumbnail clicks to the listeners.
 * It then pre-binds with a thumbnail width derived from the parent grid and applies the media,
 * check and selection state. The thumbnail is the only view reported for preloading.
 */
package com.fendevan.flowmaterial.ui.manage.detail.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import application.BaseApplication
import app.binding3.MediaGridBinding
import com.bumptech.glide.RequestManager
import com.fendevan.flowmaterial.R
import com.fendevan.mediaselector.R as MediaSelectorR
import com.fendevan.mediaselector.internal.entity.MediaResource
import com.fendevan.mediaselector.internal.ui.widget.CheckView
import com.fendevan.mediaselector.internal.ui.widget.MediaGrid
import com.fendevan.vlog.base.epoxy.PreloadViewBindingEpoxyModel
import viewutils.findParentRecyclerView

abstract class MaterialStockItemModel :
    PreloadViewBindingEpoxyModel<MediaGridBinding>() {
    var checked = false
    var checkEnabled = false
    var thumbnailClickListener: (() -> Unit)? = null
    var selectionMode = false
    lateinit var media: MediaResource
    /**
     * Must be set before binding, because a check-view click invokes it without a null check.
     */
    lateinit var clickListener: () -> Unit

    /**
     * Zero means not yet computed; each model instance keeps its own cached width.
     */
    private var cachedItemWidth: Int = 0

    // Computed once: 70% of a single grid column's width, based on the parent grid's span count.
    private fun computeItemWidth(
        ivThumbnail: View,
        context: Context
    ): Int {
        val cachedWidth = cachedItemWidth
        if (cachedWidth != 0) return cachedWidth
        // Returns 0 without caching when no parent RecyclerView or layout manager is found yet, so
        // a later bind tries again.
        val recyclerView = ivThumbnail.findParentRecyclerView() ?: return 0
        val layoutManager = recyclerView.layoutManager ?: return 0
        // The parent must use a GridLayoutManager, or this cast throws.
        val spanCount = (layoutManager as GridLayoutManager).spanCount
        val width =
            context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(
                MediaSelectorR.dimen.media_grid_spacing
            ) * (spanCount - 1)
        // Example: on a 1080 px screen with 3 spans and 4 px spacing, 1080 - 8 = 1072, 1072 / 3 =
        // 357 in integer division, and 357 * 0.7 = 249.9, which becomes 249.
        cachedItemWidth = (width / spanCount * 0.7f).toInt()
        return cachedItemWidth
    }

    override fun bindViewBinding(binding: MediaGridBinding, requestManager: RequestManager): Unit = with(binding) {
        root.setOnMediaGridClickListener(
            object : MediaGrid.OnMediaGridClickListener {
                override fun onCheckViewClick(checkView: CheckView, item: MediaResource) {
                    clickListener.invoke()
                }

                override fun onThumbnailClick(thumbnail: ImageView, item: MediaResource) {
                    thumbnailClickListener?.invoke()
                }
            }
        )
        // Pre-binds with the computed width and checkEnabled before the media and state below are
        // applied.
        root.preBind(
            MediaGrid.BindInfo(
                computeItemWidth(
                    root,
                    BaseApplication.getApplication()
                ),
                null,
                false,
                checkEnabled,
                true
            )
        )
        root.bindMedia(media, requestManager)
        root.setCheckEnabled(checkEnabled)
        root.setChecked(checked)
        root.setSelectionMode(selectionMode)
    }

    override fun getPreloadViews(binding: MediaGridBinding): List<View> = with(binding) {
        return listOf(root.getThumbnail())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.material_item_stock
    }
}
