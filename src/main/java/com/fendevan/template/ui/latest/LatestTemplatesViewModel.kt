/*
 * Loads the latest templates for the state's creation type page by page from the repository, lays
 * them out in rows to give each a render size, and publishes the list and paging flags into MvRx
 * state. getFirstPage resets the page counter and replaces the list, while getNextPage appends one
 * page and lays out the whole combined list again. Both return early while a request is Loading,
 * and the page counter only moves once a response is mapped.
 */
package com.fendevan.template.ui.latest

import android.content.Context
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.model.Template
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di3.ComponentFactory
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LatestTemplatesViewModel constructor(
    state: LatestTemplatesViewState,
    context: Context
) : UiEffectViewModel<LatestTemplatesViewState>(state) {
    companion object : DaggerMvRxViewModelFactory<LatestTemplatesViewModel, LatestTemplatesViewState>(
        LatestTemplatesViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    )

    private val templateRepository by lazy {
        ComponentFactory.obtainComponent(context).templateRepository
    }

    private val rowLayouter = RowLayouter()

    /**
     * One-based page index; it is reset in getFirstPage and advanced only inside getNextPage's
     * map, so a failed fetch asks for the same page next time.
     */
    private var page = 1
    private var pageSize = 30

    init {
        initEffects()
        // The layouter must be attached before the first fetch, because refreshTemplates relies on
        // it.
        rowLayouter.attach(context)
        getFirstPage(true, true)
    }

    // Lays the templates out in rows and stores the computed render size on each of them.
    private fun refreshTemplates(templates: List<Template>): List<Template> {
        var onlineTemplates = templates
        val lineItems = templates.map {
            RowLayouter.LineItem(
                android.util.Size(
                    it.width,
                    it.height
                )
            )
        }
        // The callback index points into templates, and renderSize is set on those same objects;
        // replaceWhere then swaps the entry with the matching UUID.
        rowLayouter.layoutItems(lineItems) { index, newSize ->
            val template = templates[index].apply {
                renderSize = newSize
            }
            onlineTemplates = onlineTemplates.replaceWhere(template) { it.UUID == template.UUID }
        }
        return onlineTemplates
    }

    fun getFirstPage(
        fetchCache: Boolean,
        showLoading: Boolean,
    ) = withState { state ->
        if (state.templatesRequest is Loading) return@withState
        viewModelScope.launch {
            page = 1
            templateRepository.getRecentlyLatestTemplateList(arrayOf(state.creationType), page, pageSize, fetchCache).map {
                val templates = refreshTemplates(it.first)
                // The second pair element marks the end of the list, so it is negated.
                val hasNextPage = !it.second
                setState { copy(hasNextPage = hasNextPage) }
                return@map templates
            }.execute {
                copy(
                    templatesRequest = it,
                    templates = it() ?: emptyList(),
                    showLoading = showLoading,
                )
            }
        }
    }

    fun getNextPage() = withState { state ->
        if (state.templatesRequest is Loading) return@withState
        viewModelScope.launch {
            val nextPage = page + 1
            templateRepository.getRecentlyLatestTemplateList(arrayOf(state.creationType), nextPage, pageSize, false).map {
                page = nextPage
                // The state is captured when the call starts, so the new page is appended to that
                // snapshot.
                var templates = state.templates
                templates += it.first
                templates = refreshTemplates(templates)
                val hasNextPage = !it.second
                setState { copy(hasNextPage = hasNextPage) }
                return@map templates
            }.execute {
                copy(
                    templatesRequest = it,
                    templates = it() ?: templates,
                    showLoading = false
                )
            }
        }
    }
}
