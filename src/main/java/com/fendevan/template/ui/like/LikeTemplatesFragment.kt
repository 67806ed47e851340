/*
 * Shows the user's liked templates as a row-wrapping flexbox list inside a pull-to-refresh layout.
 * Refresh and load-more gestures call the view model for the first or next page. Subscriptions to
 * the request states then end those gestures and switch the controller between its content, error
 * and empty views. The controller must be created before the recycler view and the subscriptions
 * are set up, because both use it. Tapping a template opens the preview screen with the whole
 * liked list and that template's position.
 */
package com.fendevan.template.ui.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.ui.rxcache.stategy.RxCacheStrategy
import app.template.binding.TemplateListBinding2
import app.di3.ComponentFactory
import router.Router

/**
 * 我喜欢的模版
 *
 */
class LikeTemplatesFragment :
    ViewBindingActivity<TemplateListBinding2>() {

    private val viewModel: LikeTemplatesViewModel by fragmentViewModel()

    /**
     * Assigned in initController; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: LikeTemplateController

    private fun subscribeState() {
        // uniqueOnly makes each block run only when the selected value changes, so a repeated
        // Success does not finish the refresh twice.
        viewModel.selectSubscribe(LikeTemplatesState::firstPageTemplatesRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading<*> -> {
                    // While the first page loads, the content view is kept, so the list stays
                    // visible under the refresh indicator instead of an old error view.
                    controller.showContent()
                }
                is Fail<*> -> {
                    controller.showError()
                    requireBinding().smartRefreshLayout.finishRefresh()
                }
                is Success<*> -> {
                    requireBinding().smartRefreshLayout.finishRefresh()
                    // The list is read from the current state after Success, so the controller
                    // shows the merged likeTemplates and not the request result.
                    withState(viewModel) {
                        controller.onlineTemplateList = it.likeTemplates
                        updateContentState()
                    }
                }
                else -> {}
            }
        }

        viewModel.selectSubscribe(LikeTemplatesState::nextPageTemplatesRequest, uniqueOnly()) { request ->
            when (request) {
                is Fail<*> -> {
                    // Passing false marks the load-more as failed, so the footer can show failure
                    // instead of success.
                    requireBinding().smartRefreshLayout.finishLoadMore(false)
                }
                is Success<*> -> {
                    requireBinding().smartRefreshLayout.finishLoadMore(true)
                }
                else -> {}
            }
        }

        viewModel.selectSubscribe(LikeTemplatesState::hasNextPage, uniqueOnly()) { hasNextPage ->
            if (!hasNextPage) {
                // Only the false case acts; this switches the footer to its no-more-data state.
                requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun updateContentState() {
        // An empty list after a successful load shows the empty view rather than a blank list.
        if (controller.onlineTemplateList.isEmpty()) {
            controller.showEmpty()
        } else {
            controller.showContent()
        }
    }

    private fun initController() {
        controller = LikeTemplateController().apply {
            callback = object : LikeTemplateController.OnTemplateClickListener {
                override fun onTemplateClick(
                    onlineTemplate: OnlineTemplate,
                    ivThumbnail: View
                ) {
                    // The index comes from indexOf on the same list being passed, so the preview
                    // opens on the tapped item; it is -1 if the template is no longer in the list.
                    withState(viewModel) { state ->
                        Router.build("/template/preview")
                            .putExtra(
                                "mavericks:arg",
                                TemplatePreviewArguments(
                                    state.likeTemplates,
                                    state.likeTemplates.indexOf(onlineTemplate)
                                )
                            )
                            .putExtras(this@LikeTemplatesFragment.getFragmentThemeBundle())
                            .start(requireActivity())
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        requireBinding().recyclerView.apply {
            addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.template_category_list_divider))
            })
            // 20 dp padding on the left, right and bottom, none on top.
            setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())
            layoutManager = SafeFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
        }
            setController(controller)
        }
        // Captured by the refresh listener, so only the first refresh uses CacheAndRemote, and
        // every later pull goes to FirstRemote.
        var isFirst = true
        requireBinding().smartRefreshLayout.autoRefresh()
        requireBinding().smartRefreshLayout.setOnRefreshListener {
            // The refresh can fire after the view is destroyed; with no binding, the refresh is
            // ignored.
            if (getBinding() == null) return@setOnRefreshListener
            // Ends any load-more still running, so it does not finish against the reloaded first
            // page.
            requireBinding().smartRefreshLayout.finishLoadMore()
            if (isFirst) {
                isFirst = false
                viewModel.getFirstPage(RxCacheStrategy.CacheAndRemote)
            } else {
                viewModel.getFirstPage(RxCacheStrategy.FirstRemote)
            }
        }

        requireBinding().smartRefreshLayout.setOnLoadMoreListener {
            viewModel.getNextPage()
        }
        // Retry goes through autoRefresh, so it uses the same refresh listener and cache strategy
        // as a pull.
        controller.retryClickListener = View.OnClickListener {
            requireBinding().smartRefreshLayout.autoRefresh()
        }
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) {
        initController()
        initRecyclerView()
        subscribeState()
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        withState(viewModel) { state ->
            controller.onlineTemplateList = state.likeTemplates
            // The content or empty view is only set once the first page has succeeded, so a
            // loading or error view is not overwritten.
            if (state.firstPageTemplatesRequest is Success) {
                updateContentState()
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        ComponentFactory.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateListBinding2 {
        // attachToRoot is false because the container adds the view itself.
        return TemplateListBinding2.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(creationType: Int): Fragment {
            return LikeTemplatesFragment().apply {
                // The argument is stored under the key Mavericks reads arguments from, so the
                // state can be built from it.
                arguments = bundleOf("mavericks:arg" to Argument(creationType))
            }
        }
    }
}
