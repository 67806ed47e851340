/*
 * Glide target that, once a bitmap has loaded, takes the bound component's filter and posts a
 * ShowFilterMenuEvent carrying that filter and the bitmap through the view model.
 */
package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class FilterBitmapTarget internal constructor(
    private val model: FlowEditorViewModel,
    private val component: EditorComponent
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The cast throws ClassCastException unless the component is a VideoSlice.
        val filter = (component as VideoSlice).filter
        model.postUiEffect(ShowFilterMenuEvent(filter, resource))
    }
}
