package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.model.LocalTemplate

/**
 * localTemplate is null when the parse produced only a draft brief.
 */
data class TemplateParseResult(
    val draftBrief: DraftBrief,
    val localTemplate: LocalTemplate?,
    // True when a plain template file (not one packed in an image) produced the draft.
    val newTemplate: Boolean = false
)
