/*
 * Passes the QR result back into the view model as bitmap state. An error becomes Fail, and a
 * loaded bitmap is cached under the filter's uuid and published as Success.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.graphics.Bitmap
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.Filter
import image.BitmapLoadCallback

class ShareResultCallback(
    private val model: ManageAlbumViewModel,
    private val filter: Filter
) : BitmapLoadCallback {
    override fun onError(t: Throwable) {
        model.setState {
            copy(bitmap = Fail(t))
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        // Storing both values lets shareOnlineFilterJob reuse this bitmap for the same filter.
        model.coverBitmap = bitmap
        model.selectedAlbumUuid = filter.filterUUID
        model.setState {
            copy(bitmap = Success(bitmap))
        }
    }
}
