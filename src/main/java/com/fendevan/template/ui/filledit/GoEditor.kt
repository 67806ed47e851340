/*
 * Wraps a draft, its meta and its brief as a UiEffect, and instances with equal fields compare
 * equal.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta

data class GoEditor(val draft: Draft, val draftMeta: DraftMeta, val draftBrief: DraftBrief) : UiEffect()
