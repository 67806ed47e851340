/*
 * Epoxy list item that loads one picture from imageUrl with Glide, crops it to a circle and shows
 * it in the item's image view; Epoxy generates the concrete subclass from this abstract class.
 */
package com.fendevan.editorwidget.replacecolor

import app.editor.binding.ReplacePictureItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import app.imageloader.transform.CircleCropTransform

@EpoxyModelClass
abstract class ReplacePictureModel : ViewBindingEpoxyModel<ReplacePictureItemBinding>() {

    /**
     * Declared as an Epoxy attribute, so a new URL makes the model unequal to its old version and
     * the item is bound again.
     */
    @EpoxyAttribute
    var imageUrl: String = ""

    /**
     * Each bind starts a fresh Glide request into the same view, which replaces any earlier load
     * on that view.
     */
    override fun bindViewBinding(binding: ReplacePictureItemBinding) {
        Glide.with(binding.root.context)
            .load(imageUrl)
            .transform(CircleCropTransform())
            .into(binding.pictureImage)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.editor_replace_picture_item
    }
}
