package com.fendevan.template.component.domain

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief

/**
 * All defaults describe a clean result. draftBrief and drafts stay null unless they are attached.
 */
data class CheckTemplateResult(
    val hasUnofficialMaterial: Boolean = false,
    val unofficialMaterialScores: Map<String, Int> = emptyMap(),
    val totalUnofficialMaterialScore: Int = 0,
    val videoCountScores: Int = 0,
    val summedVideoDurationSec: Float = 0f,
    val draftBrief: DraftBrief? = null,
    val drafts: List<Draft>? = null,
) {
    /** Unofficial (non-library) material goes with the upload as external assets, with its score. */
    val hasExternalAssets: Boolean get() = hasUnofficialMaterial
    val score: Int get() = totalUnofficialMaterialScore
    /** The market takes no template with unofficial material. */
    val isAllowPublishToMarket: Boolean get() = !hasUnofficialMaterial
    /** Only a template whose drafts were loaded can be opened for editing. */
    val isCanEdit: Boolean get() = !drafts.isNullOrEmpty()
}
