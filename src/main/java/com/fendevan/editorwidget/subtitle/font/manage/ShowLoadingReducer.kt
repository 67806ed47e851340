/*
 * Reducer that sets fontsRequest to Loading and showLoading from the constructor flag, so a load
 * can start with showLoading false.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Loading

class ShowLoadingReducer(
    private val showLoading: Boolean
) : Function1<FontsManageViewState, FontsManageViewState> {
    override fun invoke(blockState: FontsManageViewState): FontsManageViewState {
        return blockState.copy(fontsRequest = Loading(), showLoading = showLoading)
    }
}
