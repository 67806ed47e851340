/*
 * A UI effect value bundling one draft with its brief and its meta.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta

data class GoExport(
    val draftBrief: DraftBrief,
    val draftMeta: DraftMeta,
    val draft: Draft,
) : UiEffect()
