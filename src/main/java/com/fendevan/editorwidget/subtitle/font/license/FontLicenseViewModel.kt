/*
 * Loads one font's detail for the license screen. The companion factory builds the view model with
 * the app's editor preferences. loadFontDetail runs FontClickHelper's request through execute,
 * which writes each stage of the request into state.
 */
package com.fendevan.editorwidget.subtitle.font.license

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.editorwidget.subtitle.font.FontClickHelper
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.settings.VideoEditorPrefs
import app.core.MediaApplication.getApplication

class FontLicenseViewModel(
    initialState: FontLicenseViewState,
    private val editorPreferences: VideoEditorPrefs
) : UiEffectViewModel<FontLicenseViewState>(initialState) {

    private val fontClickHelper by lazy { FontClickHelper() }

    companion object : MavericksViewModelFactory<FontLicenseViewModel, FontLicenseViewState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: FontLicenseViewState
        ): FontLicenseViewModel {
            val editorPreferences = getApplication().videoEditorPrefs
            return FontLicenseViewModel(state, editorPreferences)
        }
    }

    fun loadFontDetail(uniqueId: String) {
        // async() gives the font once one is available, while fontDetailRequest keeps the
        // Loading/Success/Fail status that the activity switches on.
        fontClickHelper.requestFontDetail(uniqueId).execute { async ->
            copy(
                fontDetail = async(),
                fontDetailRequest = async
            )
        }
    }
}
