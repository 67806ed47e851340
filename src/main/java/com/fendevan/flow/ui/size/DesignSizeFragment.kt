package com.fendevan.flow.ui.size

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flow.R
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.vlog.base.mvrx.MvRxFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import logging.Logger
import router.Router

/**
 * The creation screen's first tab: the sizes of the size screen (custom size, recently used, all
 * sizes). A size becomes a one-page draft that opens in the editor, and the creation screen
 * closes; custom size opens its screen, whose new draft closes the creation screen by event.
 */
class DesignSizeFragment : MvRxFragment() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var controller: DesignSizeController

    private val viewModel: DesignSizeViewModel by fragmentViewModel()

    override fun getLayoutId(): Int = R.layout.design_size_fragment

    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun invalidate() = withState(viewModel) { state ->
        when (state.suggestRequest) {
            is Loading -> controller.showLoading()
            is Success -> {
                controller.searchKey = state.searchKey
                if (state.suggestSpecifications.isEmpty()) {
                    controller.showEmpty(true)
                } else {
                    controller.historyUsed = state.historyUsed
                    controller.specifications = state.suggestSpecifications
                    controller.showContent()
                }
            }
            // A failed reload keeps the sizes already shown.
            is Fail -> if (state.suggestSpecifications.isEmpty()) controller.showError()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as EpoxyRecyclerView).setController(controller)
        view.itemAnimator = null
        controller.retryClickListener = View.OnClickListener { viewModel.loadTemplateSpecifications() }
        controller.callback = object : DesignSizeController.Callback {
            override fun onSpecificationClick(specification: TemplateSpecification) {
                viewModel.createTemplateBySpecification(specification)
            }

            override fun onCustomSizeClick() {
                Router.build("/flow/custom_size").start(requireActivity())
            }
        }
        // uniqueOnly() opens the editor once per draft, also when the view is made again.
        viewModel.onEach(DesignSizeState::createRequest, uniqueOnly()) { async ->
            if (async is Loading) showDefaultLoading() else dismissLoadingDialog()
            if (async is Success) {
                Router.build("/flow/editor")
                    .putExtra("KEY_PARAM_DRAFT_BRIEF", async())
                    .putExtra("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG", true)
                    .putExtra("EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN", true)
                    .putExtra("EXTRA_PARENT_FOLDER_ID", requireActivity().intent.getStringExtra("EXTRA_PARENT_FOLDER_ID") ?: "")
                    .start(requireActivity())
                // Back in the editor does not come back to the creation screen.
                requireActivity().finish()
            }
            if (async is Fail) Logger.e(async.error, "error while create template")
        }
    }
}
