/*
 * Returns a cold flow that saves the bitmap for the album when collected and emits the saver's
 * result.
 */
package com.fendevan.filter.manage.ui.create.manage

import android.graphics.Bitmap
import com.fendevan.videogenerator.filter.util.BitmapSaver
import kotlinx.coroutines.flow.flow

internal fun ManageAlbumViewModel.createAlbumCover(albumUUID: String, bitmap: Bitmap) = flow {
    emit(BitmapSaver.save(albumUUID, bitmap, context))
}
