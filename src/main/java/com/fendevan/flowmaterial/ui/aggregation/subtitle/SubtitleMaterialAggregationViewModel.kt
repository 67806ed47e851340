/*
 * Backs a subtitle material screen with two feeds held in SubtitleMaterialAggregationState. On
 * construction it starts the effects and a recently-used pipeline: it loads a default LanreZoStyle
 * on IO, then reloads the first page of recent subtitle types every time the observed type count
 * emits. refresh() fetches the subtitle category tree with an Rx call and passes the first
 * category's children to a coroutine. That coroutine fetches the first page of each child category
 * in order and publishes the non-empty results as a map. Request status is kept in
 * subtitlesRequest, and boolean toggles make each update a distinct state.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle

import android.content.Context
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class SubtitleMaterialAggregationViewModel(
    state: SubtitleMaterialAggregationState,
    private val materialsRepository: MaterialsRepository,
    private val context: Context,
    private val lanreZoManager: LanreZoManager
) : UiEffectViewModel<SubtitleMaterialAggregationState>(state) {
    private val className = SubtitleMaterialAggregationViewModel::class.java.name
    /**
     * Shared page size for per-category and recent requests, which always ask for page 1, so each
     * list holds at most nine items.
     */
    private val PAGE_SIZE = 9

    private fun getDefaultLanreZoStyle(): Flow<LanreZoStyle?> {
        return flow { emit(lanreZoManager.getDefaultLanreZoStyleIfNullFirst()) }
            .flowOn(Dispatchers.IO)
    }

    init {
        initEffects()
        initRecentlyUsed()
    }

    private fun getSubtitleByCategories(serverCategories: List<MaterialCategoryChildren>) {
        viewModelScope.launch {
            // LinkedHashMap keeps categories in server order, which holds because flatMapConcat
            // handles them one at a time.
            val subtitleHashMap: MutableMap<SubtitleTypeCategory, List<SubtitleType>> =
                LinkedHashMap()
            val subtitleCategories: MutableList<SubtitleTypeCategory> = ArrayList()
            val typeCategories = serverCategories.map { category ->
                SubtitleTypeCategory().apply {
                    identityName = category.uniqueId
                    version = category.version
                    count = category.count
                    showName = category.showName
                    resourceType = 3
                }
            }
            subtitleCategories.addAll(typeCategories)
            // The repository gets the category list before any subtitle fetch, so it is updated
            // even if a later fetch fails.
            SubtitleTypeRepository.updateServerSubtitleCategories(typeCategories)
            // With categories A, B and C, A's request finishes before B's starts, so entries are
            // inserted as A, B, C; a category whose first page is empty gets no entry.
            subtitleCategories.asFlow().flatMapConcat { category ->
                materialsRepository.getSubtitlesByCategory(category, 1, PAGE_SIZE)
                    .map { subTitleCategory -> category to subTitleCategory }
            }
                .map { pair -> if (pair.second.isNotEmpty()) subtitleHashMap[pair.first] = pair.second }
                .catch { e ->
                    setState { copy(subtitlesRequest = Fail(e)) }
                }
                .onCompletion {
                    // onCompletion also runs after catch, so an existing Fail is kept instead of
                    // being replaced by a Success holding a partial map.
                    setState {
                        if (subtitlesRequest is Fail) this else copy(
                            subtitlesRequest = Success(subtitleHashMap),
                            subtitles = subtitleHashMap,
                        )
                    }
                }
                .collect()
        }
    }

    private fun initRecentlyUsed() {
        viewModelScope.launch {
            var defaultLanreZoStyle: LanreZoStyle? = null
            // flatMapLatest switches to the count stream once the style is loaded; every count
            // emission then sets the count and fetches the first recent page.
            getDefaultLanreZoStyle().flatMapLatest { lanreZoStyle ->
                defaultLanreZoStyle = lanreZoStyle
                materialsRepository.observeSubtitleTypeCount()
            }.map { count ->
                setState { copy(recentlyUsedSubtitlesCount = count) }
                materialsRepository.getSubtitleTypes(1, PAGE_SIZE)
            }.collect { textTemplates ->
                setState {
                    // Flipping the flag makes each reload a new state even when the list and style
                    // are unchanged.
                    copy(updateSubtitlesRecently = !updateSubtitlesRecently,
                        recentlyUsedSubtitles = textTemplates,
                        defaultLanreZoStyle = defaultLanreZoStyle)
                }

            }
        }
    }


    fun refresh() {
        // Returning while Loading drops repeated refresh calls until the current request ends.
        withState { state ->
            if (state.subtitlesRequest is Loading) return@withState
            setState { copy(subtitlesRequest = Loading()) }
            // If the tree has no top-level category, the children list is empty.
            materialsRepository.getAllMaterialsCategoriesByType(MaterialType.SUBTITLE.type)
                .map { it.categorys }
                .map { it.firstOrNull()?.children ?: emptyList() }
                .subscribe(
                    {
                        // With an empty list, the flow completes at once and subtitlesRequest
                        // becomes Success with an empty map.
                        getSubtitleByCategories(it)
                    },
                    {
                        // A failure in the Rx chain skips the per-category fetch; the subscription
                        // is disposed when the view model is cleared.
                        setState { copy(subtitlesRequest = Fail(it)) }
                    }
                ).disposeOnClear()
        }
    }

    fun updateDefaultLanreZoStyle(newStyle: LanreZoStyle) {
        // Toggling updateDefaultLanreZoStyle forces a state change even when newStyle equals the
        // current style.
        setState {
            copy(defaultLanreZoStyle = newStyle,
                updateDefaultLanreZoStyle = !updateDefaultLanreZoStyle)
        }
    }

    /**
     * Re-reads the default style on IO and stores it with the same flag toggle used by
     * updateDefaultLanreZoStyle.
     */
    fun retryGetDefaultLanreZoStyle() {
        viewModelScope.launch(Dispatchers.IO) {
            getDefaultLanreZoStyle().collectLatest {
                setState {
                    copy(defaultLanreZoStyle = it,
                        updateDefaultLanreZoStyle = !updateDefaultLanreZoStyle)
                }
            }
        }
    }

    /**
     * The factory builds the view model through the view model factories of the MaterialComponent
     * that MaterialInjector returns.
     */
    companion object : DaggerMvRxViewModelFactory<SubtitleMaterialAggregationViewModel, SubtitleMaterialAggregationState>(
        SubtitleMaterialAggregationViewModel::class.java,
        {
            (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories
        }
    )
}
