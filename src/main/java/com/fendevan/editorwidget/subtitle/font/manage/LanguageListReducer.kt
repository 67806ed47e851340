/*
 * Reducer that stores the language list held in an ObjectRef and marks languageRequest as
 * Success(true).
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.font.FontLanguage
import kotlin.jvm.internal.Ref

class LanguageListReducer(
    private val languageList: Ref.ObjectRef<List<FontLanguage?>?>
) : Function1<FontsManageViewState, FontsManageViewState> {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        // element is read when the reducer runs, not when it is built.
        return state.copy(languageList = languageList.element, languageRequest = Success(true))
    }

}
