/*
 * Holds the state of a screen that pages through the templates of one online collection. refresh
 * loads page 1 together with the collection's title, description and total count, and
 * fetchNextPage appends later pages. Both paths pass the list through refreshTemplates, where
 * RowLayouter computes a render size for each template from its width and height. The view model
 * registers with the default EventBus when built and unregisters in onCleared. A TemplateListEvent
 * swaps a single template in the list by id, and a request still in Loading blocks any new refresh
 * or page fetch.
 */
package com.fendevan.template.ui.collection

import app.di3.ComponentFactory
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectionDetailViewModel(
    state: CollectionDetailViewState,
    private val context: Context
) : UiEffectViewModel<CollectionDetailViewState>(state) {
    private val repository: TemplateRepository =
        ComponentFactory.obtainComponent(context).templateRepository
    private val editor = RowLayouter()

    companion object : DaggerMvRxViewModelFactory<CollectionDetailViewModel, CollectionDetailViewState>(
        CollectionDetailViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    )

    private var firstLoad: Boolean

    init {
        initialize()
        EventBus.getDefault().register(this)
        editor.attach(context)
        firstLoad = true
    }

    /**
     * Hands every template's width and height to the layouter as one batch. For each index the
     * callback reports, it sets that template's renderSize and puts it into the result by id. The
     * template object itself is changed, so the input list also sees the new size.
     */
    private fun refreshTemplates(collection: List<OnlineTemplate>): List<OnlineTemplate> {
        var result = collection

        val items = collection.map { RowLayouter.LineItem(size = Size(it.width, it.height)) }
        editor.layoutItems(items) { index, newSize ->
            val originTemplate = collection[index]
            originTemplate.renderSize = newSize
            result = result.replaceWhere(originTemplate) { t -> t.id == originTemplate.id }
        }
        return result
    }

    fun fetchNextPage() {
        withState {
            // Unlike refresh, this also puts the request into Loading at once, so a second call is
            // ignored until the page arrives.
            if (it.templatesRequest is Loading) return@withState
            setState {
                copy(showLoading = false, templatesRequest = Loading())
            }
            viewModelScope.launch {
                // The page number comes from how many items are already loaded: with 60 templates,
                // 60 / 30 + 1 = 3.
                val query = it.templates.size / 30 + 1
                val request = repository.getTemplateCollectionDetail(
                    collectionId = it.collectionId,
                    query = query,
                    pageSize = 30
                )
                    .map { result -> result.data?.list ?: emptyList() }
                    .execute {
                        // When the request fails, it() is null, so nothing is appended.
                        // hasNextPage compares the combined size against the totalCount stored by
                        // refresh, for example 60 < 75 gives true.
                        val appendedList = this.templates + (it() ?: listOf())
                        this.copy(
                            templates = refreshTemplates(appendedList),
                            templatesRequest = it,
                            hasNextPage = appendedList.size < this.totalCount
                        )
                    }
            }
        }
    }

    fun refresh(showLoading: Boolean = false) {
        withState {
            // 重复请求保护
            if (it.templatesRequest is Loading) return@withState
            setState {
                copy(showLoading = showLoading)
            }
            viewModelScope.launch {
                val request = repository.getTemplateCollectionDetail(
                    collectionId = it.collectionId,
                    query = 1,
                    pageSize = 30
                )
                    .map { result ->
                        val currentList = result.data?.list ?: emptyList()
                        // Runs when the response arrives, before the execute reducer. A missing
                        // page count becomes 0, which makes hasNextPage false.
                        setState {
                            copy(
                                collectionTitle = result.data?.collection?.name,
                                collectionDescription = result.data?.collection?.description,
                                hasNextPage = currentList.size < (result.data?.pageInfo?.count
                                    ?: 0),
                                totalCount = result.data?.pageInfo?.count ?: 0
                            )
                        }
                        currentList
                    }
                    .execute {
                        // On failure the old list stays rather than being cleared.
                        copy(templates = it()?.let { list -> refreshTemplates(list) } ?: templates, templatesRequest = it)
                    }
            }
            firstLoad = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TemplateListEvent) {
        withState {
            // 找到这条数据，并且刷新
            val newTemplates =
                it.templates.replaceWhere(event.payload.onlineTemplate) { t -> t.id == event.templateId }
            setState { copy(templates = newTemplates) }
        }
    }
}
