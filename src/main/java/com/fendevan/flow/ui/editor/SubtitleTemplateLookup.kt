/*
 * Finds the template stack container in a draft whose MD5 matches the subtitle's templateMd5,
 * using the view model's domainHelper.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer

internal class SubtitleTemplateLookup(
    private val viewModel: FlowEditorViewModel,
    private val subtitle: BaseVideoSubtitleDrawable
) : (Draft?) -> SubtitleTemplateStackContainer? {

    override fun invoke(draft: Draft?): SubtitleTemplateStackContainer? {
        // The cast requires the subtitle to be a BaseSubtitleTemplateContainer, and any other
        // subtitle throws ClassCastException here.
        return viewModel.domainHelper
            .findStackContainerByMd5(draft, (subtitle as BaseSubtitleTemplateContainer).templateMd5)
    }
}
