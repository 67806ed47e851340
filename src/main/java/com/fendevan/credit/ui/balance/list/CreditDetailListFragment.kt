package com.fendevan.credit.ui.balance.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import binding.CreditDetailListFragmentBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import refresh.RefreshEvent

class CreditDetailListFragment : MvRxBindingFragment<CreditDetailListFragmentBinding>() {
    companion object {

        private fun getBinding(fragment: CreditDetailListFragment) = fragment.requireBinding()

        fun newInstance(argument: Argument): CreditDetailListFragment {
            val fragment = CreditDetailListFragment()
            // "mavericks:arg" is the key Mavericks reads to pass this Argument to the fragment's
            // view model.
            fragment.arguments = bundleOf("mavericks:arg" to argument)
            return fragment
        }
    }

    private val viewModel: CreditDetailListViewModel by fragmentViewModel()

    /**
     * Lazy because it needs an attached context and activity; dark mode is read once and kept for
     * this fragment's life.
     */
    private val controller: CreditDetailController by lazy {
        val context = requireContext()
        val activity = requireActivity()
        CreditDetailController(context, ThemeUtils.isSystemDarkMode(activity))
    }

    private var firstLoad = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CreditDetailListFragmentBinding {
        return CreditDetailListFragmentBinding.inflate(inflater)
    }

    override fun render(binding: CreditDetailListFragmentBinding) {
        withState(viewModel) { state -> renderState(binding, state) }
    }

    private fun renderState(binding: CreditDetailListFragmentBinding, state: CreditDetailListViewState) {
        when (state.response) {
            Uninitialized -> {
            }
            is Loading -> {
                // The loading view replaces the list only on the first page, so load-more keeps
                // the rows already shown.
                if (state.isFirstPage) {
                    controller.showLoading()
                }
            }
            is Success -> {
                // Stops the refresh spinner on success and on failure, so it never stays stuck.
                binding.refreshLayout.finishRefresh()
                if (state.hasMore) {
                    binding.refreshLayout.enableLoadMore()
                } else {
                    binding.refreshLayout.disableLoadMore()
                }
                if (state.creditDetailList.isEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.creditDetailList = state.creditDetailList
                    controller.showContent(true)
                    // Runs on the first non-empty result only; the 500 ms delay lets the list lay
                    // out before scrolling. firstLoad is never reset, so later refreshes keep the
                    // scroll position.
                    if (firstLoad) {
                        binding.rvList.postDelayed({ scrollToTop(binding) }, 500)
                        firstLoad = false
                    }
                }
            }
            is Fail -> {
                binding.refreshLayout.finishRefresh()
                // After a failure, paging stays off until a later success turns it back on.
                binding.refreshLayout.disableLoadMore()
                controller.showError()
            }
        }
    }

    private fun scrollToTop(binding: CreditDetailListFragmentBinding) {
        binding.rvList.scrollToPosition(0)
    }

    override fun bindViews(binding: CreditDetailListFragmentBinding, savedInstanceState: Bundle?) {
        requireBinding().rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            setController(controller)
        }
        val rvList = requireBinding().rvList
        // Runs once, just before the first draw, when refreshLayout already has its measured
        // height.
        OneShotPreDrawListener.add(rvList, HeightSyncRunnable(rvList, this))
        requireBinding().refreshLayout.setOnRefreshListener { onRefresh(it) }
        requireBinding().refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onRefresh(it: RefreshEvent) {
        requireBinding().refreshLayout.startRefresh()
        viewModel.refresh(false)
    }

    private fun onLoadMore(it: RefreshEvent) {
        viewModel.loadMore()
    }

    // Gives the list the refresh layout's height before the first draw.
    class HeightSyncRunnable(private val view: View, private val fragment: CreditDetailListFragment) : Runnable {
        override fun run() {
            view.layoutParams.height = getBinding(fragment).refreshLayout.height
        }
    }
}
