/*
 * Loads image files into ImageViews through Glide. SVG paths go through a DrawableCacheKey request
 * built by loadDrawableOrPlaceholder, and all other paths are passed to Glide directly. loadImage
 * rounds corners by 8 dp, while loadResizedImage fixes the size, center-crops and shows
 * ai_placeholder_bg while loading and on error.
 */
package com.fendevan.ai.utils

import android.widget.ImageView
import app.ext.dpToPixelsInt
import app.glide.drawable.DrawableCacheKey
import app.glide.drawable.loadDrawableOrPlaceholder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendevan.ai.R
import com.fendevan.core.util.StoragePathUtils

object ImageLoader {
    fun loadImage(filePath: String, imageView: ImageView) {
        if (StoragePathUtils.isSvgFile(filePath)) {
            Glide.with(imageView).loadDrawableOrPlaceholder()
                .load(DrawableCacheKey(filePath).apply {
                    enabled = true
                })
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .into(imageView)
        } else {
            // DATA puts only the unmodified source on disk, so the rounded-corner result is
            // rebuilt from that data rather than read back as a transformed image.
            Glide.with(imageView)
                .load(filePath)
                .transform(RoundedCorners(8.dpToPixelsInt()))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
                .into(imageView)
        }
    }

    /**
     * override sets the target size, and centerCrop scales the image to fill it and crops the
     * overflow. For example, a 400x200 source at 100x100 scales to 200x100, and 50 px are cut from
     * each side.
     */
    fun loadResizedImage(filePath: String, imageView: ImageView, width: Int, height: Int) {
        if (StoragePathUtils.isSvgFile(filePath)) {
            Glide.with(imageView).loadDrawableOrPlaceholder()
                .load(DrawableCacheKey(filePath).apply {
                    enabled = true
                })
                .override(width, height)
                .placeholder(R.drawable.ai_placeholder_bg)
                .error(R.drawable.ai_placeholder_bg)
                .centerCrop()
                .into(imageView)
        } else {
            Glide.with(imageView).load(filePath)
                .override(width, height)
                .placeholder(R.drawable.ai_placeholder_bg)
                .error(R.drawable.ai_placeholder_bg)
                .centerCrop()
                .into(imageView)
        }
    }
}
