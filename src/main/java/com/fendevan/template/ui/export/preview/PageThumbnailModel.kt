/*
 * Epoxy item that loads a page image from its file path into the item's image view with Glide, so
 * that an edited page shows fresh.
 */
package com.fendevan.template.ui.export.preview

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.template.binding.ThumbnailBinding
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.bumptech.glide.signature.ObjectKey
import java.io.File

@EpoxyModelClass(layout = R.layout.item_page_thumbnail)
abstract class PageThumbnailModel : ViewBindingEpoxyModelWithHolder<ThumbnailBinding>() {

    @EpoxyAttribute
    var pagePath: String = ""

    override fun ThumbnailBinding.onBind() {
        val file = File(pagePath)
        // 以修改时间作为缓存签名，文件更新后重新加载
        val key = "${pagePath}_${file.lastModified()}"
        // The disk cache is off, so only memory-cache entries are reused, and the signature keeps
        // those entries apart per path and modification time.
        Glide.with(ivThumbnail).load(file).diskCacheStrategy(
            DiskCacheStrategy.NONE
        )
            .signature(ObjectKey(key))
            .into(ivThumbnail)

    }

    override fun getDefaultLayout(): Int = R.layout.item_page_thumbnail

}
