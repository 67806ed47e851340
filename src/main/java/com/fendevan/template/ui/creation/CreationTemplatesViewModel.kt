/*
 * Keeps the creation screen's paged list of the user's templates, loading pages from
 * TemplateRepository and giving each template a row-layout render size before it reaches state.
 * Construction registers on the default EventBus, attaches the layouter to the context and starts
 * the first page load, and onCleared unregisters. getFirstPage restarts paging at page 1, while
 * getNextPage appends to the shown list. Both skip the call while a request is Loading. Delete
 * events remove templates with the matching UUID from state.
 */
package com.fendevan.template.ui.creation

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.vlog.base.extensions.removeAllCopy
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import event.TemplateDeleteEvent
import app.di3.ComponentFactory
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CreationTemplatesViewModel(
    initialState: CreationTemplatesViewState,
    context: Context
) : UiEffectViewModel<CreationTemplatesViewState>(initialState) {

    companion object : DaggerMvRxViewModelFactory<CreationTemplatesViewModel, CreationTemplatesViewState>(CreationTemplatesViewModel::class.java, {
        ComponentFactory.obtainComponent(it).viewModelFactories()
    })

    /**
     * Lazy, so the component is first asked for the repository during the first getFirstPage call
     * made from init.
     */
    private val templateRepository: TemplateRepository by lazy {
        ComponentFactory.obtainComponent(context).templateRepository
    }

    private val templateRefresher = RowLayouter()

    /**
     * One-based page counter shared by both loaders: getFirstPage resets it, and getNextPage bumps
     * it before requesting and steps it back if the flow ends with an error, so a retry asks for
     * the same page.
     */
    private var page = 1
    private var pageSize = 30

    init {
        initEffects()
        // Paired with the unregister in onCleared, so delete events stop reaching a cleared view
        // model.
        EventBus.getDefault().register(this)
        // Attached before the first load, whose map step calls layoutItems.
        templateRefresher.attach(context)
        getFirstPage(true)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    // Lays the templates out in rows and stores each computed render size on its template.
    private fun refreshTemplates(templates: List<Template>): List<Template> {
        val insets = templates.map { RowLayouter.LineItem(Size(it.width, it.height)) }
        var onlineTemplates = templates
        templateRefresher.layoutItems(insets) { index, newSize ->
            val template = templates[index]
            // apply mutates the same Template object, so the input list sees the new renderSize
            // too. For example, with [A, B], a callback for index 0 sets A's size and swaps it
            // back in where the UUID matches.
            onlineTemplates = onlineTemplates.replaceWhere(template.apply { renderSize = newSize }) { it.UUID == template.UUID }
        }
        return onlineTemplates
    }

    fun getFirstPage(fetchCache: Boolean, showLoading: Boolean = true) {
        withState { state ->
            if (state.templatesRequest is Loading) return@withState
            viewModelScope.launch {
                page = 1
                templateRepository
                    .loadMyTemplateList(
                        prefix = state.creationTypes,
                        page = page,
                        size = pageSize,
                        fetchCache = fetchCache
                    )
                    .map {
                        val templates = refreshTemplates(it.first)
                        // When the third value is true, hasNextPage becomes false.
                        setState { copy(hasNextPage = !it.third) }
                        return@map templates
                    }
                    .execute {
                        // While loading or on error, it() is null and the templates already shown are kept.
                        copy(
                            templatesRequest = it,
                            templates = it() ?: templates,
                            showLoading = showLoading
                        )
                    }
            }
        }
    }

    fun getNextPage() {
        withState { state ->
            if (state.templatesRequest is Loading) return@withState
            viewModelScope.launch {
                page += 1
                templateRepository
                    .loadMyTemplateList(
                        prefix = state.creationTypes,
                        page = page,
                        size = pageSize,
                        fetchCache = false
                    )
                    .map {
                        // Uses the state captured when the call began, and lays out the old and
                        // new templates together.
                        val templates = refreshTemplates(state.templates + it.first)
                        setState { copy(hasNextPage = !it.third) }
                        return@map templates
                    }
                    .onCompletion { cause -> if (cause != null) page -= 1 }
                    .execute {
                        // Stays false so that appending a page never sets the loading flag.
                        copy(
                            templatesRequest = it,
                            templates = it() ?: templates,
                            showLoading = false
                        )
                    }
            }
        }
    }

    @Subscribe
    fun onTemplateDeleteEvent(event: TemplateDeleteEvent) {
        withState { state ->
            val templates = state.templates.removeAllCopy { it.UUID == event.template.UUID }
            setState {
                copy(templates = templates)
            }
        }
    }

}
