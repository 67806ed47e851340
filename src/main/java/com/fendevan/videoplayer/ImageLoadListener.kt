/*
 * Tracks the bitmap keys still being preloaded for a GLVideoPlayer and strikes each one off as the
 * image loader reports it loaded. Once none remain, it signals the player.
 */
package com.fendevan.videoplayer

import android.graphics.Bitmap
import app.bitmapcache.CacheBitmapKey
import app.bitmapcache.ImageLoader
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

class ImageLoadListener (
        private val imageList: CopyOnWriteArrayList<CacheBitmapKey>,
        private val player: GLVideoPlayer
) : ImageLoader.Callback {

    override fun onImageLoaded(key: CacheBitmapKey, cb: Bitmap) {
        Logger.info("onLoaded $key")
        // Removes every entry equal to the loaded key, so duplicate entries clear together. A key
        // that is not in the list leaves it unchanged.
        imageList.removeAll { isSameKey(key, it) }
        Logger.info("onLoaded imageList ${imageList.size}")
        if (imageList.isEmpty()) {
            ImageLoader.getInstance().removeListener(this)
            player.imagePreloadFinish.set(true)
            val pendingList = player.pendingPreloadList
            // A null pending list counts as empty. The completion callback fires only when no
            // further preload batch is queued.
            if ((pendingList?.size ?: 0) == 0) {
                player.preloadListener?.onCompleted()
                player.handler.removeCallbacksAndMessages(null)
            }

        }
    }

    private fun isSameKey(key: CacheBitmapKey, other: CacheBitmapKey): Boolean {
        return other == key
    }
}
