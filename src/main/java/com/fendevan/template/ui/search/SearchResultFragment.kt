/*
 * Shows template search results from a SearchViewModel shared with the hosting activity, and
 * leaves the display itself to an injected SearchResultController. Each render reads the search
 * request state and tells the controller to show loading, empty, the result list or an error. On
 * setup, the list gets a row-wise flex layout with 12dp gaps and the controller's adapter. A click
 * callback opens the template preview screen with the state's templates and the clicked index.
 */
package com.fendevan.template.ui.search

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import app.di3.ComponentFactory
import javax.inject.Inject
import app.template.binding.TemplateSearchResultBinding
import router.Router
import log.Logger

class SearchResultFragment : ViewBindingActivity<TemplateSearchResultBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateSearchResultBinding {
        return TemplateSearchResultBinding.inflate(inflater, container, false)
    }

    /**
     * Must be injected before onBindingCreated reads controller.adapter, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var controller: SearchResultController

    override fun onAttached() {
        super.onAttached()
        // Fills in the injected fields such as the controller
        ComponentFactory.injectFragment(this)
    }

    /**
     * Scoped to the activity, so this screen reads the same search state as other users of the
     * activity-level model.
     */
    private val viewModel: SearchViewModel by activityViewModel()

    override fun renderBinding(binding: TemplateSearchResultBinding) = withState(viewModel) { state ->
        Logger.log("invalidate $state")
        // searchRequest is an async value; request() below reads its successful result.
        when (val request = state.searchRequest) {
            is Loading -> {
                controller.showLoading()
            }
            is Success -> {
                // An empty result shows the empty view, and the list is only replaced when results
                // exist. Fail shows the error view; other states leave the current view as it is.
                if (request().isEmpty()) {
                    // The keyword is passed to the controller only in the empty case, just before
                    // showEmpty.
                    controller.searchKey = state.searchKeyword
                    controller.showEmpty()
                } else {
                    controller.onlineTemplates = request()
                }
            }
            is Fail -> {
                controller.showError()
            }
            else -> {
            }
        }
    }

    override fun onBindingCreated(binding: TemplateSearchResultBinding, savedInstanceState: Bundle?) {
        binding.templateList.layoutManager = SafeFlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
        }
        // A drawable with no color; only its 12dp size matters, and it becomes the gap between
        // flex items.
        val dividerDrawable = GradientDrawable().apply { setSize(12.dpToPxInt(), 12.dpToPxInt()) }
        binding.templateList.addItemDecoration(
            FlexboxItemDecoration(requireContext()).apply {
                setDrawable(dividerDrawable)
            }
        )
        // 20dp on the left, right and bottom, none on top.
        binding.templateList.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())
        binding.templateList.adapter = controller.adapter
        controller.callback = object : SearchResultController.Callback {
            override fun onTemplateClick(template: OnlineTemplate, index: Int, view: View) {
                // The preview gets the whole state.templates list and the clicked index; the
                // template parameter itself is not passed on.
                withState(viewModel) { state ->
                    Router
                        .build("/template/preview")
                        .putExtra("mavericks:arg", TemplatePreviewArguments(state.templates, index))
                        .putExtras(getFragmentThemeBundle())
                        .start(requireActivity())
                }
            }
        }
    }
}
