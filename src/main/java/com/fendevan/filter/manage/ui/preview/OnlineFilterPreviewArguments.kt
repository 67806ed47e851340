/*
 * Parcelable launch arguments for the preview pager: the filter list, the page to open first, and
 * a select-mode flag.
 */
package com.fendevan.filter.manage.ui.preview

import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.filter.OnlineFilter
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OnlineFilterPreviewArguments @JvmOverloads constructor(
    var isSelectMode: Boolean = false,
    var onlineFilterList: List<OnlineFilter> = listOf(),
    var index: Int = 0
) : Parcelable
