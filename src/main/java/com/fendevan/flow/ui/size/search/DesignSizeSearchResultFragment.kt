/*
 * Shows design-size search results from the activity-scoped DesignSizeViewModel through an
 * injected DesignSizeSearchController, and turns a tapped specification into a template-creation
 * request. render maps the state of suggestRequest to the controller's loading, error, empty or
 * content view. bindViews wires the controller's selection callback to the view model and observes
 * createRequest. A successful createRequest opens the editor and finishes the host activity.
 * Injection in onAttached must run before bindViews reads the lateinit controller.
 */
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
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import logging.Logger
import resultbinding.DesignSizeSearchResultBinding
import router.ServiceLocator

class DesignSizeSearchResultFragment : MvRxBindingFragment<DesignSizeSearchResultBinding>() {

    @Inject
    lateinit var controller: DesignSizeSearchController

    private val viewModel: DesignSizeViewModel by activityViewModel()

    /**
     * Injecting here, after super, fills controller before bindViews or render touch it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DesignSizeSearchResultBinding {
        return DesignSizeSearchResultBinding.inflate(inflater)
    }

    override fun render(binding: DesignSizeSearchResultBinding) {
        withState(viewModel) {
            renderState(it)
        }
    }

    private fun renderState(state: DesignSizeState) {
        val suggestRequest = state.suggestRequest
        // Uninitialized state matches no branch, so nothing changes. A failure shows the error
        // only when no specifications are held, so results already on screen stay after a failed
        // refresh.
        when {
            suggestRequest is Loading -> {
                controller.showLoading()
            }
            suggestRequest is Fail -> {
                if (state.suggestSpecifications.isEmpty()) {
                    controller.showError()
                }
            }
            suggestRequest is Success -> {
                controller.searchKey = state.searchKey
                // A successful request with an empty list shows the empty view, but the
                // controller's old specifications are left as they were.
                if (state.suggestSpecifications.isEmpty()) {
                    controller.showEmpty(true)
                } else {
                    controller.specifications = state.suggestSpecifications
                    controller.showContent()
                    if (state.scrollToPositionTop) {
                        // Posting defers the scroll until the recycler view has handled the new
                        // items; scrolling at once could act on the old list.
                        requireBinding().designSizeSearchResultRecyclerView.post {
                            scrollToTop()
                        }
                        // Clearing the flag stops every later render of the same state from
                        // jumping back to the top.
                        viewModel.resetScrollToPosition()
                    }
                }
            }
        }
    }

    private fun scrollToTop() {
        requireBinding().designSizeSearchResultRecyclerView.scrollToPosition(0)
    }

    /**
     * Any state other than Loading, including Uninitialized, dismisses the loading dialog, so it
     * never outlives a request.
     */
    private fun handleEvent(createRequest: Async<*>) {
        if (createRequest is Loading) {
            showDefaultLoading()
        } else {
            dismissLoadingDialog()
        }
        if (createRequest is Success) {
            // The success value is cast to Parcelable, so a value of any other type throws here.
            // The parent folder id comes from the host's intent and falls back to an empty string.
            ServiceLocator.route("/flow/editor")
                .putExtra(
                    "KEY_PARAM_DRAFT_BRIEF",
                    createRequest() as Parcelable
                )
                .putExtra("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG", true)
                .putExtra("EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN", true)
                .putExtra(
                    "EXTRA_PARENT_FOLDER_ID",
                    requireActivity().intent.getStringExtra("EXTRA_PARENT_FOLDER_ID") ?: ""
                )
                .start(requireContext())
            // The RESULT_OK is set before finish so that the caller receives it.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        if (createRequest is Fail) {
            Logger.e(createRequest.error, "error while create template")
        }
    }

    override fun bindViews(
        binding: DesignSizeSearchResultBinding,
        savedInstanceState: Bundle?
    ) {
        controller.callback = (object :
            DesignSizeSearchController.SpecificationSelectedListener {
            override fun onSpecificationSelected(specification: TemplateSpecification) {
                viewModel.createTemplateBySpecification(specification)
            }
        })
        binding.designSizeSearchResultRecyclerView.run {
            setAdapter(controller.adapter)
            setController(controller)
        }
        // With uniqueOnly the handler skips a createRequest equal to the last one it received, so
        // a repeated Success does not open the editor twice.
        viewModel.onEach(
            DesignSizeState::createRequest,
            uniqueOnly()
        ) {
            handleEvent(it)
        }
    }
}
