/*
 * Binds one upload tile with two looks. An empty photoPath shows the add icon and hides the
 * thumbnail and remove icon. Any other path loads into the thumbnail through Glide and shows the
 * remove icon. In both looks a tap on the root calls clickListener when it is set.
 */
package com.fendevan.common.ui.feedback

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.fendevan.common.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.ui.binding.UploadControlsBinding

@EpoxyModelClass
abstract class UploadPhotoModel: ViewBindingEpoxyModelWithHolder<UploadControlsBinding>() {

    @EpoxyAttribute
    var clickListener : (() -> Unit)? = null
    @EpoxyAttribute
    var photoPath : String = ""

    private fun onAddClick(view: View) {
        clickListener?.invoke()
    }

    private fun onPhotoClick(view: View) {
        clickListener?.invoke()
    }

    override fun UploadControlsBinding.onBind() {
        // TextUtils.isEmpty returns true for both null and empty text, so either one selects the
        // add look.
        if (TextUtils.isEmpty(photoPath)) {
            ivAdd.visibility = View.VISIBLE
            ivUploadPhoto.visibility = View.GONE
            ivRemove.visibility = View.GONE
            // The listener is set again on each bind, because a recycled view may still hold the
            // listener from the other look.
            root.setOnClickListener { view ->
                onAddClick(view)
            }
        } else {
            ivAdd.visibility = View.GONE
            ivUploadPhoto.visibility = View.VISIBLE
            ivRemove.visibility = View.VISIBLE
            // Glide is bound to the root view's context, so the load follows that context's
            // lifecycle.
            Glide.with(root.context)
                .load(photoPath)
                .into(ivUploadPhoto)
            root.setOnClickListener { view ->
                onPhotoClick(view)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_upload_photo

}
