/*
 * Wraps a versioned list of subtitle template groups with an initial tab index.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

@Keep
data class SubtitleTemplateListData(
    val version: Int,
    val list: List<SubtitleTemplateList>,
    val initialTabIndex: Int,
)
