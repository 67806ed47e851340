/*
 * Base Epoxy model that shows the image file at path in the binding's image view through Glide,
 * skipping the disk cache.
 */
package com.fendevan.template.ui.export.preview

import binding.AudioSourceReader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.signature.ObjectKey
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import java.io.File

abstract class BasePageThumbnailModel : ViewBindingEpoxyModel<AudioSourceReader>() {

    override fun getDefaultLayout() = R.layout.item_page_thumbnail

    var path: String = ""

    override fun AudioSourceReader.bindViewBinding() {
        val file = File(path)
        // Adding the modification time, as in "/a.png_1700", gives a new key whenever the file is
        // rewritten, so Glide reloads it rather than reusing a cached image.
        val signatureKey = "${path}_${file.lastModified()}"
        Glide.with(image)
            .load(file)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey(signatureKey))
            .into(image)
    }
}
