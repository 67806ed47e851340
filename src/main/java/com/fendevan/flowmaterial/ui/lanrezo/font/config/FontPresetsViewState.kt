/*
 * Mavericks state for font presets: the chosen subtitle font item, its attributes and a list of UI
 * effects still waiting to be handled.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import com.airbnb.mvrx.MavericksState
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

data class FontPresetsViewState(
    val subtitleFontsItem: SubtitleFontsItem,
    val fontAttribute: SubTitleFontAttribute,
    val pendingUiEffect: List<FontPresetsUiEffect> = emptyList()
) : MavericksState {

    /**
     * Builds the first state from a SelectFontArgument: a null font item throws
     * NullPointerException, and a null attribute becomes a default SubTitleFontAttribute.
     */
    constructor(argument: SelectFontArgument) : this(
        argument.fontSubtitleFontsItem!!,
        argument.subTitleFontAttribute ?: SubTitleFontAttribute()
    )
}
