/*
 * Screen that hosts the suggestion list. After injection supplies the controller, the list in the
 * binding is attached to it. The controller's callback turns a history tap into a search and the
 * clear action into history deletion on the activity-scoped SearchViewModel. Each render copies
 * that view model's history list into the controller, which rebuilds its rows.
 */
package com.fendevan.template.ui.search.suggest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.ui.search.SearchViewModel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.template.binding.SearchSuggestFragmentBinding
import app.di3.ComponentFactory
import javax.inject.Inject

class SearchSuggestFragment : ViewBindingActivity<SearchSuggestFragmentBinding>() {

    override fun onAttached() {
        super.onAttached()
        // The controller is lateinit, so injection must finish before onBindingCreated or
        // renderBinding reads it.
        ComponentFactory.injectFragment(this)
    }

    @Inject
    lateinit var controller: SearchSuggestController

    private val suggestViewModel: SearchSuggestViewModel by fragmentViewModel()
    private val viewModel: SearchViewModel by activityViewModel()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SearchSuggestFragmentBinding {
        return SearchSuggestFragmentBinding.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: SearchSuggestFragmentBinding) {
        // The history list comes from the activity-scoped SearchViewModel, not from the
        // fragment-scoped suggestion view model.
        withState(viewModel) { state ->
            controller.searchHistories = state.histories
        }
    }

    override fun onBindingCreated(binding: SearchSuggestFragmentBinding, savedInstanceState: Bundle?) {
        binding.rvList.setController(controller)
        controller.callback = object : SearchSuggestController.Callback {
            override fun onHistoryClick(history: String) {
                viewModel.search(history)
            }

            override fun onClearHistory() {
                viewModel.onDeleteHistoryClicked()
            }
        }
    }
}
