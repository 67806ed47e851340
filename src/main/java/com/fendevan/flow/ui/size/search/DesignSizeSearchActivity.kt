/*
 * Design-size search screen that plugs the base search activity's hooks into two activity-scoped
 * view models. It sends keywords to the size search and keeps search history under the
 * "DESIGN_SIZE" key.
 */
package com.fendevan.flow.ui.size.search

import androidx.fragment.app.Fragment
import com.didi.drouter.annotation.Router
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.viewmodel.factory.BaseSearchActivity
import app.viewmodel.factory.CommonSearchViewModel

@Router(path = "flow/design_search")
class DesignSizeSearchActivity : BaseSearchActivity() {

    private val designSizeViewModel: DesignSizeViewModel by activityViewModel()
    private val searchViewModel: CommonSearchViewModel by activityViewModel()

    /**
     * The base handling runs first, then the size search runs with the same key, so results follow
     * the text as it is set.
     */
    override fun setSearchText(key: String) {
        super.setSearchText(key)
        designSizeViewModel.searchSpecification(key)
    }

    override fun createResultsFragment(): Fragment {
        return DesignSizeSearchResultFragment()
    }

    override fun createHistoryFragment(): Fragment {
        return DesignSizeSearchSuggestFragment()
    }

    companion object {}

    override fun reloadResults() {
        // Uses the same history key as loadHistory and addHistory, so all three act on one list.
        searchViewModel.clearHistory("DESIGN_SIZE")
    }

    override fun prepareContainer() {
        searchViewModel.loadHistory("DESIGN_SIZE")
    }

    /**
     * A submitted keyword is both searched and recorded in history.
     */
    override fun onKeywordSubmitted(key: String) {
        designSizeViewModel.searchSpecification(key)
        searchViewModel.addHistory("DESIGN_SIZE", key)
    }

}
