/*
 * Sets the given brief's draftSource to 1, changing the object in place.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief

/**
 * 设置草稿来源字段。
 */
private suspend fun setDraftSource(brief: DraftBrief) {
    brief.draftSource = 1
}
