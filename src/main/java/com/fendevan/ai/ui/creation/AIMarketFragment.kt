/*
 * Shows AI vendors in a pull-to-refresh list driven by the view model's vendor request state,
 * which render maps onto the Epoxy controller's loading, empty, content or error states. Each
 * vendor model forwards clicks to downloading, the key setup dialog, the detail screen or app use.
 * Picking an app on an installed vendor with a usable key stores that vendor and app on the
 * controller. The helper may then open the media selector, and selected slices, or a slice from
 * the crop screen, are handed back to the helper with the stored pair. EventBus events refresh
 * install status between bindViews and onDestroyView.
 */
package com.fendevan.ai.ui.creation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.download.isInstalled
import com.fendevan.ai.ui.creation.model.AIMarketVendorModel
import com.fendevan.ai.ui.market.AIVendorArgument
import com.fendevan.ai.ui.market.helper.UseAIHelper
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.mvrx.MvRxBindingFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.FragmentListBinding
import event.DeleteAIVendorKeyEvent
import event.RefreshAIVendorInstallStatusEvent
import logging.Logger
import router.Router
import app.ext.dpToPixelsInt

class AIMarketFragment : MvRxBindingFragment<FragmentListBinding>() {

    /**
     * Created in bindViews; until then every ?. call on it does nothing.
     */
    private var useAIHelper: UseAIHelper? = null
    /**
     * Blocks a second key setup dialog from stacking; cleared only by the dismiss callback.
     */
    private var setupKeyShowing = false
    /**
     * Compared by reference in render to tell a newly finished request from a re-render of the
     * same one.
     */
    private var lastShownVendorsRequest: Any? = null
    private val viewModel: AIMarketViewModel by fragmentViewModel()

    /**
     * Inner so that its models can reach the view model, lifecycleScope and both result launchers
     * of the fragment.
     */
    inner class AIMarketController : MultiStatusController() {
        var aiVendorList: List<AIVendor> = emptyList()
        // Set only in onAppSelected and read later by onMediaSelected and onCropResult, so results
        // always use the most recently picked vendor and app.
        var currentUseAIVendor: AIVendor? = null
        var currentUseAIVendorApp: AIVendorApp? = null

        override fun buildContentModels() {
            aiVendorList.forEachIndexed { index, aiVendorModel ->
                add(
                    AIMarketVendorModel()
                        .title("${aiVendorModel.id}$index")
                        .vendor(aiVendorModel)
                        .status(aiVendorModel.status)
                        .isDownloading(viewModel.vnFlowAIMarketManager.isDownloading(aiVendorModel.id))
                        .onRetryClick {
                            // Retry downloads directly, while the download button below first goes
                            // through the key setup dialog.
                            viewModel.downloadVendor(aiVendorModel)
                        }
                        .onDownloadClick {
                            showSetupKeyDialog(aiVendorModel)
                        }
                        .onDetailClick { openVendorDetail(aiVendorModel) }
                        .onAppSelected { app ->
                            // Only an installed vendor with a usable key can run the app directly
                            if (aiVendorModel.status.isInstalled() && aiVendorModel.setupKey.canUseKey) {
                                Logger.d("vendor:${aiVendorModel.id}, app:${app.id}")
                                currentUseAIVendor = aiVendorModel
                                currentUseAIVendorApp = app
                                // Runs in the fragment's lifecycleScope, so the work is cancelled
                                // when the fragment is destroyed.
                                lifecycleScope.launch {
                                    useAIHelper?.checkNeedSelectResource(
                                        currentUseAIVendor,
                                        currentUseAIVendorApp?.id,
                                        mediaSelectorLauncher,
                                    )
                                }
                            } else {
                                openVendorDetail(aiVendorModel)
                            }
                        }
                )
            }
        }
    }

    private val controller: AIMarketController = AIMarketController()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val mediaSelectorLauncher = registerForActivityResult(
        MatisseContract()
    ) { onMediaSelected(it) }

    override fun bindViews(binding: FragmentListBinding, savedInstanceState: Bundle?) {
        useAIHelper = UseAIHelper(requireActivity())
        binding.rvList.apply {
            // 15dp of horizontal padding on both sides, none vertically.
            setPadding(15.dpToPixelsInt(), 0, 15.dpToPixelsInt(), 0)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            setController(controller)
        }

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        EventBus.getDefault().register(this)
    }

