/*
 * Loads the next page of material categories and fills the aggregation state with each category's
 * materials. getCategoryNextPage reads the current state, fetches the category children, then
 * requests each child's materials one after another. Scroll-layout children replace the
 * sub-material list; other children are merged through tidyMaterialCategoryChildrenMapFor. On
 * completion it updates paging and sets refreshing to Success, unless the outer catch recorded a
 * failure.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class MaterialAggregationViewModel : BaseMaterialAggregationViewModel() {
    fun getCategoryNextPage() {
        withState { state ->
            var returnSize = 0
            var failed = false
            viewModelScope.launch {
                repository.getMaterialCategoryChildren(
                    state.type, categoryPage, pageSize
                ).flatMapLatest { categoryChildren ->
                    returnSize = categoryChildren.size
                    categoryChildren.asFlow()
                }
                    .flatMapConcat { children ->
                        val maxSize = when {
                            // The chosen limit is passed to getRequestPageCount to size that
                            // child's request.
                            children.isScrollLayout() -> maxPageSize
                            else -> maxItems
                        }
                        repository.getMaterialsByCategoryId(children.uniqueId, scrollPage, children.getRequestPageCount(maxSize))
                            .catch { it.printStackTrace() }
                            .map {
                                if (children.isScrollLayout()) {
                                    setState {
                                        copy(
                                            aggregationChildren = children,
                                            subMaterials = it
                                        )
                                    }
                                } else {
                                    tidyMaterialCategoryChildrenMapFor(children, it)
                                }
                            }
                    }.catch {
                        it.printStackTrace()
                        failed = true
                        setState { copy(refreshing = Fail(it)) }
                    }.onCompletion {
                        // This runs after both normal and failed completion.
                        handleCategoryHasNextFor(returnSize)
                        if (!failed) setState { copy(refreshing = Success("")) }
                    }.collect()
            }
        }
    }

}

private object FirstPageReset : (MaterialAggregationState) -> MaterialAggregationState {
    /**
     * Marks refreshing as Loading and replaces the category map with an empty ordered map.
     */
    override fun invoke(it: MaterialAggregationState) = it.copy(refreshing = Loading(), materialCategoryChildrenMap = linkedMapOf())
}

private class FirstPageCountState(private val countChildren: Int) : (MaterialAggregationState) -> MaterialAggregationState {
    override fun invoke(it: MaterialAggregationState) = it.copy(aggregationSubPageCount = countChildren)
}
