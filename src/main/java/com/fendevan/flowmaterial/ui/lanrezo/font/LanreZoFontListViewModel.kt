/*
 * Loads every subtitle font from SubtitleFontManager into one flat list kept in
 * LanreZoFontListViewState, and imports fonts from a file path, reporting the outcome by toast.
 * Construction runs initEffects, then the first load. An import whose result has a positive width
 * runs the same load again, so the list picks up the new fonts.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.permission.ToastHelper
import app.settings.VideoEditorPrefs
import kotlinx.coroutines.launch

class LanreZoFontListViewModel(
    private val context: Context,
    state: LanreZoFontListViewState,
    private val editorPreferences: VideoEditorPrefs
) : UiEffectViewModel<LanreZoFontListViewState>(state) {
    init {
        initEffects()
        loadLanreZoFontList()
    }

    private fun loadLanreZoFontList() {
        // Loading is set before the launch, so a reload after an import shows Loading while
        // lanreZoFontList still holds the earlier fonts.
        setState {
            copy(lanreZoFontListRequest = Loading())
        }
        viewModelScope.launch {
            // Categories are merged in the map's iteration order, so each category's fonts stay
            // together, and a font listed in two categories is added twice.
            val fontMaps = SubtitleFontManager.loadFontCategory()
            val lanreZoFontList = mutableListOf<SubtitleFontsItem>()
            fontMaps.values.forEach {
                lanreZoFontList.addAll(it)
            }

            // Both fields receive the same list, so the UI can read the fonts directly or through
            // the Async wrapper.
            setState {
                copy(
                    lanreZoFontList = lanreZoFontList,
                    lanreZoFontListRequest = Success(lanreZoFontList)
                )
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    fun parseImportFont(path: String) {
        viewModelScope.launch {
            val importResult = SubtitleFontManager.parseFonts(getContext(), path)
            // A null result and a result with neither count positive both end in the same
            // unsupported-file toast.
            if (importResult == null) {
                ToastHelper.from(getContext()).showToast(R.string.editor_import_unsupported_file_type)
                return@launch
            }

            // Width is checked first. Width 3 shows the completion toast with 3 and reloads. Width
            // 0 with height 1 shows the imported toast and does not reload.
            if (importResult.width > 0) {
                ToastHelper.from(getContext()).showToast(
                    getContext().getString(R.string.editor_import_fonts_complete, importResult.width)
                )
                loadLanreZoFontList()
            } else if (importResult.height > 0) {
                ToastHelper.from(getContext()).showToast(
                    getContext().getString(R.string.editor_import_font_imported)
                )
            } else {
                ToastHelper.from(getContext()).showToast(R.string.editor_import_unsupported_file_type)
            }
        }
    }

    companion object : DaggerMvRxViewModelFactory<LanreZoFontListViewModel, LanreZoFontListViewState>(
        LanreZoFontListViewModel::class.java,
        { application -> (MaterialInjector.obtainComponent(application) as MaterialComponent).viewModelFactories }
    )
}
