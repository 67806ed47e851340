/*
 * Reducer that wraps a parsed font result in Success as importFontsRequest and copies every other
 * state field unchanged.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.font.FontHelper

internal class RefreshImportFontsStateUpdate(private val parseFontsResult: FontHelper.FontBounds) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(importFontsRequest = Success(parseFontsResult))
    }
}