    override fun render(binding: FragmentListBinding) = withState(viewModel) { state ->
        if (state.vendorsRequest is Loading) {
            if (state.showLoading) {
                controller.showLoading()
            }
        } else if (state.vendorsRequest is Success) {
            binding.refreshLayout.finishRefresh()
            val vendors = state.vendors
            // Both a null list and an empty list show the empty state.
            if (vendors.isNullOrEmpty()) {
                controller.showEmpty()
            } else {
                controller.aiVendorList = vendors
                // Only a new vendor result scrolls back to the top; other state changes keep the position.
                val isNewRequest = state.vendorsRequest !== lastShownVendorsRequest
                lastShownVendorsRequest = state.vendorsRequest
                controller.showContent(forceScrollToTop = isNewRequest)
            }
        } else if (state.vendorsRequest is Fail) {
            // Success and Fail both stop the refresh indicator; Loading leaves it running.
            binding.refreshLayout.finishRefresh()
            controller.showError()
        }
    }

    private fun onRefreshRequested() {
        // Skips the cache and the controller's loading view, because the refresh layout already
        // shows its own indicator.
        viewModel.refresh(fetchCache = false, showLoading = false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentListBinding.inflate(inflater)

    private fun onMediaSelected(result: MatisseResult?) {
        // Only a Multiple result with non-null slices goes further; a null or any other result is
        // ignored.
        when (result) {
            is MatisseResult.Multiple -> {
                val videoSlices = result.videoSlices
                if (videoSlices != null) {
                    lifecycleScope.launch {
                        // Passes cropLauncher so the helper can open the crop screen, whose result
                        // comes back through onCropResult.
                        useAIHelper?.useAIKitForSlices(
                            aiVendor = controller.currentUseAIVendor,
                            appId = controller.currentUseAIVendorApp?.id,
                            sliceList = videoSlices,
                            cropLauncher = cropLauncher,
                        )
                    }
                }
            }
            else -> {}
        }
    }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCropResult(it) }

    /**
     * Continues only on RESULT_OK with data carrying a slice; the single slice is wrapped in a
     * list and no crop launcher is passed, so this path doesn't crop again.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val videoSlice = intent.getParcelableExtra<VideoSlice?>("extra_data_video_slice")
                if (videoSlice != null) {
                    lifecycleScope.launch {
                        useAIHelper?.useAIKitForSlices(
                            aiVendor = controller.currentUseAIVendor,
                            appId = controller.currentUseAIVendorApp?.id,
                            sliceList = listOf(videoSlice),
                        )
                    }
                }
            }
        }
    }

    private fun openVendorDetail(aiVendor: AIVendor) {
        // Puts the argument under the Mavericks argument key so the detail screen can read it as
        // its arguments.
        Router.build("/ai/vendor_detail")
            .putExtra("mavericks:arg", AIVendorArgument(aiVendor.id, aiVendor, aiVendor.setupKey))
            .start(requireContext())
    }

    private fun showSetupKeyDialog(aiVendor: AIVendor) {
        if (setupKeyShowing) return
        // Hands over refreshVendors and onSetupKeyDismissed as callbacks; the flag is set after
        // show is called.
        SetupAIKeyFragment.show(childFragmentManager, aiVendor, this::refreshVendors, this::onSetupKeyDismissed, false)
        setupKeyShowing = true
    }

    private fun refreshVendors() {
        viewModel.refreshInstallStatus()
    }

    private fun onSetupKeyDismissed() {
        setupKeyShowing = false
    }

    /**
     * MAIN thread mode keeps these view model calls on the main thread whatever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAIVendorKey(deleteAIVendorKeyEvent: DeleteAIVendorKeyEvent) {
        // Passes true here, unlike the plain install status event below.
        viewModel.refreshInstallStatus(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAIVendorInstallStatusEvent(refreshAIVendorInstallStatusEvent: RefreshAIVendorInstallStatusEvent) {
        viewModel.refreshInstallStatus()
    }

    override fun onDestroyView() {
        // Unregisters only if registered, pairing with the register call in bindViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
