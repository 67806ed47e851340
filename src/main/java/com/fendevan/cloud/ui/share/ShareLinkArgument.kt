/*
 * Parcelable fragment argument carrying the project whose share link is shown.
 */
package com.fendevan.cloud.ui.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareLinkArgument(
    val projectId: String
) : Parcelable
