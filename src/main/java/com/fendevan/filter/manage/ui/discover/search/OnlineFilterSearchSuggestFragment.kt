/*
 * Lists search history entries from the activity-shared search view model and turns taps into view
 * model calls. render copies the state's histories into the controller, a tapped entry starts a
 * search with that text, and the clear action calls clearSearchHistory, so the shown list changes
 * only through the next render.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.filter.manage.ui.discover.search.controller.SearchSuggestController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import databinding.FragmentOnlineFilterSearchSuggestBinding

class OnlineFilterSearchSuggestFragment : MvRxBindingFragment<FragmentOnlineFilterSearchSuggestBinding>() {
    private val viewModel: OnlineFilterSearchViewModel by activityViewModel()
    private var controller = SearchSuggestController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentOnlineFilterSearchSuggestBinding {
        return FragmentOnlineFilterSearchSuggestBinding.inflate(inflater)
    }

    private fun renderState(state: OnlineFilterSearchViewState) {
        // The list is replaced on every render, not merged.
        controller.searchHistories = state.histories
    }

    override fun render(binding: FragmentOnlineFilterSearchSuggestBinding) {
        withState(viewModel) { state ->
            renderState(state)
        }
    }

    override fun bindViews(binding: FragmentOnlineFilterSearchSuggestBinding, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            // History entries are shown as a single vertical list.
            layoutManager = LinearLayoutManager(requireContext())
            setController(controller)
        }

        controller.callback = object : SearchSuggestController.Callback {
            override fun onHistoryClick(history: String) {
                // The search goes to the shared view model, so the results fragment renders its
                // outcome.
                viewModel.search(history)
            }

            override fun onClearHistory() {
                viewModel.clearSearchHistory()
            }
        }
    }
}
