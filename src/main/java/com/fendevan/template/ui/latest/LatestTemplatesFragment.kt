/*
 * Shows a paged list of templates from LatestTemplatesViewModel in a wrapping flexbox RecyclerView
 * inside a pull-to-refresh layout. onBindingCreated adds the divider and padding, then builds the
 * controller before setupRecyclerView hands it to the list. Each state change passes through
 * renderBinding, which stops the spinners once a request settles and picks the controller's empty,
 * error, loading or content view. Pull-to-refresh, load-more and retry all call back into the view
 * model. Tapping a template opens the preview route with the whole current list.
 */
package com.fendevan.template.ui.latest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.base.BaseTemplateListController
import com.fendevan.template.ui.creation.Argument
import com.fendevan.template.ui.creation.MyCreateTemplatesController
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import app.template.binding.TemplateListBinding2
import app.di3.ComponentFactory
import router.Router

class LatestTemplatesFragment : ViewBindingActivity<TemplateListBinding2>() {
    private val viewModel by fragmentViewModel(LatestTemplatesViewModel::class)
    /**
     * Set in initController during onBindingCreated, so renderBinding and setupRecyclerView would
     * throw if they ran before that.
     */
    private lateinit var controller: BaseTemplateListController

    override fun onAttached() {
        super.onAttached()
        ComponentFactory.injectFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): TemplateListBinding2 {
        return TemplateListBinding2.inflate(inflater)
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) {
        // Draws the divider drawable between flex items.
        binding.recyclerView.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.template_category_list_divider
                )
            )
        })
        binding.recyclerView.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())
        // Must run before setupRecyclerView, which reads the controller.
        initController()
        setupRecyclerView()
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        withState(viewModel) { state ->

            if (state.templatesRequest !is Incomplete) {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
            }
            when (state.templatesRequest) {
                is Success -> {
                    // An empty list counts as a successful result and shows the empty view instead
                    // of content.
                    if (state.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.templates = state.templates
                        controller.showContent()
                    }
                }
                is Fail -> if (state.templates.isEmpty()) {
                    controller.showError()
                }
                is Loading -> if (state.showLoading) {
                    controller.showLoading()
                }
                else -> {}
            }

            // This is checked on every render, whatever the request status. Once set, load-more
            // stays off until a refresh calls resetNoMoreData.
            if (!state.hasNextPage) {
                requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun initController() {
        controller = MyCreateTemplatesController().apply {
            callback = object : BaseTemplateListController.TemplateClickCallback {
                override fun onTemplateClick(template: Template, ivThumbnail: View) {
                    // The list is read at click time. The preview gets the full list and a start
                    // index; indexOf gives -1 when the tapped item is no longer in that list.
                    withState(viewModel) { state ->
                        Router.build("/template/preview")
                            .putExtra(
                                "mavericks:arg",
                                TemplatePreviewArguments(state.templates, state.templates.indexOf(template))
                            )
                            .putExtras(getFragmentThemeBundle())
                            .start(requireActivity())
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        requireBinding().recyclerView.layoutManager = createLayoutManager()
        requireBinding().recyclerView.apply {
            setController(controller)
        }
        requireBinding().smartRefreshLayout.setOnRefreshListener {
            // The callback can still fire after the view binding is gone, and then it requests
            // nothing.
            if (getBinding() == null) {
                return@setOnRefreshListener
            }
            // Clears the no-more-data mark set in renderBinding, so a new first page can load more
            // again.
            requireBinding().smartRefreshLayout.resetNoMoreData()
            viewModel.getFirstPage(false, false)
        }
        requireBinding().smartRefreshLayout.setOnLoadMoreListener { viewModel.getNextPage() }
        controller.retryClickListener = View.OnClickListener(::handleRetryClick)
    }

    private fun handleRetryClick(view: View) {
        // Retry goes through the same refresh listener, so it also resets no-more-data and shows
        // the refresh spinner.
        requireBinding().smartRefreshLayout.autoRefresh()
    }

    fun createLayoutManager(): RecyclerView.LayoutManager {
        return SafeFlexboxLayoutManager(requireContext()).apply {
            // Row direction lets template cells wrap onto new lines.
            flexDirection = FlexDirection.ROW
        }
    }

    companion object {
        fun create(creationType: Int): LatestTemplatesFragment {
            return LatestTemplatesFragment().apply {
                // Mavericks reads this key to build the initial state through
                // LatestTemplatesViewState's Argument constructor.
                arguments = bundleOf("mavericks:arg" to Argument(creationType))
            }
        }
    }
}
