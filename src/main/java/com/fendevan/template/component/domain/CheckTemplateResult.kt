package com.fendevan.template.component.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief

/**
 * All defaults describe a clean result. draftBrief and drafts stay null unless they are attached.
 */
data class CheckTemplateResult(
    val containsUnofficialMaterial: Boolean = false,
    val unofficialMaterialScore: Map<String, Int> = emptyMap(),
    val riskScore: Int = 0,
    private val totalScore: Int = 0,
    private val duration: Float = 0f,
    val draftBrief: DraftBrief? = null,
    val drafts: List<Draft>? = null,
)
