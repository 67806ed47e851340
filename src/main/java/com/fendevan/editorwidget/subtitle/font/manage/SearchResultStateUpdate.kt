/*
 * Reducer that completes a search: searchRequest becomes Success, and the found fonts go into
 * searchSubtitleFonts.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Success
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

internal class SearchResultStateUpdate(private val searchFonts: List<SubtitleFontsItem>) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(
            searchRequest = Success(""),
            searchSubtitleFonts = searchFonts
        )
    }
}
