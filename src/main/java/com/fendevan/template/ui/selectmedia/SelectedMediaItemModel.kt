/*
 * An Epoxy model for one slot in the selected-media strip. It shows a duration, selection and
 * cutout flags, a thumbnail and an index badge. The owner sets the fields and both listeners, and
 * onBind applies them. Views get recycled, so the thumbnail's view tag remembers the last loaded
 * path to skip reloads.
 */
package com.fendevan.template.ui.selectmedia

import android.graphics.Color
import android.net.Uri
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.template.binding.SelectedMediaItemBinding
import media.FileUtils
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawableOrPlaceholder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.vlog.base.extensions.dpToPxInt
import java.io.File

abstract class SelectedMediaItemModel :
    ViewBindingEpoxyModelWithHolder<SelectedMediaItemBinding>() {

    lateinit var duration: String

    /**
     * 被选中
     */
    var selected: Boolean = false

    /**
     * 索引
     */
    var index: Int = 0

    /**
     * 选中的Item索引
     */
    var selectedPosition = -1

    var showCutout = false

    var thumbnailPath: String? = null
    var thumbnailOptions: Map<Int, Any>? = null

    /**
     * Both must be set before binding, because onBind wires them unconditionally and an unset
     * lateinit throws.
     */
    lateinit var deleteListener: () -> Unit
    lateinit var clickListener: () -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.template_item_selected_media
    }

    override fun SelectedMediaItemBinding.onBind() {
        tvDuration.text = duration
        item.isSelected = selected
        ivCutout.isVisible = showCutout

        // An empty slot clears any pending Glide load and the tag, so a recycled view neither
        // shows a stale image nor skips a later load of that path.
        if (thumbnailPath == null) {
            flDelete.isVisible = false
            Glide.with(ivThumbnail).clear(ivThumbnail)
            ivThumbnail.setImageResource(R.drawable.template_selected_media_item_bg)
            tvDuration.setTextColor(Color.parseColor("#ffffff"))
            ivThumbnail.setTag(ivThumbnail.id, null)
        } else {
            flDelete.isVisible = true
            val path = thumbnailPath!!
            // The tag matches only when this same path was loaded last, so the image is already
            // showing.
            if (path != ivThumbnail.getTag(ivThumbnail.id)) {
                // SVGs load through DrawableCacheKey with thumbnailOptions, animated images load
                // plainly, and others get 4dp rounded corners.
                if (FileUtils.isSvgFile(path)) {
                    Glide.with(ivThumbnail).loadDrawableOrPlaceholder()
                        .load(DrawableCacheKey(path, thumbnailOptions)).centerCrop()
                        .into(ivThumbnail)
                } else if (FileUtils.isAnimatedImage(path)) {
                    Glide.with(ivThumbnail).load(Uri.fromFile(File(path)))
                        .into(ivThumbnail)
                } else {
                    // 默认Glide加载
                    Glide.with(ivThumbnail).load(Uri.fromFile(File(path)))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dpToPxInt())))
                        .into(ivThumbnail)
                }
                ivThumbnail.setTag(ivThumbnail.id, path)
            }
            tvDuration.setTextColor(Color.parseColor("#ffffff"))
        }

        flDelete.setOnClickListener { deleteListener() }
        item.setOnClickListener { clickListener() }
        // A value of -1 means there is no selection position, so only the number is shown.
        if (selectedPosition == -1) {
            tvIndex.setIndex(index.toString())
        } else {
            tvIndex.setIndexAndColor(index.toString(), selectedPosition)
        }
    }
}
