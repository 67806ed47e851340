/*
 * Two RequestManager extensions set default options for every later request from that manager:
 * disk cache strategy DATA, memory cache kept on, and a placeholder only when a resource id is
 * given. Both functions have the same body; the second just lets the id be omitted.
 */
package app.glide.drawable

import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun RequestManager.loadDrawable(@DrawableRes resourceId: Int?): RequestManager {
    // A null id leaves the placeholder unset instead of passing null to placeholder().
    return if (resourceId == null) {
        this.applyDefaultRequestOptions(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
        )
    } else {
        this.applyDefaultRequestOptions(
            RequestOptions()
                .placeholder(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
        )
    }
}

fun RequestManager.loadDrawableOrPlaceholder(@DrawableRes resourceId: Int? = null): RequestManager {
    return if (resourceId == null) {
        this.applyDefaultRequestOptions(
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
        )
    } else {
        this.applyDefaultRequestOptions(
            RequestOptions()
                .placeholder(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false)
        )
    }
}
