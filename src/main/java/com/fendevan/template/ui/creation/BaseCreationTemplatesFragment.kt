/*
 * Base screen that shows paged templates from CreationTemplatesViewModel in a RecyclerView inside
 * a SmartRefreshLayout, with subclasses supplying the list controller and layout manager. Pull
 * gestures call into the view model, and renderBinding maps its request state onto controller
 * modes and refresh indicators.
 */
package com.fendevan.template.ui.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.base.BaseTemplateListController
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.template.binding.TemplateListBinding2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import router.Router

abstract class BaseCreationTemplatesFragment : ViewBindingActivity<TemplateListBinding2>() {

    abstract fun createController(): BaseTemplateListController

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    private lateinit var controller: BaseTemplateListController

    private val viewModel: CreationTemplatesViewModel by fragmentViewModel()

    /**
     * Bound as the load-more listener, so scrolling to the end requests the next page.
     */
    private fun onRefresh(it: RefreshLayout) {
        viewModel.getNextPage()
    }

    private fun onRetryClicked(view: View) {
        // Retry starts the refresh animation, which fires the refresh listener and so reloads the
        // first page.
        requireBinding().smartRefreshLayout.autoRefresh()
    }

    /**
     * Bound as the refresh listener. Returns early once the binding is gone; otherwise clears any
     * earlier no-more-data state so loading more works again after the first page reloads.
     */
    private fun onLoadMore(it: RefreshLayout) {
        if (getBinding() == null) return
        requireBinding().smartRefreshLayout.resetNoMoreData()
        viewModel.getFirstPage(false, false)
    }

    private fun setupController() {
        controller = createController()
        controller.callback = object : BaseTemplateListController.TemplateClickCallback {
            override fun onTemplateClick(template: Template, ivThumbnail: View) {
                // Reads current state so the preview gets the same list that is shown; indexOf
                // yields -1 if the clicked template is not in it.
                withState(viewModel) { state ->
                    Router.build("/template/preview")
                            .putExtra(
                                    "mavericks:arg",
                                    TemplatePreviewArguments(
                                            state.templates,
                                            state.templates.indexOf(template)
                                    )
                            )
                            .putExtras(getFragmentThemeBundle())
                            .start(requireActivity())
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Needs setupController to have run first, since reading the lateinit controller before it
        // is assigned throws.
        requireBinding().recyclerView.layoutManager = createLayoutManager()
        requireBinding().recyclerView.setController(controller)
        requireBinding().smartRefreshLayout.setOnRefreshListener(::onLoadMore)
        requireBinding().smartRefreshLayout.setOnLoadMoreListener(::onRefresh)

        controller.retryClickListener = View.OnClickListener(::onRetryClicked)
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        withState(viewModel) { state ->
            // The request is still running while it is incomplete
            val isRefreshing: Boolean = state.templatesRequest is Incomplete
            // Incomplete covers Uninitialized as well as Loading, so the indicators stop only
            // after a Success or Fail.
            if (!isRefreshing) {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
            }

            when (state.templatesRequest) {
                is Success -> {
                    if (state.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.templates = state.templates
                        controller.showContent()
                    }
                }

                is Fail -> {
                    // A failed load keeps an already shown list; the error view only replaces an
                    // empty one.
                    if (state.templates.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    // Loading without showLoading leaves the controller's current view unchanged.
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> {}
            }

            // Checked on every render, so once hasNextPage is false the footer stays in
            // no-more-data mode until onLoadMore resets it.
            if (!state.hasNextPage) requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) {
        setupController()
        setupRecyclerView()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): TemplateListBinding2 {
        return TemplateListBinding2.inflate(inflater)
    }
}
