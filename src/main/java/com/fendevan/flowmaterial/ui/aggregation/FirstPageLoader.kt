package com.fendevan.flowmaterial.ui.aggregation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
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
        .onEach(firstPageStep1(viewModel, state))
        .onEach(firstPageStep2(returnSize, viewModel))
        .onEach(firstPageStep3(viewModel))
        .catch(firstPageStep4(viewModel))
        .onCompletion { cause -> firstPageCompleted(viewModel, returnSize, cause) }
        .collect()
}
