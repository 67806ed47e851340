/*
 * Epoxy model that binds one template card. It sets the cover's width:height ratio, loads the
 * cover image or a placeholder, and shows the page count, pro badge and type badge. Taps on the
 * cover area go to clickListener. The caller sets the fields before binding, and bindViewBinding
 * reads them again on every bind. The cover view's tag records which uri is loaded, so rebinding
 * with the same uri skips the reload.
 */
package com.fendevan.template.ui

import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.ImageToImageUiEffect
import com.bumptech.glide.Glide
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.google.android.flexbox.FlexboxLayoutManager

abstract class TemplateItemModel : ViewBindingEpoxyModel<ImageToImageUiEffect>() {
    /**
     * lateinit: it must be assigned before a bound card is tapped, or the tap throws.
     */
    lateinit var clickListener: (View) -> Unit
    var coverUri: Uri? = null
    var pageCount = 0
    var showPro = false
    var showType = false
    var coverRatioWidth = 1
    var coverRatioHeight = 1
    /**
     * The default 4 hides the type badge, and any value other than 1 or 2 gets the generic
     * placeholder.
     */
    var placeholderType = 4 // 1.video 2.audio 5.ai

    override fun ImageToImageUiEffect.bindViewBinding() {
        (ivCover.layoutParams as ConstraintLayout.LayoutParams?)?.dimensionRatio = "$coverRatioWidth:$coverRatioHeight"
        (clContainer.layoutParams as? FlexboxLayoutManager.LayoutParams)?.width = coverRatioWidth
        (clContainer.layoutParams as? FlexboxLayoutManager.LayoutParams)?.height = coverRatioHeight

        // 根据文件路径加载图片
        if (coverUri == null) {
            // Clearing the tag makes the next non-null uri load again, even if it matches the uri
            // shown before the placeholder.
            ivCover.tag = null
            when (placeholderType) {
                1 -> ivCover.setImageResource(R.drawable.template_video_placeholder_bg)
                2 -> ivCover.setImageResource(R.drawable.template_music_placeholder_bg)
                else -> ivCover.setImageResource(R.drawable.template_placeholder_bg)
            }
        } else {
            // A recycled view that already shows this uri skips a second Glide request.
            if (ivCover.tag != coverUri) {
                Glide.with(ivCover).load(coverUri)
                    .override(coverRatioWidth, coverRatioHeight)
                    .g0(R.drawable.template_placeholder_bg)
                    .n(R.drawable.template_placeholder_bg)
                    .d()
                    .into(ivCover)
                ivCover.tag = coverUri
            }
        }

        // 页数
        tvPageCount.text = pageCount.toString()
        // The badge appears only for two or more pages; 0 or 1 hides it.
        clPageCount.isVisible = pageCount > 1

        coverClickArea.setOnClickListener {
            clickListener.invoke(ivCover)
        }

        // pro
        ivPro.isVisible = showPro

        // type
        when {
            // Order matters: showType wins over placeholderType, so showType with type 4 still
            // shows the AI icon, while 1 or 2 without showType show the video icon.
            showType || placeholderType == 5 -> {
                ivType.isVisible = true
                ivType.setImageResource(R.drawable.template_item_ai)
            }
            placeholderType == 4 -> {
                ivType.isVisible = false
            }
            else -> {
                ivType.isVisible = true
                ivType.setImageResource(R.drawable.template_item_video)
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_template
}
