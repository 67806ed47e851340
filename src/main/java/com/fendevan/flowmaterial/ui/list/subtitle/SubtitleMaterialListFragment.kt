/*
 * Shows a grid of subtitle types that loads page by page and lets the user pick one, posting the
 * choice back to the host. setupViews sets up the close button, the title and the grid, then
 * starts a refresh. Pull-to-refresh calls getFirstPage and load-more calls getNextPage on the view
 * model. subscribeToState reacts to each request result by updating the refresh layout and passing
 * the state to the controller. A selection goes through sendResult to a view model scoped to the
 * parent, keyed by the requestKey that buildArgs put into the arguments.
 */
package com.fendevan.flowmaterial.ui.list.subtitle

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.editorwidget.R.bool
import com.fendevan.flowmaterial.MaterialSubtitleTypeArgument
import com.fendevan.flowmaterial.R.string
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import decoration.GridSpacingItemDecoration
import app.materials.di.MaterialInjector
import javax.inject.Inject
import app.navigation.popFragment
import viewbinding.ListFragmentBinding

class SubtitleMaterialListFragment :
    ViewBindingActivity<ListFragmentBinding>() {

    /**
     * Filled by MaterialInjector in onAttached; setupRecyclerView reads it later, so injection
     * must happen first or the lateinit access throws.
     */
    @Inject
    lateinit var controller: SubtitleMaterialListController

    /**
     * Read from the Mavericks.KEY_ARG bundle that buildArgs creates; only its requestKey is used
     * here, in sendResult.
     */
    private val argument: SubtitleRequestArgument by args()
    private val viewModel: SubtitleMaterialListViewModel by fragmentViewModel()
    /**
     * Scoped to the parent fragment, so the host reads the result from the same instance this
     * fragment writes to.
     */
    private val requestResultViewModel: RequestResultViewModel by parentFragmentViewModel()

    override fun onAttached() {
        super.onAttached()
        MaterialInjector.injectFragment(this)
    }

    override fun onDestroy() {
        controller.clear()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ListFragmentBinding {
        return ListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * When the state has no next page, the load-more indicator is stopped so the footer stops
     * waiting; otherwise nothing changes here.
     */
    override fun renderBinding(viewBinding: ListFragmentBinding) {
        withState(viewModel) {
            if (!it.hasNextPage) {
                viewBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun onBindingCreated(binding: ListFragmentBinding, savedInstanceState: Bundle?) {
        setupViews()
        subscribeToState()
    }

    private fun setupViews() {
        val binding = requireBinding()
        binding.ivClose.setOnClickListener {
            popFragment()
        }

        // A null category, as when buildArgs is called without one, falls back to the
        // recently-used title string.
        withState(viewModel) {
            binding.tvTitle.text = it.subtitleTypeCategory?.showName ?: getString(string.material_recently_used)
        }

        setupRecyclerView()
        binding.refreshLayout.autoRefresh()
        // The no-more-data flag is reset before reloading the first page, so a list that had
        // reached its end can page again.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.resetNoMoreData()
            viewModel.getFirstPage()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.getNextPage()
        }
    }

    private fun setupRecyclerView() {
        val binding = requireBinding()
        // Phones get 2 columns; other devices get 6 in landscape and 4 in portrait, for example 4
        // for a tablet held upright.
        val spanCount = when {
            requireContext().resources.getBoolean(bool.isPhone) -> 2
            else -> {
                if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 4
            }
        }
        binding.rvList.layoutManager = GridLayoutManager(
            requireContext(),
            spanCount
        )
        // The spacing decoration takes the same spanCount as the layout manager, so its 16dp gaps
        // line up with the grid columns.
        binding.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                16.dpToPxInt(),
                false
            )
        )
        binding.rvList.updatePadding(top = 20.dpToPxInt(), bottom = 20.dpToPxInt(), right = 20.dpToPxInt(), left = 20.dpToPxInt())
        binding.rvList.setController(controller)
        // A tapped subtitle type is sent back with result code 2, wrapped in
        // MaterialSubtitleTypeArgument under Mavericks.KEY_ARG.
        controller.callback =
            object : SubtitleMaterialListController.Callback {
                override fun onSubtitleTypeSelected(subtitleType: SubtitleType) {
                    sendResult(
                        2,
                        bundleOf(Mavericks.KEY_ARG to MaterialSubtitleTypeArgument(subtitleType))
                    )
                }
            }
    }

    private fun subscribeToState() {
        // Runs when either subtitleRequest or subtitleTypes changes; only the request status is
        // used directly, and the full state is read through withState.
        viewModel.onEach(
            SubtitleMaterialListState::subtitleRequest,
            SubtitleMaterialListState::subtitleTypes,
            uniqueOnly()
        ) { subtitleRequest, _ ->
            val binding = requireBinding()
            withState(viewModel) { state ->
                when (subtitleRequest) {
                    is Loading<*> -> {
                    }
                    is Fail<*> -> {
                        // On failure both indicators stop and load-more is enabled again, so the
                        // user can retry by scrolling.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                    is Success<*> -> {
                        // After a successful load, pull-to-refresh is turned off; the whole
                        // current state is then handed to the controller to build the list.
                        binding.refreshLayout.setEnableRefresh(false)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(true)
                        controller.state = state
                        controller.showContent(true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Stores the result under argument.requestKey so that only the caller that used this key picks
     * it up.
     */
    private fun sendResult(resultCode: Int, data: Bundle) {
        requestResultViewModel.setResult(
            argument.requestKey,
            resultCode,
            data,
        )
    }

    companion object {
        /**
         * The category defaults to null, which gives the recently-used title in setupViews.
         */
        fun buildArgs(
            requestKey: String,
            subtitleTypeCategory: SubtitleTypeCategory? = null
        ): Bundle {
            return bundleOf(
                Mavericks.KEY_ARG to
                    SubtitleRequestArgument(
                        requestKey = requestKey,
                        subtitleTypeCategory = subtitleTypeCategory,
                    )
            )
        }
    }
}
