/*
 * Prepares a share QR code for a filter. It looks up the filter's online record by server id and
 * logs a share event with that record as JSON. It then reuses the cached bitmap or starts QR
 * generation, whose result arrives through ShareResultCallback.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.Filter
import com.fendevan.common.component.utils.ShareCreateUtils
import tracking.FilterJsonHelper

internal suspend fun ManageAlbumViewModel.shareOnlineFilterJob(filter: Filter) {
    // Null when no online record matches, so the event carries no JSON.
    val onlineFilter = onlineFilterDao.getOnlineFilterByUniqueId(filter.serverFilterId)
    eventTracker.trackEvent(
        "Filter", "Share",
        onlineFilter?.let { FilterJsonHelper.toJson(it) }
    )

    // Reuse the cached QR code bitmap when it was created for this filter
    if (coverBitmap != null && selectedAlbumUuid == filter.filterUUID) {
        setState {
            copy(bitmap = Success(coverBitmap!!))
        }
    } else {
        ShareCreateUtils.createShareQRCode(
            context, shareArgumentFor(
                onlineFilter,
                filter
            ), ShareResultCallback(this, filter)
        )?.trackDisposable()
    }
}
