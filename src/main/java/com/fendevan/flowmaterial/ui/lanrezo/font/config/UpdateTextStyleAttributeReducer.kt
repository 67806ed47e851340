/*
 * Reducer that swaps in the given fontAttribute whole and leaves every other field of the state
 * unchanged.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute

class UpdateTextStyleAttributeReducer(
    private val fontAttribute: SubTitleFontAttribute
) :
    Function1<FontPresetsViewState, FontPresetsViewState> {

    override fun invoke(state: FontPresetsViewState): FontPresetsViewState {

        return state.copy(
            fontAttribute = fontAttribute
        )
    }
}
