/*
 * Shows one collection's header and a flexbox grid of its templates, driven by
 * CollectionDetailViewModel's state. Pull-to-refresh, load-more and the retry button call the view
 * model. renderBinding maps each state to the header text, the refresh indicators and the
 * controller's empty, error, loading or content state. Tapping a template opens the preview route
 * with the full template list and the tapped index.
 */
package com.fendevan.template.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.template.binding.CollectionDetailBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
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
import com.google.android.material.appbar.AppBarLayout
import app.di3.ComponentFactory
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import router.Router

internal class CollectionDetailFragment : ViewBindingActivity<CollectionDetailBinding>() {
    /**
     * Mavericks builds the view model's initial state from the "mavericks:arg" bundle entry that
     * newInstance sets.
     */
    private val viewModel: CollectionDetailViewModel by fragmentViewModel()

    @Inject
    lateinit var controller: CollectionDetailController

    override fun onAttached() {
        super.onAttached()
        // controller is lateinit, so any read of it before this injection throws.
        ComponentFactory.injectFragment(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CollectionDetailBinding {
        return CollectionDetailBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: CollectionDetailBinding, savedInstanceState: Bundle?) {
        // Items are laid out left to right in rows.
        binding.rvPatterns.layoutManager = SafeFlexboxLayoutManager(requireContext())
            .apply { flexDirection = FlexDirection.ROW }
        binding.rvPatterns.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
            // Transparent divider, used only for spacing
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.template_category_list_divider)
                ?.apply { alpha = 0 })
        })
        // Adds 20dp of padding on every side of the grid.
        binding.rvPatterns.setPadding(20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt())

        controller.callback = object : CollectionDetailController.CollectionClickCallback {
            override fun onTemplateClick(item: OnlineTemplate, index: Int, view: View) {
                // Passes the whole loaded list from the current state, so index points into the
                // same list the controller was given in renderBinding.
                withState(viewModel) { state: CollectionDetailViewState ->
                    Router.build("/template/preview")
                        .putExtra("mavericks:arg", TemplatePreviewArguments(state.templates, index))
                        .putExtras(this@CollectionDetailFragment.getFragmentThemeBundle())
                        .start(requireActivity())
                }
            }
        }
        // Retrying from the error view reloads through refresh rather than loading the next page.
        controller.retryClickListener = View.OnClickListener { viewModel.refresh() }
        binding.rvPatterns.adapter = controller.adapter
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.fetchNextPage() }
        // autoRefresh shows the spinner and fires the refresh listener, so the first load also
        // goes through viewModel.refresh.
        binding.smartRefreshLayout.autoRefresh()
        requireBinding().ivBack.setOnClickListener { requireActivity().finish() }
        // Fades the collapsing header out and the toolbar title in while the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Skips the update when the header cannot collapse, which also avoids dividing by
            // zero.
            if (totalScrollRange == 0) return@OnOffsetChangedListener
            // offset runs from 0 when expanded to minus totalScrollRange when collapsed. For
            // example, with a range of 200 and an offset of -50, alpha is 0.25: the top title is
            // 25% visible and the header 75%. The result is clamped to 0..1.
            val alpha = max(0f, min(abs(offset).toFloat() / totalScrollRange, 1f))
            binding.tvTopCollectionTitle.alpha = alpha
            binding.llCollapsing.alpha = 1 - alpha
        })
    }

    override fun renderBinding(binding: CollectionDetailBinding) {
        withState(viewModel) { state: CollectionDetailViewState ->
            val templatesRequest = state.templatesRequest
            // The indicators are stopped only once a request has completed. Before that, the
            // autoRefresh spinner stays up.
            if (templatesRequest !is Uninitialized && templatesRequest !is Loading) {
                binding.smartRefreshLayout.finishRefresh()
                // With no next page, the footer switches to no-more-data and stops further
                // load-more; otherwise it only ends the current load.
                if (!state.hasNextPage) {
                    requireBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
            }

            binding.tvCollectionTitle.text = state.collectionTitle
            binding.tvTopCollectionTitle.text = state.collectionTitle
            binding.tvCollectionDescription.text = state.collectionDescription

            // A failure keeps templates that are already loaded visible and shows the error view
            // only when nothing is loaded. A successful empty result shows the empty view.
            when (templatesRequest) {
                is Success -> {
                    if (state.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        // The assignment also switches the controller to content through
                        // OnlineTemplatesProperty.
                        controller.onlineTemplates = state.templates
                    }
                }
                is Fail -> {
                    if (state.templates.isEmpty()) {
                        controller.showError()
                    }
                }
                is Loading -> {
                    // The loading view appears only when the state asks for it, e.g. not while a
                    // list is already shown.
                    if (state.showLoading) {
                        controller.showLoading()
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {
        fun newInstance(collectionId: String): CollectionDetailFragment = CollectionDetailFragment().apply {
            // Stored under the key the Mavericks view model reads its argument from.
            arguments = bundleOf("mavericks:arg" to Argument(collectionId))
        }
    }
}
