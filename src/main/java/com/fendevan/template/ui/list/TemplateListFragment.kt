package com.fendevan.template.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.r_2
import com.airbnb.mvrx.s_2
import com.airbnb.mvrx.withState
import com.fendevan.template.R
import com.fendevan.template.TemplatePreviewArguments
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.selecttemplate.getFragmentThemeBundle
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.vlog.base.mvrx.ViewBindingFragment
import com.fendevan.vlog.base.view.SafeFlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration
import databinding.TemplateListBinding
import app.di3.ComponentFactory
import javax.inject.Inject
import router.Router

class TemplateListFragment : ViewBindingFragment<TemplateListBinding>() {

    @Inject
    lateinit var controller: TemplateListController

    private val viewModel: TemplateListViewModel by fragmentViewModel()

    /**
     * Injection runs here so the lateinit controller is set before onViewCreated and invalidate
     * read it; touching it earlier throws.
     */
    override fun onAttachReady() {
        super.onAttachReady()
        // Injects the controller
        ComponentFactory.instance.inject(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): TemplateListBinding {
        return TemplateListBinding.inflate(inflater, container, false)
    }

    override fun invalidate(binding: TemplateListBinding) {
        withState(viewModel) {
            // The refresh layout calls run for every request state except r_2, including
            // Uninitialized.
            if (it.templatesRequest !is r_2) {
                binding.refreshLayout.r()
                binding.refreshLayout.m()
            }
            // A Fail with templates already shown keeps the current list; only an empty list
            // switches to the error view.
            when (it.templatesRequest) {
                is Success -> {
                    if (it.templates.isEmpty()) {
                        controller.showEmpty()
                    } else {
                        controller.setOnlineTemplates(it.templates)
                    }
                }
                is Fail -> {
                    if (it.templates.isEmpty()) {
                        controller.showError()
                    }
                }
                is s_2 -> {
                    // The loading view appears only when showLoading is set; otherwise s_2 leaves
                    // the current content in place.
                    if (it.showLoading) {
                        controller.showLoading()
                    }
                }
            }
            // Once hasNextPage is false, q() is called on every invalidate.
            if (!it.hasNextPage) {
                requireBinding().refreshLayout.q()
            }
        }
    }

    override fun onViewCreated(binding: TemplateListBinding, bundle: Bundle?) {
        val flexboxLayoutManager = SafeFlexboxLayoutManager(requireContext())
        flexboxLayoutManager.V(0)
        binding.recyclerView.layoutManager = flexboxLayoutManager

        val params = FlexboxItemDecoration(requireContext())
        params.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.template_category_list_divider
            )
        )
        binding.recyclerView.addItemDecoration(params)

        // 20dp padding on left, right and bottom; none on top.
        binding.recyclerView.setPadding(dpToPxInt(20), 0, dpToPxInt(20), dpToPxInt(20))

        controller.setCallback(object : TemplateListController.Callback {
            override fun onTemplateClicked(template: OnlineTemplate, position: Int, view: View) {
                withState(viewModel) {
                    // The whole current list goes to the preview with the clicked position, so
                    // position must index into state templates.
                    Router.build("/template/preview")
                        .i("mavericks:arg", TemplatePreviewArguments(it.templates, position))
                        .m(getFragmentThemeBundle())
                        .u(requireActivity())
                }
            }
        })

        controller.setOnRetryClickListener {
            viewModel.refresh()
        }

        binding.recyclerView.adapter = controller.adapter

        binding.refreshLayout.I {
            viewModel.refresh()
        }
        binding.refreshLayout.H {
            viewModel.fetchNextPage()
        }

        binding.refreshLayout.j()
    }

    companion object {

        fun newInstance(categoryId: String, creationType: Int): TemplateListFragment {
            return TemplateListFragment().apply {
                // Mavericks reads the fragment argument stored under "mavericks:arg" to build the
                // initial TemplateListState.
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
