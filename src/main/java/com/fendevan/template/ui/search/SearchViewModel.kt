/*
 * Drives template search for one screen. On creation it loads the saved keywords into state. A
 * search checks the keyword, moves it to the front of a history capped at 20 entries and saves
 * that list, then asks the repository for templates of the state's creation type. Each template
 * returned is sized by the row layouter before it is stored. Deleting history clears both the
 * preference and the state.
 */
package com.fendevan.template.ui.search

import android.app.Application
import android.content.Context
import android.util.Size
import android.widget.Toast
import tracking.EventTracker
import app.di3.ComponentFactory
import app.permission.CjkTextUtils
import app.template.TemplatePrefs
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.R
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.launch

class SearchViewModel(
    initialState: SearchState,
    private val context: Context,
    private val templatePreference: TemplatePrefs,
    private val eventTracker: EventTracker
) : UiEffectViewModel<SearchState>(initialState) {

    companion object : DaggerMvRxViewModelFactory<SearchViewModel, SearchState>(
        SearchViewModel::class.java,
        { application: Application ->
            ComponentFactory.obtainComponent(application).viewModelFactories()
        }
    )

    private val templateRepository: TemplateRepository =
        ComponentFactory.obtainComponent(context).templateRepository

    private val templateSizer = RowLayouter()

    init {
        initialize()

        // The sizer gets the context here, before any search result reaches refreshTemplates.
        templateSizer.attach(context)

        // History loads in a coroutine, so the list stays empty until this completes.
        viewModelScope.launch {
            val histories = templatePreference.getSearchKeywords()
            setState { copy(histories = histories) }
        }
    }

    fun onDeleteHistoryClicked() {
        templatePreference.setSearchKeywords(emptyList())
        setState { copy(histories = emptyList()) }
    }

    fun search(keyword: String) {
        // A keyword with display width below 2 shows a tip and starts no request.
        if (CjkTextUtils.displayWidth(keyword) < 2) {
            Toast.makeText(context, R.string.template_search_characters_tip, Toast.LENGTH_SHORT)
                .show()
            return
        }

        withState { state ->
            if (state.searchRequest is Loading) return@withState

            eventTracker.logEvent("Template", "Search", keyword)

            // If the keyword is already stored, it moves to the front instead of appearing twice.
            // With 20 entries, adding a new keyword drops the oldest, which is the last.
            var histories = state.histories.toMutableList()
            histories.remove(keyword)
            histories.add(0, keyword)
            if (histories.size > 20) {
                histories = histories.filterIndexed { i, _ -> i < 20 }.toMutableList()
            }
            templatePreference.setSearchKeywords(histories)

            setState { copy(searchKeyword = keyword, histories = histories) }

            // Asks for page 1 with 100 items. Templates are cleared while loading or on failure,
            // because it() is null then.
            templateRepository.searchTemplates(
                1,
                100,
                keyword,
                state.templateCreationType
            ).map { refreshTemplates(it) }
                .execute { copy(searchRequest = it, templates = it() ?: emptyList()) }
        }
    }

    /**
     * Makes one line item per template from its width and height. The layouter then calls back
     * with each index and computed size.
     */
    private fun refreshTemplates(templates: List<OnlineTemplate>): List<OnlineTemplate> {
        val lineItems = ArrayList<RowLayouter.LineItem>(templates.size).also {
            for (template in templates) {
                val currentSize = Size(template.width, template.height)
                it.add(RowLayouter.LineItem(currentSize))
            }
        }

        // layout and get the items
        var onlineTemplates = templates
        templateSizer.layoutItems(lineItems) { index, newSize ->
            val template = templates[index]
            // The new size is set on the template object itself, and the list entry with the same
            // id is swapped for it.
            onlineTemplates = onlineTemplates.replaceWhere(
                template.apply { renderSize = newSize }
            ) { it.id == template.id }
        }

        return onlineTemplates
    }
}
