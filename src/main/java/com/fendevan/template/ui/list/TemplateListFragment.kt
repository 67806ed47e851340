/*
 * Shows a paged, wrapping list of online templates for one category, driven by a Mavericks view
 * model. onBindingCreated sets up the recycler and wires the controller callbacks and the
 * pull-to-refresh and load-more gestures to viewModel.refresh and fetchNextPage, then starts the
 * first load. renderBinding reads the state and turns templatesRequest and templates into the
 * controller's empty, error, loading or content view, then ends the refresh indicators.
 * newInstance stores the category id and creation type under "mavericks:arg", the key the state's
 * Argument constructor is built from.
 */
package com.fendevan.template.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.Loading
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
import app.template.binding.TemplateListBinding2
import app.di3.ComponentFactory
import javax.inject.Inject
import router.Router

class TemplateListFragment : ViewBindingActivity<TemplateListBinding2>() {

    @Inject
    lateinit var controller: TemplateListController

    private val viewModel: TemplateListViewModel by fragmentViewModel()

    /**
     * controller is lateinit, so it must be injected here before any use; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun onAttached() {
        super.onAttached()
        // Injects the controller
        ComponentFactory.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateListBinding2 {
        return TemplateListBinding2.inflate(inflater, container, false)
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        withState(viewModel) {
            // The refresh indicators stop once a request has completed; before the first request
            // (Uninitialized) the autoRefresh spinner stays up.
            if (it.templatesRequest !is Incomplete) {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
            }
            // Fail shows the error view only when nothing has loaded yet, so a failed next-page
            // request keeps the templates already shown.
            when (it.templatesRequest) {
                is Success -> {
                    if (it.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.onlineTemplates = it.templates
                    }
                }
                is Fail -> {
                    if (it.templates.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    // The loading view appears only when showLoading is set; otherwise Loading leaves
                    // the current content in place.
                    if (it.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> Unit
            }
            // This runs on every render, whatever the request status, so the no-more-data footer
            // stays once hasNextPage is false.
            if (!it.hasNextPage) {
                requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onBindingCreated(binding: TemplateListBinding2, bundle: Bundle?) {
        val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerView.layoutManager = flexboxLayoutManager

        // The divider drawable is drawn between flex items, so its size sets the gaps between
        // cards.
        val params = FlexboxItemDecoration(requireContext())
        params.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.template_category_list_divider
            )
        )
        binding.recyclerView.addItemDecoration(params)

        // Padding is 20dp on the left, right and bottom, with none on top.
        binding.recyclerView.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())

        controller.callback = (object : TemplateListController.Callback {
            override fun onTemplateClick(template: OnlineTemplate, position: Int, view: View) {
                // State is read at tap time, so position indexes into the same list that is passed
                // to the preview.
                withState(viewModel) {
                    Router.build("/template/preview")
                        .putExtra("mavericks:arg", TemplatePreviewArguments(it.templates, position))
                        .putExtras(getFragmentThemeBundle())
                        .start(requireActivity())
                }
            }
        })

        // The retry button reloads exactly as a pull-to-refresh does.
        controller.retryClickListener = View.OnClickListener {
            viewModel.refresh()
        }

        binding.recyclerView.adapter = controller.adapter

        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.fetchNextPage()
        }

        // Both listeners must be set before this call, because autoRefresh fires the refresh
        // listener and so starts the first viewModel.refresh().
        binding.smartRefreshLayout.autoRefresh()
    }

    companion object {

        fun newInstance(categoryId: String, creationType: Int): TemplateListFragment {
            return TemplateListFragment().apply {
                arguments = bundleOf(
                    "mavericks:arg" to Argument(
                        categoryId,
                        creationType
                    )
                )
            }
        }
    }
}
