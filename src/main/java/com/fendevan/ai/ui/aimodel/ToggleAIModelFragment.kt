/*
 * Bottom sheet that lists AI vendors and their models so the user can pick one, driven by
 * ToggleAIModelViewModel through Mavericks state. The inner Epoxy controller turns the vendor list
 * into dividers, vendor headers and model rows. Rendering, the update flag and pending UI effects
 * all copy selection and list from state into the controller before rebuilding. A model click
 * either reports the vendor and model id to the callback given to newInstance and dismisses, or
 * sends the user to vendor detail or key setup. EventBus events about deleted keys or install
 * changes make the view model refresh install status.
 */
package com.fendevan.ai.ui.aimodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorAppSupportVendorModel
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.AIVendorArgument
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.binding.ToggleModelListBinding
import app.ai.di.AIModelDatabaseProvider
import event.DeleteAIVendorKeyEvent
import event.RefreshAIVendorInstallStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router

class ToggleAIModelFragment : ViewBindingBottomSheetFragment<ToggleModelListBinding>() {
    private val viewModel: ToggleAIModelViewModel by fragmentViewModel()

    /**
     * One controller per fragment; its three fields must be set before any build, since
     * buildContentModels reads only them.
     */
    private val controller = AIModelController()

    /**
     * One-shot guard, never reset, so the list scrolls to the selected model at most once per
     * fragment.
     */
    private var scrolledToSelected = false

    /**
     * Set only by newInstance; receives the chosen vendor and the model id.
     */
    private var vendorClickCallback: ((AIVendor, String) -> Unit)? = null

    /**
     * Keeps a second SetupAIKeyFragment from stacking on one already shown; cleared by that
     * dialog's dismiss callback.
     */
    private var setupDialogShowing = false

    /** The vendor result last shown; only a new one scrolls the list back to the top. */
    private var lastShownRequest: Any? = null

