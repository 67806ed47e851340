/*
 * Loads the history list for one id and keeps the screen state in step with it. At construction it
 * sets the request to Loading. It then collects the DAO flow on the IO dispatcher. Each emitted
 * list has its stored config parsed into a map, then is stored both as a Success and as the plain
 * list. Errors from the DAO flow become Fail.
 */
package com.fendevan.ai.ui.history.list

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.data.generateConfigMap
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import app.ai.di.AIModelMapHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AIHistoryListViewModel(
    state: AIHistoryListViewState,
    private val aiHistoryDao: AIHistoryDao,
) : UiEffectViewModel<AIHistoryListViewState>(state) {

    init {
        observerGenerateHistoryList()
    }

    /**
     * dallaTorId is read once from the state snapshot taken at init, so later changes to it are not
     * observed.
     */
    private fun observerGenerateHistoryList() = withState { state ->
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set before the flow is subscribed, so the request shows as loading until
            // the first emission or error arrives.
            setState {
                copy(generateHistoryListRequest = Loading())
            }

            aiHistoryDao.observeHistoryByKitId(state.dallaTorId)
                .flowOn(Dispatchers.IO)
                .catch {
                    setState {
                        copy(generateHistoryListRequest = Fail(it))
                    }
                }
                .map { list ->
                    // Parse each history's stored config JSON into its photo config map
                    list.forEach { aiHistory ->
                        aiHistory.generatePhotoConfigMap = aiHistory.generateConfigMap
                    }
                    // The same list instance is passed on; only its elements were changed in
                    // place.
                    list
                }
                .collect {
                    // generateHistoryUpdate flips on every emission, for example false to true to
                    // false over three lists. Each new state therefore differs from the last even
                    // when the list compares equal.
                    setState {
                        copy(
                            generateHistoryListRequest = Success(it),
                            generateHistoryList = it,
                            generateHistoryUpdate = !generateHistoryUpdate,
                        )
                    }
                }
        }
    }

    /**
     * The companion acts as the factory. It builds this view model through the component that
     * AIModelDatabaseProvider obtains.
     */
    companion object : DaggerMvRxViewModelFactory<AIHistoryListViewModel, AIHistoryListViewState>(
        AIHistoryListViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() },
    )
}
