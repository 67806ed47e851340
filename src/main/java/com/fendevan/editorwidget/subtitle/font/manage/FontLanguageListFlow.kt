/*
 * Emits the font language list to a flow collector: any non-empty cached copy first, then a fresh
 * list from the font service, which is cached before it is emitted.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontLanguage
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector

suspend fun loadFontLanguageList(
    flow: FlowCollector<List<FontLanguage>?>,
    model: FontsManageViewModel
) {

    //read cache
    val rxCache = RxCache.Companion.getInstance()
    val cacheType = FontLanguageListTypeToken().type
    val cachedData = rxCache.load(
            "SELECT_LANGUAGE_LIST", cacheType
        )
    // A missing or empty cache emits nothing, so collectors may receive zero, one or two lists.
    if (cachedData?.data?.isNotEmpty() == true) {
        flow.emit(cachedData.data)
    }

    //request
    val response = model.fontManagerService.getFontLanguageList()
    // A failed response or null data leaves the cache unchanged and emits nothing more.
    if (response.isSuccess()) {
        val languageList = response.data
        if (languageList != null) {
            //cache data
            RxCache.Companion.getInstance()
                .put(
                    "SELECT_LANGUAGE_LIST", languageList
                )
            flow.emit(languageList)
        }
    }
}
