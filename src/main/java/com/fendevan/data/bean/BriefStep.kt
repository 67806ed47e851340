/*
 * Parcelable record of a draft's pages plus the local ID of its latest page.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BriefStep(
    var latestPageLocalID: String? = null,
    var pages: List<DraftPage>? = null,
) : Parcelable {
    /**
     * Not written to parcels and marked transient, so it comes back null after unparceling.
     */
    @IgnoredOnParcel
    @Transient
    var fileRelativePath: String? = null
}
