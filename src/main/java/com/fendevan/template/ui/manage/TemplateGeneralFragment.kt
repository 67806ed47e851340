/*
 * Shows the templates of one tag as a wrapping grid with pull-to-refresh, and opens the preview
 * screen when a template is tapped. newInstance stores the tag as the Mavericks argument, which
 * the view model is built from. onBindingCreated sets up the list and the refresh listener.
 * renderBinding reads the view model's request state and switches the inner controller between
 * loading, empty, content and error. Assigning the controller's templateList rebuilds the item
 * models.
 */
package com.fendevan.template.ui.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.properties.Delegates
import app.template.binding.TemplateListBinding2
import app.template2.LocalTemplateModel
import router.Router

class TemplateGeneralFragment : ViewBindingActivity<TemplateListBinding2>() {

    companion object {
        /**
         * Wraps the tag in Argument under the "mavericks:arg" key, the key Mavericks reads for a
         * view model's initial state, so the view model knows which tag to load.
         */
        fun newInstance(tag: TemplateTag): TemplateGeneralFragment {
            return TemplateGeneralFragment().apply {
                arguments = bundleOf(
                    "mavericks:arg" to Argument(tag)
                )
            }
        }
    }

    private val viewModel: TemplateGeneralViewModel by fragmentViewModel()

    private val controller = TemplateController()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateListBinding2 {
        return TemplateListBinding2.inflate(inflater)
    }

    override fun onBindingCreated(binding: TemplateListBinding2, savedInstanceState: Bundle?) {
        // ROW direction places items left to right and wraps them onto new lines, so templates of
        // differing width form a flowing grid.
        val layoutManager: FlexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
        layoutManager.flexDirection = FlexDirection.ROW
        binding.recyclerView.layoutManager = layoutManager
        val decoration = FlexboxItemDecoration(requireContext()).apply {
            // The divider drawable sets the gap between items, both between neighbours in a line
            // and between lines.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.template_category_list_divider))
        }
        binding.recyclerView.addItemDecoration(decoration)
        // Adds 20 dp of padding on the left, right and bottom edges, with none on top.
        binding.recyclerView.setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 20.dpToPxInt())
        binding.recyclerView.setController(controller)

        // Only pull-to-refresh is enabled; each pull reloads the whole list through loadTemplates.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.loadTemplates() }
    }

    override fun renderBinding(binding: TemplateListBinding2) {
        // templateListRequest selects the view: Loading shows the loading state, Success shows
        // empty or content, and any other value, which is Uninitialized or Fail, shows the error
        // state.
        withState(viewModel) { state ->
            when (state.templateListRequest) {
                is Loading -> controller.showLoading()
                is Success -> {
                    // Ending both the refresh and the load-more indicators stops any running
                    // spinner once the request has finished.
                    requireBinding().smartRefreshLayout.finishRefresh()
                    requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    if (state.templateList.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        // The list is assigned before showContent, and the assignment itself
                        // requests a model rebuild.
                        controller.templateList = state.templateList
                        controller.showContent()
                    }
                }
                else -> {
                    requireBinding().smartRefreshLayout.finishRefresh()
                    requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    controller.showError()
                }
            }
        }
    }

    inner class TemplateController : MultiStatusController() {
        /**
         * Each assignment requests a rebuild through the observable delegate, even when the new
         * list equals the old one.
         */
        var templateList: List<Template> by Delegates.observable(emptyList()) { _, _, _ ->
            requestModelBuild()
        }

        override fun buildContentModels() {
            // index is the template's position in templateList; the preview screen receives it so
            // it opens at the tapped item.
            templateList.forEachIndexed { index, template ->
                val model = LocalTemplateModel()
                // Using the template's UUID as the model id keeps the item's identity the same
                // across rebuilds.
                model.id(template.UUID)
                model.width(template.renderSize.width)
                model.height(template.renderSize.height)
                model.thumbnail(template.thumbnailLowQuality)
                model.pageCount(template.getPageCount())
                model.paid(template.isPremium)
                // Opens the preview screen starting at the clicked template
                model.onClickListener { _ ->
                    Router.build("/template/preview")
                        .putExtra("mavericks:arg", TemplatePreviewArguments(templateList, index))
                        .putExtras(this@TemplateGeneralFragment.getFragmentThemeBundle())
                        .start(requireActivity())
                }
                // Models are added in list order, so an item's position matches the index passed
                // to the preview.
                add(model)
            }
        }
    }
}
