/*
 * Drives the screen from the view model's materials request and material update time, turning each
 * state change into refresh-layout updates and a controller view of content, error or empty.
 * selectSubscribe adds two subscriptions after the parent's, each firing only on changed values.
 * The update-time subscription re-renders only once the request has succeeded. refreshData
 * restarts loading through initialize.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState

abstract class MaterialsAggregationFragment : BaseMaterialAggregationFragment() {

    override fun selectSubscribe() {
        super.selectSubscribe()
        viewModel.onEach(
            MaterialAggregationState::materialsRequest,
            uniqueOnly()
        ) {
            // Loading shows content, not a loading view. Fail ends both refresh and load-more so
            // the layout's spinners stop.
            withState(viewModel) { state ->
                when (it) {
                    is Loading -> {
                        controller.showContent()
                    }

                    is Fail -> {
                        controller.showError()
                        requireBinding().refreshLayout.finishRefresh()
                        requireBinding().refreshLayout.finishLoadMore()
                    }

                    is Success -> {
                        // After a success, pull-to-refresh is turned off and load-more is finished
                        // with true, and then the state is rendered.
                        requireBinding().refreshLayout.setEnableRefresh(false)
                        requireBinding().refreshLayout.finishRefresh()
                        requireBinding().refreshLayout.finishLoadMore(true)
                        renderState(state)
                    }
                    else -> Unit
                }
            }
        }
        // Re-render after the materials were updated, once the request has succeeded
        viewModel.onEach(
            MaterialAggregationState::updateMaterialsUpdateTime,
            uniqueOnly()
        ) {
            withState(viewModel) { state ->
                if (state.materialsRequest is Success) {
                    renderState(state)
                }
            }
        }
    }

    override fun refreshData() {
        viewModel.initialize()
    }

    private fun renderState(state: MaterialAggregationState) {
        // The empty view is shown only when there are no category children and the recently used
        // count is zero or below. For example, one child with a count of 0 still shows content.
        if (state.materialCategoryChildren.isEmpty() && state.materialRecentlyUsedCounts <= 0) {
            controller.showEmpty()
        } else {
            controller.state = state
            controller.showContent(true)
        }
    }

}