    inner class AIModelController : MultiStatusController() {
        var currentSelectedVendor: AIVendor? = null
        var supportVendorList = emptyList<AIVendor>()
        var currentSelectedModelId: String = ""

        /**
         * Rows are emitted as a divider before every vendor but the first, then the vendor header,
         * then one row per model. scrollToSelectedModel counts positions in this same order, so
         * both must change together.
         */
        override fun buildContentModels() {
            supportVendorList.forEachIndexed { index, aiVendor ->
                if (index > 0) add(AIModelDividerModel2().apply { id("divider_${aiVendor.id}_${aiVendor.shareKeyUUID}") })


                AIVendorTitleModel()
                    .apply {
                        id("${aiVendor.id}_${aiVendor.shareKeyUUID}")
                        vendor(aiVendor)
                        // Download state is read from the market manager at build time, so it only
                        // changes on screen when the controller rebuilds.
                        isDownloading(viewModel.vnFlowAIMarketManager.isDownloading(aiVendor.id))
                        onCancelClick { viewModel.addVendorToMarket(aiVendor) }
                        onRetryClick { showSetupKeyDialog(aiVendor) }
                        // Progress is always bound as 0 here.
                        progress(0)
                        installStatus(aiVendor.status)
                        onDownloadClick { openVendorDetail(aiVendor) }
                    }
                    .also(::add)

                aiVendor.models.forEachIndexed { modelIndex, aiVendorAppSupportVendorModel ->

                    AIVendorAppTitleModel()
                        .apply {
                            id("${aiVendor.id}_${aiVendor.shareKeyUUID}_${aiVendorAppSupportVendorModel.id}")
                            // A model with an empty icon shows its vendor's icon instead.
                            vendorAppIcon(aiVendorAppSupportVendorModel.icon.ifEmpty { aiVendor.icon })
                            vendorAppName(aiVendorAppSupportVendorModel.name)
                            vendorAppDescription(aiVendorAppSupportVendorModel.description)
                            creditDescription(aiVendorAppSupportVendorModel.creditDescription)
                            creditDescriptionTextColorHex(aiVendorAppSupportVendorModel.creditDescriptionTextColorHex)
                            // Enabled only when the vendor is installed (not UN_INSTALL) and the
                            // model reports canUse.
                            isEnable(aiVendor.status != AIVendorDownloadStatus.UN_INSTALL && aiVendorAppSupportVendorModel.canUse)
                            // Vendor match uses isSameVendor and the model id is compared ignoring
                            // case, the same test the scroll lookup uses.
                            isSelected(
                                currentSelectedVendor?.isSameVendor(aiVendor) == true && currentSelectedModelId.equals(
                                    aiVendorAppSupportVendorModel.id,
                                    true
                                )
                            )
                            // The last model of each vendor hides its own divider; the separate
                            // divider row marks the gap between vendors.
                            isShowDivider(modelIndex < aiVendor.models.lastIndex)
                            onVendorAppClick { onModelClicked(aiVendor, aiVendorAppSupportVendorModel) }
                        }
                        .also(::add)
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ToggleModelListBinding.inflate(inflater)


    /**
     * Loading shows a spinner, Success with no vendors shows the empty view, and Fail shows the
     * error view; Uninitialized changes nothing.
     */
    override fun renderBinding(binding: ToggleModelListBinding) {
        withState(viewModel) { state ->
            when (state.vendorAppDetailRequest) {
                is Loading -> controller.showLoading()
                is Success -> {
                    if (state.supportVendorList.isEmpty())
                        controller.showEmpty(true)
                    else {
                        controller.currentSelectedVendor = state.currentSelectedVendor
                        controller.currentSelectedModelId = state.currentSelectedModelId
                        controller.supportVendorList = state.supportVendorList
                        // Compared by identity, so a new Success object counts as new even if its
                        // list is equal to the last one.
                        controller.showContent(state.vendorAppDetailRequest !== lastShownRequest)
                        lastShownRequest = state.vendorAppDetailRequest
                        // Called on every content render; the scrolledToSelected guard makes only
                        // the first call with a selection scroll.
                        scrollToSelectedModel(
                            state.currentSelectedVendor,
                            state.currentSelectedModelId,
                            state.supportVendorList
                        )
                    }
                }
                is Fail -> controller.showError()
                else -> {}
            }
        }
    }

    override fun onBindingCreated(binding: ToggleModelListBinding, savedInstanceState: Bundle?) {
        // Sheet takes 4/5 of the screen height
        val sheetHeight = resources.displayMetrics.heightPixels * 4f / 5f
        // The cast throws ClassCastException unless the dialog is a BottomSheetDialog.
        BottomSheetHelper.setSheetHeight(dialog as BottomSheetDialog, sheetHeight.toInt())

        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            setController(controller)
        }

        // uniqueOnly fires only when the update value changes; the handler then rebuilds from the
        // latest state.
        viewModel.onEach(ToggleAIModelViewState::update, uniqueOnly()) {
            onUpdateChanged(it)
        }

        viewModel.onEach(ToggleAIModelViewState::pendingUIEffect, uniqueOnly()) { handleUiEffects(it) }

        //注册删除key的广播监听
        EventBus.getDefault().register(this)
    }


    /**
     * Key deletion passes true to refreshInstallStatus, unlike the plain install refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAIVendorKey(deleteAIVendorKeyEvent: DeleteAIVendorKeyEvent) {
        viewModel.refreshInstallStatus(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onBindingCreated.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAIVendorInstallStatusEvent(refreshAIVendorInstallStatusEvent: RefreshAIVendorInstallStatusEvent) {
        viewModel.refreshInstallStatus()
    }

    /**
     * The flag's value is ignored; this rebuilds from current state without the showContent or
     * scroll steps of renderBinding.
     */
    private fun onUpdateChanged(update: Boolean) {
        withState(viewModel) { state ->
            controller.currentSelectedVendor = state.currentSelectedVendor
            controller.currentSelectedModelId = state.currentSelectedModelId
            controller.supportVendorList = state.supportVendorList
            controller.requestModelBuild()
        }
    }

    /**
     * Effects run in list order, and each is consumed right after handling so it is not replayed
     * on the next emission.
     */
    private fun handleUiEffects(pendingUIEffectList: List<ToggleAIModelViewState.ViewEffect>) {
        pendingUIEffectList.forEach { uiEffect ->
            when (uiEffect) {
                is ToggleAIModelViewState.ViewEffect.ApplyAutoSelectedVendor -> withState(viewModel) { state ->
                    val selectedVendor = state.currentSelectedVendor
                    val selectedModelId = state.currentSelectedModelId
                    // Only a complete selection (vendor and non-empty model id) is pushed to the
                    // controller and reported; the sheet stays open.
                    if (selectedVendor != null && selectedModelId.isNotEmpty()) {
                        controller.currentSelectedVendor = selectedVendor
                        controller.currentSelectedModelId = selectedModelId
                        controller.requestModelBuild()
                        vendorClickCallback?.invoke(selectedVendor, selectedModelId)
                    }
                }
                is ToggleAIModelViewState.ViewEffect.Finish -> {
                    // Closes the whole host activity, not just this sheet.
                    requireActivity().finish()
                }
            }
            viewModel.consumeUiEffect(uiEffect)
        }
    }

    private fun scrollToSelectedModel(
        currentSelectedVendor: AIVendor?,
        currentSelectedModelId: String,
        supportVendorList: List<AIVendor>
    ) {
        // Any exception while computing the position is swallowed; the delayed scroll itself runs
        // later, outside this block.
        runCatching {
            if (currentSelectedVendor == null) return@runCatching
            if (currentSelectedModelId.isEmpty()) return@runCatching
            if (supportVendorList.isEmpty()) return@runCatching

            if (scrolledToSelected) return@runCatching

            // Set before searching, so a selection that matches no row is not looked up again.
            scrolledToSelected = true

            // Counting adds one row for each divider before a later vendor, one for each vendor
            // header and one for each of its models, in list order. The result stays -1 if no
            // match is found.
            var targetModelIndex = -1
            // Starts at -1 so the first vendor header lands on position 0.
            var currentIndex = -1

            for ((vendorIndex, vendor) in supportVendorList.withIndex()) {
                // Divider row before every vendor after the first. For vendors A [a1, a2] and B
                // [b1], selecting b1 gives A 0, a1 1, a2 2, divider 3, B 4, b1 5, so the target is
                // 5.
                if (vendorIndex > 0) currentIndex++
                currentIndex++

                for (model in vendor.models) {
                    currentIndex++

                    if (currentSelectedVendor.isSameVendor(vendor) && currentSelectedModelId.equals(model.id, true)) {
                        targetModelIndex = currentIndex
                        // Leaves the model loop; the check below then leaves the vendor loop.
                        break
                    }
                }
                if (targetModelIndex != -1)
                    break
            }

            if (targetModelIndex != -1) {
                // Waits 300 ms so the model build requested by showContent is in the adapter
                // before scrolling.
                binding.root.postDelayed({
                    binding.rvList.smoothScrollToPosition(targetModelIndex)
                }, 300)
            }
        }
    }

    /**
     * VNFlowKit vendors have no detail screen; others open it with the vendor and its setupKey as
     * the Mavericks argument.
     */
    private fun openVendorDetail(aiVendor: AIVendor) {
        // VNFlowKit直接模型，不进入Vendor详情
        if (aiVendor.isVNFlowKit()) return

        Router.build("/ai/vendor_detail")
            .putExtra(Mavericks.KEY_ARG, AIVendorArgument(aiVendor.id, aiVendor, aiVendor.setupKey))
            .start(requireContext())
    }

    /**
     * Usable models, and every model of a VNFlowKit vendor, are reported and dismiss the sheet.
     * Otherwise a vendor with a usable key opens its detail screen, and one without opens key
     * setup.
     */
    private fun onModelClicked(aiVendor: AIVendor, vendor: AIVendorAppSupportVendorModel) {
        if (aiVendor.isVNFlowKit() || vendor.canUse) {
            vendorClickCallback?.invoke(aiVendor, vendor.id)
            dismiss()
        } else if (aiVendor.setupKey.canUseKey) {
            openVendorDetail(aiVendor)
        } else
            showSetupKeyDialog(aiVendor)
    }

    /**
     * A successful setup refreshes install status; only the dismiss callback clears the flag set
     * below.
     */
    private fun showSetupKeyDialog(aiVendor: AIVendor) {
        if (setupDialogShowing) return
        SetupAIKeyFragment.show(
            childFragmentManager,
            aiVendor,
            { refreshVendors() },
            { onSetupKeyDialogDismissed() },
            true
        )
        setupDialogShowing = true
    }

    private fun onSetupKeyDialogDismissed() {
        setupDialogShowing = false
    }

    private fun refreshVendors() {
        viewModel.refreshInstallStatus()
    }

    override fun injectDependencies() {
        AIModelDatabaseProvider.injectFragment(this)
    }

    companion object {
        /**
         * The argument goes into the bundle under Mavericks.KEY_ARG for fragmentViewModel, while
         * the callback is kept in a plain field.
         */
        fun newInstance(
            arg: ToggleAIModelArgument,
            clickCallback: ((AIVendor, String) -> Unit)?
        ): ToggleAIModelFragment {
            val fragment = ToggleAIModelFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_NoWiredStrapInNavigationBar)
            fragment.isCancelable = true
            fragment.arguments = bundleOf(Mavericks.KEY_ARG to arg)
            fragment.vendorClickCallback = clickCallback
            return fragment
        }
    }
}
