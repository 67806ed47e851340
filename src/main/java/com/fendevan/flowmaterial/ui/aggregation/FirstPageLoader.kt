package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.withState
import com.fendevan.data.bean.material.MaterialCategorys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.loadFirstPage(
    viewModel: MaterialAggregationViewModel,
    state: MaterialAggregationState,
    returnSize: Ref.IntRef
) {
    val repository = viewModel.getRepositoryOf()
    // The onEach steps run in order for each emission. The catch handles failures from the fetch
    // and from those steps, and onCompletion still runs afterwards.
    repository
        .getAllMaterialsCategoriesByType(state.type)
        .asFlow()
        .onEach(firstPageStep1(viewModel, state))
        .onEach(firstPageStep2(returnSize, viewModel))
        .onEach(firstPageStep3(viewModel))
        .catch(firstPageStep4(viewModel))
        .onCompletion { cause -> firstPageCompleted(viewModel, returnSize, cause) }
        .collect()
}

/**
 * The categories are stored (their children with them): the paging starts again at page 1 over the type's
 * stored children, with nothing of the page before left.
 */
internal fun firstPageStep1(
    viewModel: MaterialAggregationViewModel,
    state: MaterialAggregationState
): suspend (MaterialCategorys) -> Unit = {
    viewModel.categoryPage = 1
    viewModel.scrollPage = 1
    val counts = viewModel.getRepositoryOf().getMaterialCategoryChildrenCount(state.type).firstOrNull() ?: 0
    viewModel.applyStateUpdateOf {
        copy(
            materialCategoryCounts = counts,
            materialCategoryChildren = linkedMapOf(),
            scrollMaterialChild = null,
            scrollMaterials = emptyList()
        )
    }
}

/**
 * The first page of children, each with its first materials.
 */
internal fun firstPageStep2(
    returnSize: Ref.IntRef,
    viewModel: MaterialAggregationViewModel
): suspend (MaterialCategorys) -> Unit = {
    val state = withState(viewModel) { it }
    viewModel.loadFirstPageCategories(state, 1)
        .flatMapConcat { viewModel.flattenFirstPageChildren(it, returnSize) }
        .flatMapConcat { viewModel.loadFirstPageMaterials(it) }
        .collect()
}

/**
 * The page of this emission is shown (a cached one before the server's).
 */
internal fun firstPageStep3(viewModel: MaterialAggregationViewModel): suspend (MaterialCategorys) -> Unit = {
    viewModel.applyStateUpdateOf(ResetMaterialsRequestUpdate)
}

internal fun firstPageStep4(viewModel: MaterialAggregationViewModel): suspend FlowCollector<MaterialCategorys>.(Throwable) -> Unit = {
    viewModel.handleFirstPageError(it)
}
