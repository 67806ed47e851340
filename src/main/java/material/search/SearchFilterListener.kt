package material.search

import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel

interface SearchFilterListener {
    /**
     * Runs a search with the given keyword and filters. Every filter is nullable; a null one is
     * not applied.
     */
    fun onSearchParams(viewModel: SearchResultViewModel?, keyword: String?, hexColor: String?, orientation: Int?, author: String?)
}
