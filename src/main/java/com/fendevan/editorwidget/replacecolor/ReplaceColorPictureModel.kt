/*
 * Epoxy list item that loads imageUrl with Glide into pictureImage, cropped to a circle by
 * CircleCropTransform, each time it is bound.
 */
package com.fendevan.editorwidget.replacecolor

import com.bumptech.glide.Glide
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.PictureItemBinding
import app.imageloader.transform.CircleCropTransform

/**
 * 图片块
 */
abstract class ReplaceColorPictureModel :
    ViewBindingEpoxyModelWithHolder<PictureItemBinding>() {

    /**
     * Defaults to empty, so the URL must be set before binding for an image to load.
     */
    var imageUrl: String = ""
    override fun PictureItemBinding.onBind() {
        Glide.with(root.context)
            .load(imageUrl)
            .transform(CircleCropTransform())
            .into(pictureImage)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_picture_item
    }
}
