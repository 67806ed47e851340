/*
 * Backs a font management screen: fonts from SubtitleFontManager are split into built-in, favorite
 * and imported ("my") tabs, each also grouped by family, alongside selection, search history and a
 * language filter in FontsManageViewState. Construction starts the font load and the language-list
 * load. Most actions read a state snapshot with withState, do storage work in viewModelScope, then
 * publish a new copy with setState. Import and delete end by calling loadAllFonts, which rebuilds
 * every tab and clears the selection. The *Dao methods write the in-memory favorite state,
 * imported-font order and enabled flags to storage on a separate IO scope.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.core.MediaApplication
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontManager
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.FontFavorite
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.VideoEditorPrefs
import utils.UriFileUtil

/**
 * Created by the companion factory, which passes the application as context; that context is used
 * only for the "All" language title string.
 */
class FontsManageViewModel(
    state: FontsManageViewState,
    private val context: Context,
    val editorPreferences: VideoEditorPrefs
) : UiEffectViewModel<FontsManageViewState>(state) {

    /**
     * Built on first access from FontManagerService().invoke(); in this class only
     * loadFontLanguageList uses it.
     */
    val fontManagerService by lazy {
        FontManagerService().invoke()
    }

    /**
     * Both loads launch coroutines, so they run independently; the first font load shows the
     * spinner, while later reloads from import and delete do not.
     */
    init {
        loadAllFonts(true)
        loadFontLanguageList()
    }

    private fun loadFontLanguageList() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null data field becomes an empty list; an exception is printed and swallowed, so
            // languageRequest and languageList keep their previous values.
            flow { emit(fontManagerService.getFontLanguageList().data ?: emptyList()) }
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect { fontLanguageList ->
                    setState { copy(languageList = fontLanguageList, languageRequest = Success(true)) }
                }
        }
    }

    /**
     * An empty or null selection means "All" and matches every font; otherwise the font must carry
     * every selected code. Example: selected [en, fr] fails for a font with [en] and passes for
     * [en, fr, de].
     */
    private fun matchesLanguage(
        fontLanguageCodeList: List<String>?,
        selectedLanguageCode: List<String>?
    ): Boolean {
        if (selectedLanguageCode.isNullOrEmpty()) {
            return true
        }
        if (fontLanguageCodeList.isNullOrEmpty()) {
            return false
        }
        return fontLanguageCodeList.containsAll(selectedLanguageCode)
    }

    /**
     * Returns a new list ordered by SortIndexComparator; the input list is left as it is.
     */
    private fun sortFontIndex(list: List<SubtitleFontsItem>): List<SubtitleFontsItem> {
        return list.sortedWith(SortIndexComparator())
    }

    /**
     * 过滤语言
     */
    fun changeSelectLanguage(fontLanguage: FontLanguage) {
        // Rebuilds the list from the category map instead of filtering tabFonts, so switching
        // languages can bring back fonts hidden by an earlier filter.
        viewModelScope.launch {
            val subtitleFontList = mutableListOf<SubtitleFontsItem>()
            val fontCategoryMap = SubtitleFontManager.loadFontCategory()
            fontCategoryMap.entries.map { it.value }.forEach {
                subtitleFontList.addAll(it)
            }

            // Imported fonts are excluded, so only the built-in tab is filtered.
            val fontList = subtitleFontList.filter {
                !it.isImportLocal() && matchesLanguage(
                    it.font.languageCode,
                    fontLanguage.languageCodes
                )
            }

            setState {
                copy(
                    tabFonts = sortFontIndex(fontList),
                )
            }
            // The title is stored, not the codes; selectedLanguage later finds the entry by this
            // title.
            editorPreferences.lastSelectedFontLanguage = fontLanguage.title
        }
    }

    /**
     * If no entry has the stored title, this returns a synthetic "All" entry with no codes, which
     * matchesLanguage treats as no filter.
     */
    fun selectedLanguage(fontLanguageList: List<FontLanguage>): FontLanguage {
        val allFontLanguage = FontLanguage(emptyList(), context.getString(R.string.editor_font_all))
        val selected = editorPreferences.lastSelectedFontLanguage
        val selectFontLanguage = fontLanguageList.firstOrNull { it.title == selected }
        return selectFontLanguage ?: allFontLanguage
    }

    /**
     * Uses the state as it was at the call; the job runs on its own IO scope, not viewModelScope,
     * so it is not cancelled with the view model.
     */
    fun updateFavoriteFontDao() = withState { state ->
        CoroutineScope(Dispatchers.IO).launch {
            UpdateFavoriteFontDaoAction(state)
        }
    }

    fun updateMyFontDao() = withState { state ->
        CoroutineScope(Dispatchers.IO).launch {
            // Saves the current order of the my-fonts tab as a list of postScriptName2 values, so
            // a drag made with sortFontList persists.
            FontManager.getInstance().saveImportedFontSort(state.tabMyFonts.map { it.postScriptName2 })
        }
    }

    fun updateLocalMyFontStatusDao() = withState { state ->
        CoroutineScope(Dispatchers.IO).launch {
            // Writes the status values that updateLocalMyFontStatus set on the font objects.
            FontManager.getInstance().updateFontHideStatus(state.tabMyFonts.map { it.font })
        }
    }

    fun updateLocalMyFontStatus(isEnabled: Boolean) = withState { state ->
        val status = if (isEnabled) 1 else 0
        // Items are changed in place, so the shown-font set is rebuilt from the new statuses. Status 1
        // means enabled, 0 disabled. Nothing is saved until updateLocalMyFontStatusDao runs.
        state.tabMyFonts.forEach { it.font.status = status }
        // Example: disabling a tab of three fonts leaves fontShowList empty; enabling it puts all
        // three names in the set.
        setState {
            copy(
                tabMyFonts = state.tabMyFonts.toList(),
                fontShowList = state.tabMyFonts.filter { it.font.status == 1 }.map { it.postScriptName2 }.toSet()
            )
        }
    }

    /**
     * 搜索关键词, 规则：当关键词为空或长度都小于5, 仅替换关键词。否则，将该关键词存入搜索历史数据库.
     */
    private fun refreshSearchKey(keyword: String) {
        withState {
            viewModelScope.launch {
                // A keyword shorter than 5 characters replaces the shown history with just itself
                // and is never stored.
                if (keyword.isEmpty() || keyword.length < 5) {
                    setState { copy(searchHistories = listOf(keyword)) }
                    return@launch
                }
                // Moves the keyword to the front and removes its earlier occurrence. Example:
                // stored [abcde, fghij] with keyword fghij gives [fghij, abcde].
                val searchHistories = listOf(keyword) + (SubtitleFontManager.loadManageSearchKeywords() - keyword)
                SubtitleFontManager.saveManageSearchKeywords(searchHistories)
                setState { copy(searchHistories = searchHistories) }
            }
        }
    }

    /**
     * State is cleared at once, while the stored keywords are deleted afterwards in a coroutine.
     */
    fun clearSearchHistory() {
        setState {
            copy(
                searchHistories = emptyList(),
            )
        }
        viewModelScope.launch {
            SubtitleFontManager.clearManageSearchKeywords()
        }
    }

    fun refreshImportFonts(context: Context, srcUri: Uri?, path: String?) {
        // Copies the picked file into local storage; TextUtils.isEmpty is also true for null, so
        // destPath is non-null past the check.
        val destPath = UriFileUtil.copyToLocal(context, srcUri, path)
        // An empty copy result returns before showLoading is set, so no spinner is left on.
        if (TextUtils.isEmpty(destPath)) {
            return
        }
        setState {
            copy(
                showLoading = true,
                importFontsRequest = Loading()
            )
        }
        viewModelScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    SubtitleFontManager.parseFonts(context, destPath!!)
                }
            }.onSuccess {
                setState { copy(importFontsRequest = Success(it)) }
            }.onFailure {
                it.printStackTrace()
                // A failed parse is still reported as Success, with a null value, so observers see
                // the import finish with no result rather than a Fail state.
                setState { copy(importFontsRequest = Success(null)) }
            }
            // Runs even when the import fails, so showLoading set above is cleared by the reload.
            loadAllFonts(false)
        }
    }

    /**
     * The two Int arguments are list positions, not times. sub1 is removed at the old position and
     * inserted at the new one. Example: [A, B, C], old 0, new 2, sub1 A gives [B, C, A], which
     * sortFontIndex then reorders. A null sub1 leaves the state unchanged.
     */
    private fun sortFavoriteFontList(oldLocalCreateTime: Int, newLocalCreateTime: Int, sub1: SubtitleFontsItem?) = withState { state ->
        if (sub1 == null) {
            return@withState
        }
        val tabFavoriteFonts = state.tabFavoriteFonts.toMutableList()
        tabFavoriteFonts.removeAt(oldLocalCreateTime)
        tabFavoriteFonts.add(newLocalCreateTime, sub1)
        setState { copy(tabFavoriteFonts = sortFontIndex(tabFavoriteFonts)) }
    }

    private fun sortMyFontList(oldLocalCreateTime: Int, newLocalCreateTime: Int, sub1: SubtitleFontsItem?) = withState { state ->
        if (sub1 == null) {
            return@withState
        }
        val tabMyFonts = state.tabMyFonts.toMutableList()
        tabMyFonts.removeAt(oldLocalCreateTime)
        tabMyFonts.add(newLocalCreateTime, sub1)
        setState { copy(tabMyFonts = sortFontIndex(tabMyFonts)) }
    }

    /**
     * fontType: 1 收藏字体, 2 我的字体
     */
    fun sortFontList(fontType: Int, oldLocalCreateTime: Int, newLocalCreateTime: Int, item: SubtitleFontsItem?) {
        // Any fontType other than 1 or 2 does nothing; exceptions thrown here are printed rather
        // than rethrown.
        try {
            when (fontType) {
                1 -> sortFavoriteFontList(oldLocalCreateTime, newLocalCreateTime, item)
                2 -> sortMyFontList(oldLocalCreateTime, newLocalCreateTime, item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadAllFonts(showLoading: Boolean) {
        viewModelScope.launch {
            // Clears the old error first; the spinner shows only when the caller asks for it.
            setState { copy(showLoading = showLoading, loadError = "") }

            val subtitleFontList = mutableListOf<SubtitleFontsItem>()
            val fontCategoryMap = SubtitleFontManager.loadFontCategory()
            // Favorites are reduced to names; a null name becomes "".
            val fontFavoriteList = SubtitleFontManager.loadAllFontFavorite()
                .map { it.postScriptName ?: "" }
            fontCategoryMap.entries.map { it.value }.forEach {
                subtitleFontList.addAll(it)
            }
            // Built-in fonts are everything not imported locally; they feed the main tab.
            val customFontList = subtitleFontList.filter { !it.isImportLocal() }

            val tabFavoriteFonts = mutableListOf<SubtitleFontsItem>()
            // Follows the stored favorite order and takes the first font with a matching
            // postScriptName2; a favorite whose font is no longer loaded is dropped.
            fontFavoriteList.forEach { fid ->
                subtitleFontList.firstOrNull { fontsItem ->
                    fontsItem.postScriptName2 == fid
                }?.let {
                    tabFavoriteFonts.add(it)
                }
            }
            // Imported fonts are ordered by their stored sortIndex, the same order that
            // updateMyFontDao writes.
            val tabMyFonts = subtitleFontList.filter { it.isImportLocal() }
                .sortedBy { it.font.sortIndex }
            // 只保留可用(status == 1)的本地字体
            val myFontList = tabMyFonts.filter { it.font.status == 1 }.map { it.postScriptName2 }

            // Every reload resets fontSelects, so any pending selection is lost after import or
            // delete.
            setState {
                copy(
                    fontsRequest = Success(""),
                    subtitleFonts = subtitleFontList,
                    showLoading = false,
                    loadError = "",
                    tabFonts = customFontList,
                    tabFamilyFonts = familyFonts(customFontList),
                    tabFavoriteFonts = sortFontIndex(tabFavoriteFonts),
                    tabFavoriteFamilyFonts = familyFonts(sortFontIndex(tabFavoriteFonts)),
                    tabMyFonts = tabMyFonts,
                    tabMyFamilyFonts = familyFonts(tabMyFonts),
                    fontFavorites = fontFavoriteList,
                    fontSelects = emptyList(),
                    fontShowList = myFontList.toSet()
                )
            }
        }
    }

    /**
     * For each font in the list, reloads the stored favorites, applies the change, saves it and
     * publishes state. The tab set is rebuilt from the same starting snapshot on every pass, and
     * each pass adds or removes the whole list, so every pass produces the same tab. fontFavorites
     * comes from storage read after the previous font was saved.
     */
    fun refreshFonListFavorite(subtitleFontList: List<SubtitleFontsItem>, isFavorite: Boolean) {
        withState { state ->
            viewModelScope.launch {
                subtitleFontList.forEach { subtitleFont ->

                    val postScriptName2 = subtitleFont.postScriptName2
                    val fontFavorites = SubtitleFontManager.loadAllFontFavorite().toMutableList()
                    if (isFavorite) {
                        val favoriteFont = FontFavorite(postScriptName = postScriptName2)
                        // Skips a font already in the stored favorites, so favoriting the same
                        // font twice adds it once.
                        if (!fontFavorites.contains(favoriteFont)) {
                            fontFavorites.add(favoriteFont)
                        }
                    } else {
                        fontFavorites.removeAll { it.postScriptName == postScriptName2 }
                    }
                    // A set, so a font already on the favorites tab is not added a second time.
                    val tabFavoriteFonts = mutableSetOf<SubtitleFontsItem>()
                    tabFavoriteFonts.addAll(state.tabFavoriteFonts)
                    if (isFavorite) {
                        tabFavoriteFonts.addAll(subtitleFontList)
                    } else {
                        tabFavoriteFonts.removeAll(subtitleFontList)
                    }

                    val subtitleFonts = mutableSetOf<SubtitleFontsItem>()
                    val buildInsubtitleFonts = state.tabFonts.filter {
                        !it.isImportLocal()
                    }.toMutableList()
                    // The main list keeps its built-in fonts; favoriting does not change it.
                    subtitleFonts.addAll(buildInsubtitleFonts)

                    // Saved before setState, so the next pass's loadAllFontFavorite call already
                    // sees this change.
                    SubtitleFontManager.updateFontFavorite(subtitleFont.font, isFavorite)
                    setState {
                        copy(
                            tabFonts = subtitleFonts.toList(),
                            tabFamilyFonts = familyFonts(subtitleFonts.toList()),
                            tabFavoriteFamilyFonts = familyFonts(tabFavoriteFonts.toList()),
                            fontFavorites = fontFavorites.map { it.postScriptName ?: "" },
                            tabFavoriteFonts = tabFavoriteFonts.toList(),
                            subtitleFontsItem = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Single-font version of refreshFonListFavorite; tabFonts is republished unchanged, and only
     * the favorite lists and names are updated.
     */
    fun refreshFontFavorite(subtitleFont: SubtitleFontsItem, isFavorite: Boolean) = withState { state ->
        viewModelScope.launch {
            val subtitleFonts = mutableListOf<SubtitleFontsItem>()
            subtitleFonts.addAll(state.tabFonts)
            val postScriptName2 = subtitleFont.postScriptName2
            val fontFavorites = SubtitleFontManager.loadAllFontFavorite().toMutableList()
            if (isFavorite) {
                val favoriteFont = FontFavorite(postScriptName = postScriptName2)
                if (!fontFavorites.contains(favoriteFont)) {
                    fontFavorites.add(favoriteFont)
                }
            } else {
                fontFavorites.removeAll { it.postScriptName == postScriptName2 }
            }

            val tabFavoriteFonts = mutableSetOf<SubtitleFontsItem>()
            tabFavoriteFonts.addAll(state.tabFavoriteFonts)
            if (isFavorite) {
                // Set add and remove mean repeated calls with the same font and flag change
                // nothing more.
                tabFavoriteFonts.add(subtitleFont)
            } else {
                tabFavoriteFonts.remove(subtitleFont)
            }

            SubtitleFontManager.updateFontFavorite(subtitleFont.font, isFavorite)
            setState {
                copy(
                    tabFonts = subtitleFonts.toList(),
                    tabFavoriteFamilyFonts = familyFonts(tabFavoriteFonts.toList()),
                    fontFavorites = fontFavorites.map { it.postScriptName ?: "" },
                    tabFavoriteFonts = tabFavoriteFonts.toList(),
                    subtitleFontsItem = null
                )
            }
        }
    }

    /**
     * The set is built inside the reducer from the current fontSelects, not from the withState
     * snapshot, so quick successive toggles build on each other. The resulting list keeps
     * insertion order.
     */
    fun refreshFontSelect(subtitleFontsItem: SubtitleFontsItem, isCheck: Boolean) = withState {
        viewModelScope.launch {
            setState {
                val subtitleFont = subtitleFontsItem.postScriptName2
                val fontSelects = mutableSetOf<String>()
                fontSelects.addAll(this.fontSelects)
                if (isCheck) {
                    fontSelects.add(subtitleFont)
                } else {
                    fontSelects.remove(subtitleFont)
                }
                copy(
                    fontSelects = fontSelects.toList(),
                )
            }
        }
    }

    /**
     * Moving to tab position 2 always clears isSelectAll; other positions keep it.
     */
    fun refreshCurrentFontType(fontTypePosition: Int) {
        setState {
            copy(
                currentFontType = fontTypePosition,
                isSelectAll = if (fontTypePosition == 2) false else isSelectAll
            )
        }
    }

    /**
     * Unfavorites the selection when every selected name is already a favorite, and favorites all
     * of them otherwise. An empty selection counts as all selected and leads to an unfavorite call
     * with an empty list, which does nothing.
     */
    fun onSelectAllFavoriteClicked() = withState { state ->
        val selectList = state.fontSelects
        val fontFavorites = state.fontFavorites
        var isAllSelected = true
        selectList.forEach {
            if (!fontFavorites.contains(it)) {
                isAllSelected = false
            }
        }
        // Selected names with no matching loaded font are dropped.
        val selectedFonts = selectList.mapNotNull { fontPostScriptName2 ->
            state.subtitleFonts.firstOrNull { it.postScriptName2 == fontPostScriptName2 }
        }
        refreshFonListFavorite(selectedFonts, !isAllSelected)
    }

    /**
     * Compares counts only. Example: with 3 imported fonts, 3 selected clears the selection, and 2
     * selected selects all 3.
     */
    fun onSelectAllClicked() {
        withState { state ->
            val selectSize = state.fontSelects.size
            val subtitleFontList = state.subtitleFonts.filter { it.isImportLocal() }
            val isAllSelected = selectSize == subtitleFontList.size
            setState {
                copy(
                    isSelectAll = !isAllSelected,
                    fontSelects = if (isAllSelected) {
                        emptyList()
                    } else {
                        state.subtitleFonts.filter { it.isImportLocal() }.map { it.postScriptName2 }
                    }
                )
            }
        }
    }

    fun loadSearchHistoryData() {
        viewModelScope.launch {
            val searchHistories = SubtitleFontManager.loadManageSearchKeywords()
            setState {
                copy(
                    searchHistories = searchHistories
                )
            }
        }
    }

    fun replaceFragment(fontManageState: FontManageState) {
        setState {
            copy(
                fontManageState = fontManageState
            )
        }
    }

    /**
     * Only imported fonts whose names are in deleteFonts are removed; built-in names in the list
     * are ignored for deletion.
     */
    fun deleteSelectFonts(deleteFonts: List<String>) = withState { state ->
        viewModelScope.launch {
            val deleteFontList = state.subtitleFonts.filter {
                it.isImportLocal() && deleteFonts.contains(it.postScriptName2)
            }
            deleteFontList.forEach {
                FontManager.getInstance().removeImportedFont(it.postScriptName2)
            }

            // Deleted names are removed from the favorite names in state, and each deleted font's
            // favorite flag is also cleared in storage.
            val fontFavorites = state.fontFavorites.filterNot { deleteFonts.contains(it) }
            deleteFontList.forEach { SubtitleFontManager.updateFontFavorite(it.font, false) }

            setState {
                copy(
                    isSelectAll = false,
                    fontFavorites = fontFavorites,
                    fontSelects = emptyList()
                )
            }
            // The reload rebuilds the tabs from storage without the deleted fonts.
            loadAllFonts(false)
        }
    }

    /**
     * Searches the snapshot's subtitleFonts, so it matches against the fonts loaded when the call
     * was made.
     */
    fun search(keyword: String, saveKey: Boolean) = withState { state ->
        viewModelScope.launch {
            // Publishes the loading state with an empty result first; the second setState then
            // replaces it with the matches.
            setState {
                copy(
                    isLoadingSearch = true,
                    searchRequest = Loading(),
                    searchKey = keyword,
                    searchSubtitleFonts = emptyList()
                )
            }
            setState {
                copy(
                    isLoadingSearch = false,
                    searchRequest = Success(""),
                    searchSubtitleFonts = state.subtitleFonts.filter {
                        (it.font.family ?: "").uppercase()
                            .contains(keyword.uppercase())
                                ||
                                (it.font.postScriptName
                                    ?: "").uppercase().contains(keyword.uppercase())
                                ||
                                (it.font.elegantName
                                    ?: "").uppercase().contains(keyword.uppercase())
                    }
                )
            }

            if (saveKey) {
                // The history follows the length rule in refreshSearchKey.
                refreshSearchKey(keyword)
            }
        }
    }

    /**
     * Groups fonts of one family under the first of them (its familyItems hold the others); a font
     * alone in its family, or without one, stays a single row. The first appearance keeps the order.
     */
    fun familyFonts(list: List<SubtitleFontsItem>): List<SubtitleFontsItem> =
        list.groupBy { it.font.family ?: it.postScriptName2 }.values.map { members ->
            val head = members.first()
            // Example: [A (family X), B (family Y), C (family X)] gives [A with familyItems [C],
            // B]. The grouping key falls back to postScriptName2 when family is null.
            if (members.size == 1) head
            else SubtitleFontsItem(head.font, head.category, members.drop(1).toMutableList())
        }

    companion object : MavericksViewModelFactory<FontsManageViewModel, FontsManageViewState> {

        /**
         * viewModelContext is not used; both the context and the preferences come from
         * MediaApplication.getApplication().
         */
        override fun create(viewModelContext: ViewModelContext, state: FontsManageViewState): FontsManageViewModel {
            return FontsManageViewModel(
                state,
                MediaApplication.getApplication(),
                MediaApplication.getApplication().videoEditorPrefs
            )
        }
    }
}
