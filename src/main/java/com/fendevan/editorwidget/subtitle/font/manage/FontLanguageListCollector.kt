/*
 * Turns each emitted language list into the list kept in state, with a built-in "all" entry that
 * holds no fonts and always comes first, and pushes the result through the view model.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.font.FontLanguage
import kotlinx.coroutines.flow.FlowCollector

internal class FontLanguageListCollector(private val viewModel: FontsManageViewModel) :
    FlowCollector<List<FontLanguage>?> {
    override suspend fun emit(value: List<FontLanguage>?) {
        val list = buildList {
            FontLanguage(
                emptyList(),
                viewModel.context.getString(R.string.editor_font_all)
            ).let {
                add(it)
            }
            // A null emission still gives a one-item list with only the "all" entry.
            if (value != null) {
                addAll(value)
            }
        }
        viewModel.setState(LanguageListStateUpdater(list))
    }
}
