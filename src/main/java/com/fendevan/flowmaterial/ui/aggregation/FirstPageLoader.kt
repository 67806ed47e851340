package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.withState
import com.fendevan.data.bean.material.MaterialCategoryChildren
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
 * stored children. The page shown stays until step 2 has put this emission's page in its place.
 */
internal fun firstPageStep1(
    viewModel: MaterialAggregationViewModel,
    state: MaterialAggregationState
): suspend (MaterialCategorys) -> Unit = {
    viewModel.categoryPage = 1
    viewModel.scrollPage = 1
    val counts = viewModel.getRepositoryOf().getMaterialCategoryChildrenCount(state.type).firstOrNull() ?: 0
    viewModel.applyStateUpdateOf { copy(materialCategoryCounts = counts) }
}

/**
 * The first page of children, each with its first materials, over the page shown; then nothing of the page before
 * is left (the children of this page alone, in its order), so that no state between two emissions is an empty page.
 */
internal fun firstPageStep2(
    returnSize: Ref.IntRef,
    viewModel: MaterialAggregationViewModel
): suspend (MaterialCategorys) -> Unit = {
    val state = withState(viewModel) { it }
    var children = emptyList<MaterialCategoryChildren>()
    viewModel.loadFirstPageCategories(state, 1)
        .onEach { children = it }
        .flatMapConcat { viewModel.flattenFirstPageChildren(it, returnSize) }
        .flatMapConcat { viewModel.loadFirstPageMaterials(it) }
        .collect()
    viewModel.applyStateUpdateOf {
        copy(
            materialCategoryChildren = children.mapNotNull { child -> materialCategoryChildren[child]?.let { child to it } }.toMap(linkedMapOf()),
            scrollMaterialChild = scrollMaterialChild?.takeIf { it in children }
        )
    }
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
