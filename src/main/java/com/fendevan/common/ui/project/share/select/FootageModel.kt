/*
 * Epoxy model that binds one Footage to a checkable media cell. It loads the thumbnail with Glide,
 * shows the duration label only for videos, and sends cell taps to clickListener. Both attributes
 * are lateinit, so both must be set before binding.
 */
package com.fendevan.common.ui.project.share.select

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.CheckableMediaItemBinding
import media.FileUtils
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawableOrPlaceholder

@EpoxyModelClass
abstract class FootageModel : ViewBindingEpoxyModelWithHolder<CheckableMediaItemBinding>() {
    @EpoxyAttribute
    lateinit var footage: Footage
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    override fun CheckableMediaItemBinding.onBind() {
        // Files with a secret key are loaded through a model that carries the key
        if (FileUtils.isSvgFile(footage.path)) {
            // When FileUtils reports an SVG path, the path and fileSecretKey go together into a
            // DrawableCacheKey, and the !! throws if path is null.
            Glide.with(ivIcon).loadDrawableOrPlaceholder().load(DrawableCacheKey(footage.path!!, footage.fileSecretKey))
                .centerCrop().into(ivIcon)
        } else {
            Glide.with(ivIcon).load(footage.path)
                .centerCrop().into(ivIcon)
        }
        tvDuration.visibility = if (footage.isVideo) View.VISIBLE else View.GONE
        tvDuration.text = footage.duration
        checkView.setCountable(false)
        checkView.setChecked(footage.isSelected)
        // The listener takes no arguments, so the caller's lambda must itself capture which
        // footage was tapped.
        container.setOnClickListener {
            clickListener()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_project_share_footage
}
