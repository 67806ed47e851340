/*
 * Loads local templates into MvRx state, filtered by source type and the selected media type, and
 * runs them through a RowLayouter before storing them. Each refresh builds a flow and hands it to
 * execute, which moves templatesRequest through Loading to a result. The view model stays
 * registered on the EventBus from construction until onCleared, and create, delete, list and
 * change events all call refresh.
 */
package com.fendevan.template.ui.local

import android.content.Context
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di3.ComponentFactory
import event.TemplateChangeEvent
import event.TemplateDeleteEvent
import event.TemplateCreateEvent
import event.TemplateListEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalTemplateListViewModel(
    state: LocalTemplateListState,
    context: Context
) : UiEffectViewModel<LocalTemplateListState>(state) {

    /**
     * Attached to the context in init; refreshTemplates uses it to compute each template's
     * renderSize.
     */
    private val renderer = RowLayouter()

    /**
     * Kept so updateSelectType can cancel a load started for the previous select type.
     */
    private var loadJob: Job? = null

    init {
        // Paired with the unregister in onCleared; without that, the bus would keep reaching this
        // view model after it is cleared.
        EventBus.getDefault().register(this)
        renderer.attach(context)
    }

    /**
     * Passes every template's current renderSize to the layouter as a line item. For each index
     * the callback reports, it writes the new size onto that template and swaps it into the result
     * by matching UUID. For example, with [A, B] and a callback for index 1, B gets the new size
     * and stays in B's slot.
     */
    private fun refreshTemplates(templates: List<LocalTemplate>): List<LocalTemplate> {
        var result = templates
        val items = templates.map {
            RowLayouter.LineItem(it.renderSize)
        }
        renderer.layoutItems(items) { index, renderSize ->
            val template = templates[index]
            template.renderSize = renderSize
            result = result.replaceWhere(template) { item ->
                item.UUID == template.UUID
            }
        }
        return result
    }

    fun refresh() {
        withState { state ->
            // Skip while a load is already in progress
            if (state.templatesRequest is Loading) return@withState

            val templatesFlow = flow {
                val localTemplates = mutableListOf<LocalTemplate>()
                // Source type 2 loads with every creation type and then sorts the list; any other
                // source type filters the creation types first.
                if (state.sourceType != 2) {
                    // Keep only the creation types matching the selected media type
                    val validTypes = state.creationTypes.filter {
                        // With creationTypes [3, 4], VIDEO leaves [3], PHOTO leaves [4], and any
                        // other select type keeps both.
                        when (state.selectType) {
                            SelectType.VIDEO -> {
                                it == 3
                            }
                            SelectType.PHOTO -> {
                                it == 4
                            }
                            else -> {
                                true
                            }
                        }
                    }
                    localTemplates.addAll(
                        LocalTemplateManager.loadLocalTemplates(state.sourceType, validTypes)
                    )
                } else {
                    localTemplates.addAll(
                        LocalTemplateManager.loadLocalTemplates(
                            state.sourceType,
                            state.creationTypes
                        )
                    )
                    // Newest first
                    if (localTemplates.size > 1) {
                        localTemplates.sortWith { o1, o2 ->
                            compareValues(o2.lastModifiedTime, o1.lastModifiedTime)
                        }
                    }
                }
                emit(localTemplates)
            }.map {
                refreshTemplates(it)
            }

            // Until the request holds a value, orEmpty makes templates an empty list.
            loadJob = templatesFlow.execute {
                copy(
                    templates = refreshTemplates(it.invoke().orEmpty()),
                    templatesRequest = it
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TemplateCreateEvent) {
        refresh()
    }

    @Subscribe
    fun onTemplateDeleteEvent(event: TemplateDeleteEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TemplateListEvent) {
        refresh()
    }

    @Subscribe
    fun onEvent(event: TemplateChangeEvent) {
        withState {
            refresh()
        }
    }

    fun updateSelectType(selectType: SelectType) {
        withState { state ->
            if (state.selectType == selectType) {
                return@withState
            }
            loadJob?.cancel()
            // Resetting to Uninitialized stops the Loading guard in refresh from skipping the new
            // load. MvRx runs the withState in refresh after this pending setState, so refresh
            // reads the new select type.
            setState { copy(selectType = selectType, templatesRequest = Uninitialized) }
            refresh()
        }
    }

    /**
     * Builds this view model through the Dagger view model factories taken from the application's
     * component.
     */
    companion object :
        DaggerMvRxViewModelFactory<LocalTemplateListViewModel, LocalTemplateListState>(
            LocalTemplateListViewModel::class.java,
            { application ->
                ComponentFactory.obtainComponent(application).viewModelFactories()
            }
        )
}
