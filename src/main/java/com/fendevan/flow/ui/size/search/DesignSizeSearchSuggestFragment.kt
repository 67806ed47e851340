/*
 * Shows the search history from the activity-scoped CommonSearchViewModel in a list driven by a
 * SearchSuggestController. render copies the histories into the controller on each state change.
 * bindViews attaches the controller to the recycler view and sends history taps and clear requests
 * to the host activity.
 */
package com.fendevan.flow.ui.size.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.ui.search.suggest.SearchSuggestController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import app.viewmodel.factory.BaseSearchActivity
import app.viewmodel.factory.CommonSearchViewModel
import app.viewmodel.factory.CommonSearchViewState
import template.binding.DesignSizeSearchSuggestBinding

class DesignSizeSearchSuggestFragment : MvRxBindingFragment<DesignSizeSearchSuggestBinding>() {

    private val viewModel: CommonSearchViewModel by activityViewModel()

    /**
     * The controller is built with the fragment instead of injected, so each fragment instance has
     * its own.
     */
    private var controller = SearchSuggestController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DesignSizeSearchSuggestBinding {
        return DesignSizeSearchSuggestBinding.inflate(inflater, container, false)
    }

    override fun render(binding: DesignSizeSearchSuggestBinding) {
        withState(viewModel) {
            renderState(it)
        }
    }

    private fun renderState(state: CommonSearchViewState) {
        // Each render replaces the whole history list, and the controller rebuilds its rows from
        // it.
        controller.searchHistories = state.histories
    }

    override fun bindViews(
        binding: DesignSizeSearchSuggestBinding,
        savedInstanceState: Bundle?
    ) {
        binding.designSizeSearchSuggestRecyclerView.setController(controller)
        // Both callbacks act only when the host is a BaseSearchActivity. Under any other
        // activity the taps are ignored.
        controller.callback = (object : SearchSuggestController.Callback {
            override fun onHistoryClick(history: String) {
                requireActivity().let {
                    if (it is BaseSearchActivity) {
                        // A tapped history entry becomes the activity's search text, and the
                        // activity handles what happens next.
                        it.setSearchText(history)
                    }
                }
            }

            override fun onClearHistory() {
                requireActivity().let {
                    if (it is BaseSearchActivity) {
                        // Clearing touches no history state here; it only asks the host to reload
                        // its results.
                        it.reloadResults()
                    }
                }
            }
        })
    }
}
