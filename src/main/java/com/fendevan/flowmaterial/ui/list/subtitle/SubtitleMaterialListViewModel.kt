/*
 * Loads subtitle style materials into MvRx state page by page, optionally limited to one category,
 * and once at construction measures the item width for a two-column grid. getFirstPage resets
 * paging, gets a total count (the category's own count or a count observed from the repository)
 * and, for each count emitted, loads page one and replaces the list. getNextPage advances the page
 * and appends the result. Both record request status in subtitleRequest and return early while it
 * is Loading; hasNextPage comes from comparing the count with the loaded size.
 */
package com.fendevan.flowmaterial.ui.list.subtitle

import android.content.Context
import android.util.Size
import com.airbnb.mvrx.Loading
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.editorwidget.EditorLayoutConfig
import com.fendevan.editorwidget.RowLayouter
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector

class SubtitleMaterialListViewModel(
    state: SubtitleMaterialListState,
    context: Context,
    private val materialsRepository: MaterialsRepository,
) : UiEffectViewModel<SubtitleMaterialListState>(state) {

    /**
     * One-based page index shared by both loaders; getSubtitleMaterials reads it when called, so
     * it must be set first.
     */
    private var page = 1
    private var hasNext: Boolean = true
    /**
     * Kept so a refresh cancels the previous first-page collection, because the observed count
     * flow can keep emitting.
     */
    private var firstPageJob: Job? = null

    private val layoutHelper = RowLayouter()

    init {
        initialize()
        // Sixteen dp spacing, 20 dp inset on every side and two columns.
        val layoutConfig = EditorLayoutConfig
            .createWithColumns(
                context.applicationContext,
                16.dpToPxInt(),
                LayoutContentInset(20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt(), 20.dpToFloatPxInt()),
                2
            )
        layoutHelper.attach(context, layoutConfig)
        // lay out a single square item to derive the item width
        layoutHelper.layoutItems(listOf(RowLayouter.LineItem(Size(1, 1))), { i, layoutSize ->
            setState { copy(subtitleStyleWidth = layoutSize.width) }
        })
    }

    private suspend fun getSubtitleCategoryCount(
        category: SubtitleTypeCategory?
    ): Flow<Int> {
        // With a category the count flow emits once; without one the repository flow may emit
        // again, and each emission reloads page one.
        return if (category != null) {
            flow {
                emit(category.count)
            }
        } else {
            materialsRepository.observeSubtitleTypeCount()
        }
    }

    private suspend fun getSubtitleMaterials(
        category: SubtitleTypeCategory?
    ): Flow<List<SubtitleType>> {
        // With a category the repository flow handles the page; otherwise a one-shot suspend call
        // is wrapped in a flow.
        return if (category != null) {
            materialsRepository.getSubtitlesByCategory(category, page)
        } else {
            flow {
                emit(materialsRepository.getSubtitleTypes(page))
            }
        }
    }

    private fun handleHasNext() {
        withState {
            // For example, a count of 45 with 40 loaded gives true; with 45 loaded it gives false.
            hasNext = it.subtitleCategoryCounts > it.subtitleTypes.size
            setState { copy(hasNextPage = hasNext) }
        }
    }

    fun getFirstPage() {
        withState {
            if (it.subtitleRequest is Loading) {
                return@withState
            }

            // 请求第一页或刷新第一页
            page = 1
            viewModelScope.launch {
                firstPageJob?.cancel()
                // flatMapLatest drops an unfinished page load when a newer count arrives.
                firstPageJob = getSubtitleCategoryCount(it.subtitleTypeCategory)
                    .flatMapLatest { count ->
                        setState { copy(subtitleCategoryCounts = count) }
                        // Reset again because getNextPage may have advanced the page between count
                        // emissions.
                        page = 1
                        getSubtitleMaterials(it.subtitleTypeCategory)
                    }
                    .map { list ->
                        setState { copy(subtitleTypes = list) }
                        handleHasNext()
                    }
                    .catch { e ->
                        e.printStackTrace()
                        // Rethrown after logging so execute stores the failure in subtitleRequest.
                        throw e
                    }
                    .execute { copy(subtitleRequest = it) }
            }
        }
    }

    fun getNextPage() {
        withState {
            if (it.subtitleRequest is Loading) {
                return@withState
            }

            // Incremented before the request, so after page 1 this fetches page 2.
            page++
            viewModelScope.launch {
                flow {
                    emitAll(getSubtitleMaterials(it.subtitleTypeCategory))
                }
                    .map {
                        // Appends to the loaded list instead of replacing it.
                        setState { copy(subtitleTypes = subtitleTypes + it) }
                        handleHasNext()
                    }
                    .execute { copy(subtitleRequest = it) }
            }
        }
    }

    /**
     * Gets the view model factories from the material component obtained through MaterialInjector.
     */
    companion object : DaggerMvRxViewModelFactory<SubtitleMaterialListViewModel, SubtitleMaterialListState>(
        SubtitleMaterialListViewModel::class.java,
        { application ->
            (MaterialInjector.obtainComponent(application) as MaterialComponent).viewModelFactories
        }
    )
}
