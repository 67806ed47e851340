/*
 * Pairs a subtitle template with an optional preview image, priced at the template's price or 0.0
 * when it has none.
 */
package com.fendevan.data.bean

import android.net.Uri
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer

data class SubtitleTemplatePremiumMaterial(
    val textTemplate: SubtitleTemplateStackContainer,
    val previewUri: Uri?
) : PremiumMaterial(textTemplate.templatePrice ?: 0.0)
