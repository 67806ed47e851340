/*
 * Renders one selectable footage thumbnail in a share list: SVG paths load through a keyed
 * drawable loader and other paths load straight through Glide, then duration, selection state and
 * taps are bound.
 */
package com.fendevan.common.ui.project.share.select

import android.view.View
import app.binding2.FootageItemBinding
import app.callback.NoArgFunction
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.fendevan.common.R
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.glide.drawable.DrawableCacheKey
import imageloader.loadDrawable

abstract class ShareFootageModel : ViewBindingEpoxyModel<FootageItemBinding>() {

    @EpoxyAttribute
    lateinit var footage: Footage

    @EpoxyAttribute
    lateinit var clickListener: NoArgFunction<Unit>

    override fun getDefaultLayout(): Int = R.layout.item_project_share_footage

    override fun bindViewBinding(binding: FootageItemBinding) {
        // The path is force-unwrapped in this branch, so footage judged an SVG must carry a
        // non-null path.
        if (StoragePathUtils.isSvgFile(footage.path)) {
            loadDrawable(Glide.with(binding.ivFootage))
                .load(DrawableCacheKey(footage.path!!, footage.fileSecretKey))
                .e().into(binding.ivFootage)
        } else {
            Glide.with(binding.ivFootage)
                .load(footage.path)
                .e().into(binding.ivFootage)
        }
        // Duration text is set either way, but only videos show it.
        binding.tvDuration.visibility = if (footage.isVideo) View.VISIBLE else View.GONE
        binding.tvDuration.text = footage.duration
        binding.cbSelect.isCountable = false
        binding.cbSelect.isChecked = footage.isSelected
        // Only clickArea forwards taps, while the checkbox state is reset from footage.isSelected
        // on each bind.
        binding.clickArea.setOnClickListener {
            clickListener.invoke()
        }
    }
}
