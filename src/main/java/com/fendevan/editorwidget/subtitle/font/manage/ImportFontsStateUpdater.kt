/*
 * Marks the font import request as in progress by setting it to Loading.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Loading

internal object ImportFontsStateUpdater : (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        importFontsRequest = Loading()
    )
}
