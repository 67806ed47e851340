/*
 * Glide target that posts ShowFilterMenu with the loaded bitmap and the component's current filter
 * once the bitmap is ready.
 */
package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class RequestUpdateFilterTarget(
    private val viewModel: FlowEditorViewModel,
    private val component: EditorComponent
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Precondition: component must be a VideoSlice, or this cast throws ClassCastException.
        val filter = (component as VideoSlice).filter
        viewModel.postUiEffect(ShowFilterMenu(filter, resource))
    }
}
