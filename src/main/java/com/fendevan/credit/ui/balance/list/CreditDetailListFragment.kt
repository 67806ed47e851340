/*
 * Shows a paged list of credit records with pull-to-refresh and load-more. render reads the view
 * model's state, and renderState picks the loading, content, empty or error view from the
 * request's status, while also updating the refresh layout. bindViews attaches the controller's
 * adapter to the RecyclerView and routes the refresh and load-more gestures back to the view
 * model. The list's height is copied from the refresh layout once, just before its first draw.
 */
package com.fendevan.credit.ui.balance.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.credit.binding.CreditFragmentDetailListBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent

class CreditDetailListFragment : MvRxBindingFragment<CreditFragmentDetailListBinding>() {
    companion object {

        /**
         * Lets the nested HeightSyncRunnable reach the fragment's binding when it runs.
         */
        private fun getBinding(fragment: CreditDetailListFragment) = fragment.requireBinding()

        fun newInstance(argument: Argument): CreditDetailListFragment {
            val fragment = CreditDetailListFragment()
            // The argument is stored under the key Mavericks uses for fragment arguments.
            fragment.arguments = bundleOf("mavericks:arg" to argument)
            return fragment
        }
    }

    private val viewModel: CreditDetailListViewModel by fragmentViewModel()

    /**
     * Created on first use, taking the dark-theme flag from the activity's night mode at that
     * moment. An existing controller does not pick up a later theme change.
     */
    private val controller: CreditDetailController by lazy {
        val context = requireContext()
        val activity = requireActivity()
        CreditDetailController(context, ThemeUtils.isSystemInNightMode(activity))
    }

    /**
     * Only the first successful, non-empty result schedules the jump to the top, so later pages
     * keep the user's scroll position.
     */
    private var firstLoad = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CreditFragmentDetailListBinding {
        return CreditFragmentDetailListBinding.inflate(inflater)
    }

    override fun render(binding: CreditFragmentDetailListBinding) {
        withState(viewModel) { state -> renderState(binding, state) }
    }

    private fun renderState(binding: CreditFragmentDetailListBinding, state: CreditDetailListViewState) {
        when (state.creditListRequest) {
            // Nothing is drawn before the first request starts.
            Uninitialized -> {
            }
            is Loading -> {
                // The loading view appears only when the state asks for it, so a request can run
                // while the current list stays on screen.
                if (state.showLoading) {
                    controller.showLoading()
                }
            }
            is Success -> {
                // The refresh spinner stops on success, and load-more stays on only while
                // isLastPage is false.
                binding.smartRefreshLayout.finishRefresh()
                if (!state.isLastPage) {
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                }
                // An empty result shows the empty model without assigning the list, so the
                // controller keeps whatever list it had before.
                if (state.creditList.isEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.creditDetailList = state.creditList
                    controller.showContent(true)
                    if (firstLoad) {
                        // Runs once, 500 ms after the first content appears, so the list opens at
                        // its first record.
                        binding.rvList.postDelayed({ scrollToTop(binding) }, 500)
                        firstLoad = false
                    }
                }
            }
            is Fail -> {
                // Failure also turns off load-more, and only a later success can turn it back on.
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.setEnableLoadMore(false)
                controller.showError()
            }
        }
    }

    private fun scrollToTop(binding: CreditFragmentDetailListBinding) {
        binding.rvList.scrollToPosition(0)
    }

    override fun bindViews(binding: CreditFragmentDetailListBinding, savedInstanceState: Bundle?) {
        requireBinding().rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            setController(controller)
        }
        val rvList = requireBinding().rvList
        // Fires a single time, just before the list's first draw.
        OneShotPreDrawListener.add(rvList, HeightSyncRunnable(rvList, this))
        requireBinding().smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        requireBinding().smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onRefresh(it: RefreshEvent) {
        // The refresh layout is told to start its refresh before the view model reloads.
        requireBinding().smartRefreshLayout.autoRefresh()
        viewModel.refresh(false)
    }

    private fun onLoadMore(it: RefreshEvent) {
        // Requests the next page. The Success branch then enables or disables further loads
        // according to isLastPage.
        viewModel.loadMore()
    }

    // Gives the list the refresh layout's height before the first draw.
    class HeightSyncRunnable(private val view: View, private val fragment: CreditDetailListFragment) : Runnable {
        /**
         * The height is copied once, as it stands at that moment, and is not kept in sync
         * afterwards.
         */
        override fun run() {
            view.layoutParams.height = getBinding(fragment).smartRefreshLayout.height
        }
    }
}
