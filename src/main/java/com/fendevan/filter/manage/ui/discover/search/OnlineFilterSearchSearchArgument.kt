/*
 * Wraps a single search key string so it can travel as a Parcelable.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnlineFilterSearchSearchArgument(
    val key: String,
) : Parcelable
