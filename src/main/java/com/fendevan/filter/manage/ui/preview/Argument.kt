/*
 * Parcelable pair of one online filter and a flag for downloading it automatically.
 */
package com.fendevan.filter.manage.ui.preview

import android.os.Parcelable
import com.fendevan.data.bean.filter.OnlineFilter
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(
    val autoDownload: Boolean,
    val onlineFilter: OnlineFilter,
) : Parcelable
