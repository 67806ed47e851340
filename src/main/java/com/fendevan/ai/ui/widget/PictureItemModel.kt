/*
 * Binds one picture option in a RecyclerView list: the leading margin, cover size, frame selection
 * and title opacity follow the selection flag, Glide loads the image from imageUrl, and clicks go
 * to clickListener. Every bind rewrites these properties, so recycled views match the current
 * model.
 */
package com.fendevan.ai.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CoverTitleBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.ext.dpToPixelsInt

/**
 * 图片类型选项
 */
@EpoxyModelClass
abstract class PictureItemModel : ViewBindingEpoxyModel<CoverTitleBinding>() {

    companion object {
        private const val COVER_MARGIN = 12
        private const val SIZE_SELECTED = 68
        /**
         * Sizes are in dp, and selected covers shrink from 72 to 68.
         */
        private const val SIZE_UNSELECTED = 72
    }

    @EpoxyAttribute
    var leadingMargin: Int = 0

    @EpoxyAttribute
    var isItemSelected: Boolean = false

    @EpoxyAttribute
    var clickListener: NoArgFunction<Unit>? = null

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var imageUrl: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.ai_view_picture_item
    }

    override fun bindViewBinding(binding: CoverTitleBinding) {
        binding.root.let {
            // Any non-zero leadingMargin gives the same 12 dp margin; the cast requires the root
            // to be laid out directly by a RecyclerView.
            val lm = if (leadingMargin == 0) 0 else COVER_MARGIN.dpToPixelsInt()
            (it.layoutParams as RecyclerView.LayoutParams).setMargins(lm, 0, 0, 0)
        }

        val coverSize = if (isItemSelected) SIZE_SELECTED.dpToPixelsInt() else SIZE_UNSELECTED.dpToPixelsInt()
        binding.cardCover.let {
            it.layoutParams = it.layoutParams.apply {
                width = coverSize
                height = coverSize
            }
        }

        binding.coverFrame.isSelected = isItemSelected

        // Unselected titles are dimmed to 30% opacity.
        binding.titleText.alpha = if (isItemSelected) 1.0f else 0.3f
        binding.titleText.text = title

        // Caches both source and transformed images on disk and keeps the memory cache enabled.
        Glide.with(binding.root.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .into(binding.coverImage)

        binding.root.setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        clickListener?.invoke()
    }
}
