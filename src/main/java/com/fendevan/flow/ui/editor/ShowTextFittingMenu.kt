/*
 * Action carrying a height, text lines and a TemplateSubtitle; postDraftPage keeps the false
 * default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle

data class ShowTextFittingMenu(
    val height: Float,
    val textList: List<CharSequence>,
    val subtitle: TemplateSubtitle
) : EditorFlowAction()
