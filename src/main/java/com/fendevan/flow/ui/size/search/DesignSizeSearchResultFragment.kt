package com.fendevan.flow.ui.size.search

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.fendevan.flow.ui.size.DesignSizeState
import com.fendevan.flow.ui.size.DesignSizeViewModel
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import injection.DependencyInjector
import javax.inject.Inject
import logging.Logger
import resultbinding.DesignSizeSearchResultBinding
import router.ServiceLocator

/**
 * Lists suggested template specifications from the activity-scoped DesignSizeViewModel. Picking
 * one creates a template and opens the editor.
 */
class DesignSizeSearchResultFragment : MvRxBindingFragment<DesignSizeSearchResultBinding>() {

    @Inject
    lateinit var controller: DesignSizeSearchController

    private val viewModel: DesignSizeViewModel by activityViewModel()

    override fun onAttached() {
        super.onAttached()
        // controller is lateinit and is set only here. Reading it before this runs throws.
        DependencyInjector.inject(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DesignSizeSearchResultBinding {
        return DesignSizeSearchResultBinding.inflate(inflater)
    }

    override fun subscribeToState(binding: DesignSizeSearchResultBinding) {
        withState(viewModel) {
            renderState(it)
        }
    }

    private fun renderState(state: DesignSizeState) {
        val suggestRequest = state.suggestRequest
        when {
            suggestRequest is Loading -> {
                controller.showLoading()
            }
            suggestRequest is Fail -> {
                // A failed request keeps any results already shown. The error view appears only
                // when there is nothing to show.
                if (state.suggestSpecifications.isEmpty()) {
                    controller.showError()
                }
            }
            suggestRequest is Success -> {
                controller.searchKey = state.searchKey
                if (state.suggestSpecifications.isEmpty()) {
                    controller.showEmpty(true)
                } else {
                    controller.setSpecifications(state.suggestSpecifications)
                    controller.showContent()
                    if (state.scrollToPositionTop) {
                        // Posted to the view's queue so the scroll runs after the current render
                        // pass, once the new specifications are set.
                        binding.designSizeSearchResultRecyclerView.post {
                            scrollToTop()
                        }
                        viewModel.resetSearch()
                    }
                }
            }
        }
    }

    private fun scrollToTop() {
        binding.designSizeSearchResultRecyclerView.scrollToPosition(0)
    }

    private fun handleEvent(createRequest: Async<*>) {
        // Any state other than Loading dismisses the dialog, including the initial uninitialized
        // one.
        if (createRequest is Loading) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
        if (createRequest is Success) {
            ServiceLocator.route("/flow/editor")
                .putParcelable(
                    "KEY_PARAM_DRAFT_BRIEF",
                    createRequest() as Parcelable
                )
                .putBoolean("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG", true)
                .putBoolean("EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN", true)
                .putString(
                    "EXTRA_PARENT_FOLDER_ID",
                    requireActivity().intent.getStringExtra("EXTRA_PARENT_FOLDER_ID") ?: ""
                )
                .navigate(requireContext())
            // The editor is already launched, so this screen closes and reports RESULT_OK to its
            // caller.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        if (createRequest is Fail) {
            // Failures are only logged. The loading dialog was already dismissed above.
            Logger.e(createRequest.error, "error while create template")
        }
    }

    override fun onViewCreated(
        binding: DesignSizeSearchResultBinding,
        savedInstanceState: Bundle?
    ) {
        controller.setCallback(object :
            DesignSizeSearchController.SpecificationSelectedListener {
            override fun onSpecificationSelected(specification: TemplateSpecification) {
                viewModel.createTemplate(specification)
            }
        })
        this.binding.designSizeSearchResultRecyclerView.run {
            setAdapter(controller.adapter)
            setController(controller)
        }
        // uniqueOnly stops the last createRequest from being delivered again when the view is
        // recreated, which would otherwise navigate twice.
        viewModel.onEach(
            DesignSizeState::createRequest,
            uniqueOnly()
        ) {
            handleEvent(it)
        }
    }
}
