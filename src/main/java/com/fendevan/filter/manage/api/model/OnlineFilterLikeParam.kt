/*
 * Single-flag payload carrying a like state, false unless set.
 */
package com.fendevan.filter.manage.api.model

import androidx.annotation.Keep

@Keep
data class OnlineFilterLikeParam(
    val like: Boolean = false
)
