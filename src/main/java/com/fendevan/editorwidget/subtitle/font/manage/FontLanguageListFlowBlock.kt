/*
 * Emits font languages into a flow from RxCache first, then from the repository, whose successful
 * data also replaces the cached copy.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontLanguage
import com.ui.rxcache.RxCache
import kotlinx.coroutines.flow.FlowCollector

internal class FontLanguageListFlowBlock(
    private val model: FontsManageViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<List<FontLanguage>>) {
        // Emit the cached list first, then always refresh it from the server.
        RxCache.getInstance().getAsync("SELECT_LANGUAGE_LIST", FontLanguageListType().type)?.let {
            // A missing or empty cached list is not emitted.
            if (!it.data.isNullOrEmpty()) {
                collector.emit(it.data)
            }
        }
        val response = model.repository.getFontLanguageList()
        // A failed response or null data emits nothing further.
        if (response.isSuccess) {
            response.data?.let {
                RxCache.getInstance().save("SELECT_LANGUAGE_LIST", it)
                collector.emit(it)
            }
        }
    }
}
