/*
 * Holds one group of subtitle text templates with its name map, layout mode, identity name and
 * preview size.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep
import com.fendevan.data.bean.NameMap

@Keep
data class SubtitleTemplateList(
    val nameMap: NameMap,
    val items: List<TextTemplate>,
    val layoutMode: Int,
    val identityName: String,
    val previewWidth: Int? = 1,
    val previewHeight: Int? = 1,
)
