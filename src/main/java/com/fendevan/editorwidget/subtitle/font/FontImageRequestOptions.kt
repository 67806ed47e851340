package com.fendevan.editorwidget.subtitle.font

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options of a font's preview image: the picture is kept on disk, and decoded with its alpha
 * channel so the glyphs stay sharp over any background.
 */
class FontImageRequestOptions : RequestOptions() {
    init {
        diskCacheStrategy(DiskCacheStrategy.ALL)
        format(DecodeFormat.PREFER_ARGB_8888)
    }
}
