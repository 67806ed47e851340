/*
 * Shows material elements as a wrapping grid on the aggregation screen. The fragment installs a
 * grid controller and a row-direction Flexbox layout on the recycler view, then watches the
 * grid-layout request state to show loading, error, empty or content. Tapping a grid reports the
 * choice to the activity-level view model, replaces the controller's recent list with the one from
 * prependRecentGridContainer, and rebuilds the models. refreshData starts the load whose result
 * that subscription handles.
 */
package com.fendevan.flowmaterial.ui.aggregation.element.grid

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.GridContainer
import com.fendevan.flowmaterial.MaterialElementGridArgument
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.ui.aggregation.Argument
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationFragment
import com.fendevan.flowmaterial.ui.aggregation.BaseMaterialAggregationViewModel
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationState
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.MaterialFlexboxLayoutManager
import viewbinding.AggregationBinding

class GridMaterialAggregationFragment : BaseMaterialAggregationFragment() {

    companion object {
        fun newInstance(type: String) = GridMaterialAggregationFragment().apply {
            // The type is wrapped in Argument under the key Mavericks reads for fragment
            // arguments.
            arguments = bundleOf("mavericks:arg" to Argument(type))
        }
    }

    private val customViewModel: MaterialAggregationViewModel by fragmentViewModel()

    // Hands the fragment-scoped view model to the base class.
    override val viewModel: BaseMaterialAggregationViewModel
        get() = customViewModel

    override fun initController() {
        setController(GridMaterialAggregationController(requireContext()))
    }

    override fun setupRecyclerView(binding: AggregationBinding) {
        val layoutManager: FlexboxLayoutManager = MaterialFlexboxLayoutManager(requireContext())
        // ROW direction lays items left to right and wraps them into new rows when a line fills
        // up.
        layoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            FlexboxItemDecoration(requireContext()).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.material_category_list_divider
                    )
                )
            }
        )
        // Adds 20dp padding on the left, right and bottom, and none on top.
        binding.recyclerView.setPadding(
            20.dpToPxInt(),
            0.dpToPxInt(),
            20.dpToPxInt(),
            20.dpToPxInt()
        )
        binding.recyclerView.setController(controller)
    }

    override fun initView(binding: AggregationBinding) {
        super.initView(binding)
        // Both pull gestures are turned off, so the grid is loaded without user-driven refresh or
        // paging.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        (controller as GridMaterialAggregationController).gridCallback = object : GridMaterialAggregationController.GridCallback {
            override fun onGridSelected(gridContainer: GridContainer) {
                    actViewModel.onMaterialChose(
                        arg = MaterialElementGridArgument(
                            gridContainer = gridContainer
                        ),
                        actionEvent = getScreenName()
                    )
                (controller as GridMaterialAggregationController).gridRecentUsedList =
                    customViewModel.prependRecentGridContainer(
                        gridContainer,
                        (controller as GridMaterialAggregationController).gridRecentUsedList
                    )
                // The recent list was replaced on the controller, so a model rebuild is needed
                // before the change shows on screen.
                controller.requestModelBuild()
            }
        }
    }

    override fun selectSubscribe() {
        super.selectSubscribe()
        // uniqueOnly skips emissions whose request value equals the previous one, so each load
        // state is handled once.
        viewModel.onEach(
            MaterialAggregationState::gridLayoutInfoRequest,
            uniqueOnly()
        ) {
            // The whole state is read here so the Success branch can hand it to the controller
            // along with the result.
            withState(viewModel) { state ->
                when (it) {
                    is Loading -> controller.showContent()
                    is Fail -> {
                        controller.showError()
                        requireBinding().refreshLayout.finishRefresh()
                    }
                    is Success -> {
                        // Refresh is disabled again after a successful load, and finishRefresh
                        // stops any indicator that is still running.
                        requireBinding().refreshLayout.setEnableRefresh(false)
                        requireBinding().refreshLayout.finishRefresh()
                        // An empty result shows the empty view and leaves the controller's state
                        // unchanged.
                        if (it().isEmpty()) {
                            controller.showEmpty()
                        } else {
                            controller.state = state
                            controller.showContent(true)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun getScreenName(): String = "Elements"

    override fun refreshData() {
        // The result is not returned here; it arrives through gridLayoutInfoRequest, which
        // selectSubscribe observes.
        customViewModel.loadGridLayoutInfo()
    }
}
