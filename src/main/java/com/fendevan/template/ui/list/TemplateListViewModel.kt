/*
 * Backs a paged list of one category's online templates. refresh stores the category's template
 * count and then loads page 1, while fetchNextPage appends the following pages. Both share the
 * mutable page counter and return early while templatesRequest is Loading, and execute publishes
 * each flow's async state into templatesRequest. Every loaded batch goes through refreshTemplates
 * so each template carries a row-layout render size. Template updates posted on the EventBus
 * replace matching entries by id; the model registers in init and unregisters in onCleared.
 */
package com.fendevan.template.ui.list

import app.di3.ComponentFactory
import android.app.Application
import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.repository.TemplateRepository
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import event.TemplateListEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TemplateListViewModel(
    state: TemplateListState,
    context: Context,
) : UiEffectViewModel<TemplateListState>(state) {

    private val context = context
    private val repository: TemplateRepository = ComponentFactory.obtainComponent(context).templateRepository

    private var page = 0
    private val thumbnailSizer = RowLayouter()

    companion object : DaggerMvRxViewModelFactory<TemplateListViewModel, TemplateListState>(
        TemplateListViewModel::class.java,
        { application: Application ->
            ComponentFactory.obtainComponent(application).viewModelFactories()
        }
    )

    init {
        initialize()
        EventBus.getDefault().register(this)
        thumbnailSizer.attach(context)
    }

    private var initialized = true
    private val pageSize = 50

    private fun handleHasNext(returnSize: Int) = withState { state ->
        val hasNext = state.templatesCount > (page - 1) * pageSize + returnSize
        setState { copy(hasNextPage = hasNext) }
    }

    // Lays the templates out in rows and stores the resulting render size on each template
    private fun refreshTemplates(templates: List<OnlineTemplate>): List<OnlineTemplate> {
        // Starts as the input list; each layout callback swaps in the template whose id matches,
        // and apply also mutates that same object in place.
        var newTemplates = templates
        thumbnailSizer.layoutItems(templates.map { template ->
            RowLayouter.LineItem(
                size = Size(
                    template.width,
                    template.height
                )
            )
        }) { index, realSize ->
            val template = templates[index].apply {
                renderSize = realSize
            }
            newTemplates =
                newTemplates.replaceWhere(template) { _template -> _template.id == template.id }
        }
        return newTemplates
    }

    fun fetchNextPage() = withState { state ->
        if (state.templatesRequest is Loading) return@withState

        // Appending a page does not raise the showLoading flag, unlike refresh(true).
        setState { copy(showLoading = false) }
        // Incremented before the request so it asks for the next page; the catch block undoes this
        // on failure so a retry requests the same page again.
        page += 1
        viewModelScope.launch {
            val flow = repository
                .loadOnlineTemplatesByCategory(
                    state.categoryId,
                    state.creationType,
                    page,
                    pageSize
                )
                .map { result ->
                    handleHasNext(result.size)
                    setState {
                        // Appends the new batch and lays out the whole combined list again, so row
                        // sizes stay consistent across page boundaries.
                        copy(templates = refreshTemplates(templates + result))
                    }
                }
                .catch {
                    it.printStackTrace()
                    page -= 1
                    // Rethrown so that execute records the failure in templatesRequest instead of
                    // the flow completing normally.
                    throw it
                }
            flow.execute { copy(templatesRequest = it) }
        }
    }

    fun refresh(showLoading: Boolean = false) = withState { state ->
        if (state.templatesRequest is Loading) return@withState

        setState { copy(showLoading = showLoading) }
        // Reset because refresh always requests page 1 explicitly; later fetchNextPage calls
        // continue from here.
        page = 1
        viewModelScope.launch {
            val flow = repository
                .loadOnlineTemplatesCountByCategory(state.categoryId)
                .flatMapLatest { count ->
                    setState { copy(templatesCount = count) }
                    repository.loadOnlineTemplatesByCategory(
                        state.categoryId,
                        state.creationType,
                        1,
                        pageSize
                    )
                }
                .map { result ->
                    handleHasNext(result.size)
                    setState {
                        // Replaces the list instead of appending, discarding previously loaded
                        // pages.
                        copy(templates = refreshTemplates(result))
                    }
                }
                .catch {
                    it.printStackTrace()
                    throw it
                }
            flow.execute { copy(templatesRequest = it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; registration happens in init, so events only reach this model
     * until onCleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TemplateListEvent) = withState { state ->
        val newTemplates = state.templates.replaceWhere(event.payload.onlineTemplate) { template ->
            template.id == event.templateId
        }
        setState { copy(templates = newTemplates) }
    }
}
