/*
 * Connects image loading to the preview view model. A failure becomes a Fail state. A loaded
 * bitmap is stored on the model first and then posted as Success.
 */
package com.fendevan.template.ui.preview

import android.graphics.Bitmap
import image.BitmapLoadCallback
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success

internal class BitmapLoadListener(private val model: TemplatePreviewViewModel) : BitmapLoadCallback {
    override fun onError(throwable: Throwable) {
        model.postStateUpdate { copy(previewBitmap = Fail(throwable)) }
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        model.setPreviewBitmap(bitmap)
        model.postStateUpdate { copy(previewBitmap = Success(bitmap)) }
    }
}
