/*
 * Shows one AI vendor's detail page and drives it from the MvRx state of AIVendorViewModel.
 * onCreate wires the clicks and the app list, then subscribes to four state properties: detail
 * loading, download progress, key deletion and pending UI effects. A successful detail request
 * renders everything in updateDetail and feeds the app list to AIVendorAppController. Tapping an
 * app asks UseAIHelper to pick media through mediaSelectorLauncher, and the selected or cropped
 * slices go back to the helper with the app id remembered by the controller. The EventBus
 * registration and the coroutine scope live from onCreate until onDestroy, and setupKeyShown keeps
 * a second setup dialog from opening.
 */
package com.fendevan.ai.ui.market

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.didi.drouter.annotation.Router
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.helper.RouterError
import com.fendevan.ai.ui.market.helper.UseAIHelper
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.ui.market.helper.formatUsageLimit
import com.fendevan.ai.ui.market.helper.isKeyPresent
import com.fendevan.ai.ui.market.helper.isOwnKeyConfigured
import com.fendevan.ai.ui.market.helper.isSharedWithUser
import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment
import com.fendevan.ai.ui.market.share.ShareMarketQRCodeFragment
import com.fendevan.ai.ui.widget.DownloadButton.Status
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.common.utils.TextUtils2
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.MatisseResult
import com.fendevan.mediaselector.MatisseContract
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.epoxy.aivendor.VendorAppItem
import event.DeleteAIVendorKeyEvent
import app.ext.dpToPixelsInt
import logging.Logger
import app.dialog2.ResultToast
import ui.binding.VendorDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached by route path; the vendor it shows comes from the activity-scoped view model state, not
 * from anything read here.
 */
@Router(path = "/ai/vendor_detail")
class AIVendorDetailActivity : BaseMvRxViewBindingActivity<VendorDetailBinding>() {

    /**
     * Scoped to the activity, so fragments using activityViewModel share this same instance and
     * state.
     */
    private val viewModel: AIVendorViewModel by activityViewModel()
    private val appController = AIVendorAppController()
    /**
     * Created in onCreate, so every use goes through a safe call.
     */
    private var aiHelper: UseAIHelper? = null
    /**
     * Runs on the main thread. SupervisorJob keeps one failed child from cancelling the others,
     * and onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Activity result launchers must be registered before the activity is started, which is why
     * both are field initializers.
     */
    private val mediaSelectorLauncher =
        registerForActivityResult(MatisseContract()) { result ->
            onMediaSelected(result)
        }

    /**
     * Handed to UseAIHelper only on the media-selection path, and its result comes back through
     * onCropResult.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCropResult(it)
        }

    override fun inflateBinding(inflater: LayoutInflater): VendorDetailBinding {
        return VendorDetailBinding.inflate(inflater)
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun isStatusBarLight(): Boolean = true

    /**
     * Rendering is done by the selectSubscribe callbacks in onCreate, so nothing happens here.
     */
    override fun renderBinding(binding: VendorDetailBinding) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onDeleteAIVendorKey receives events, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        aiHelper = UseAIHelper(this).apply {
            // Routes helper errors into handleRouterError, which may show a toast or the key setup
            // dialog.
            setErrorCallback(this@AIVendorDetailActivity::onRouterErrorEvent)
        }
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.ivMore.setOnClickListener(this::onMoreClick)

        binding.rvModelList.let {
            it.layoutManager = LinearLayoutManager(this)
            if (it.itemAnimator is SimpleItemAnimator) {
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            // Removing the animator disables every item animation, so list rebuilds redraw without
            // animating.
            it.itemAnimator = null
            it.adapter = appController.adapter
            it.setController(appController)
        }

        // Two entry points share the install logic. The install callback also opens key setup when
        // the vendor is already installed, while a plain click only handles uninstalled or
        // outdated vendors.
        binding.dbInstallStatus.setInstallCallback(this::onInstallRequested)
        binding.dbInstallStatus.setOnClickListener(this::onInstallButtonClick)
        binding.tvSetupStatus.setOnClickListener(this::onSetupClick)

        // uniqueOnly delivers each distinct value once, so a repeated value or a lifecycle restart
        // does not re-run the handler.
        viewModel.selectSubscribe(
            AIVendorViewState::aIVendorDetailRequest,
            uniqueOnly()
        ) { handleDetailRequest(it) }

        viewModel.selectSubscribe(
            AIVendorViewState::vendorDownloadRequest,
            uniqueOnly()
        ) { handleDownloadRequest(it) }

        viewModel.selectSubscribe(
            AIVendorViewState::vendorDeleteRequest,
            uniqueOnly()
        ) { handleDeleteRequest(it) }

        // Pending effects arrive as a list, and each one is acted on in handleUiEffects.
        viewModel.selectSubscribe(
            AIVendorViewState::pendingUIEffect,
            uniqueOnly()
        ) { effects ->
            handleUiEffects(effects)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAIVendorKey(deleteAIVendorKeyEvent: DeleteAIVendorKeyEvent) {
        // Asks the view model to re-check the key after a deletion event from elsewhere, delivered
        // on the main thread.
        viewModel.checkAPIKeyHasDeleted()
    }

    /**
     * Uninitialized and any other state fall into the empty branch. Only Loading, Success and Fail
     * change the UI.
     */
    private fun handleDeleteRequest(request: Async<Boolean>) {
        when (request) {
            is Loading -> {
                showDefaultLoading()
            }

            is Success -> {
                dismissLoadingDialog()
                ResultToast(this).showResult(getString(R.string.ai_vendor_generate_code_delete_successful))
            }

            is Fail -> {
                dismissLoadingDialog()
                Logger.error("delete fail error:${request.error}")
            }

            else -> {}
        }
    }

    /**
     * Effects are handled in list order, and Finish does not stop the loop, so effects after it
     * still run while the activity is finishing.
     */
    private fun handleUiEffects(uiEffect: List<AIVendorKeyAction>) {
        uiEffect.forEach { effect ->
            when (effect) {
                SetupAIVendorKey -> {
                    showSetupKeyIfNeeded()
                }

                RefreshAIVendor -> {
                    updateDetail()
                }

                RefreshAIVendorKey -> {
                    updateUserInfo()
                }

                Finish -> {
                    finish()
                }
            }

            // Each handled effect, Finish included, is passed back to the view model after its
            // action runs.
            viewModel.sendUiEffect(effect)
        }
    }

    private fun onRouterErrorEvent(e: RouterError?) {
        handleRouterError(e)
    }

    override fun onDestroy() {
        // The scope is cancelled here, so a toast queued through showMsgToast but not yet run is
        // dropped.
        EventBus.getDefault().unregister(this)
        scope.cancel()
        super.onDestroy()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only a Multiple result with non-null slices is used. A null result or any other type is
     * ignored.
     */
    private fun onMediaSelected(matisseResult: MatisseResult?) {
        when (matisseResult) {
            is MatisseResult.Multiple -> {
                val videoSlices = matisseResult.videoSlices
                if (videoSlices != null) {
                    // lifecycleScope cancels this work if the activity is destroyed. awaitState
                    // suspends until queued state updates have been applied.
                    lifecycleScope.launch {
                        val state = viewModel.awaitState()
                        // Uses the app id stored by the last app tap and passes cropLauncher so
                        // the helper can ask for a crop, which returns through onCropResult.
                        aiHelper?.useAIKitForSlices(
                            state.aiVendor,
                            appController.currentUseAIVendorApp,
                            videoSlices,
                            cropLauncher = cropLauncher
                        )
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun showMsgToast(msg: String) {
        // Goes through scope, so the toast is skipped once onDestroy has cancelled it.
        scope.launch(Dispatchers.Main) {
            Toast.makeText(
                this@AIVendorDetailActivity, msg, Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showSetupKeyIfNeeded() {
        // The flag stays true until the dialog's dismiss callback clears it, so a SetupAIVendorKey
        // effect, a router error and a button tap cannot stack dialogs.
        if (setupKeyShown) return
        withState(viewModel) { state: AIVendorViewState ->
            showSetupKeyFragment(state)
        }
    }

    /**
     * Set when the setup fragment is shown and cleared only in onSetupKeyDismissed.
     */
    private var setupKeyShown = false

    private fun showSetupKeyFragment(state: AIVendorViewState) {
        SetupAIKeyFragment.show(
            supportFragmentManager,
            state.aiVendor,
            this::onSetupKeyConfirmed,
            this::onSetupKeyDismissed,
            false
        )
        setupKeyShown = true
    }

    private fun onSetupKeyConfirmed() {
        // Confirming reloads the vendor, and the new detail reaches the UI through the detail
        // subscription and updateDetail.
        viewModel.refreshAIVendor()
    }

    private fun onSetupKeyDismissed() {
        setupKeyShown = false
    }

    private fun onSetupClick(view: View) {
        showSetupKeyIfNeeded()
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo() {
        // aiVendorKeyInfo may be null, so the extension properties are read on a nullable receiver
        // and the text fields are set only inside let.
        withState(viewModel) { state: AIVendorViewState ->
            binding.clUserInfo.isVisible = state.aiVendorKeyInfo.isSharedWithUser

            state.aiVendorKeyInfo?.let {
                binding.tvUserName.text = "By ${it.userName}"
                binding.tvUseLimit.setTextColor(
                    if (state.aiVendorKeyInfo.canUseKey) {
                        Color.parseColor("#006FFF")
                    } else {
                        Color.parseColor("#F7151A")
                    }
                )
                binding.tvUseLimit.text = it.formatUsageLimit(this)
                Glide.with(this).load(it.userAvatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(binding.ivUserAvatar)
            }
        }

    }

    private fun updateDetail() {
        // Any exception while binding is printed and swallowed, so a malformed detail leaves the
        // page partly filled instead of crashing.
        try {
            withState(viewModel) { state: AIVendorViewState ->
                // The more button is only offered when there is a key to manage
                binding.ivMore.isVisible = state.aiVendorKeyInfo.isOwnKeyConfigured ||
                        state.aiVendorKeyInfo.isKeyPresent
                val detail = state.aIVendorDetail
                // Without a detail there is nothing to show, so the page closes and the rest of
                // the binding is skipped.
                if (detail == null) {
                    finish()
                    return@withState
                }
                Glide.with(this@AIVendorDetailActivity).load(detail!!.thumbnail)
                    .transform(RoundedCorners(16.dpToPixelsInt()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(binding.ivVendor)
                binding.tvVendorName.text = detail.name
                binding.tvVendorSubTitle.text = detail.subTitle
                binding.tvVendorDescription.text = detail.description
                // Information is parsed as compact HTML. LinkMovementMethod makes its links
                // tappable, and an empty string hides the whole block.
                if (detail.information.isNotEmpty()) {
                    binding.clInformation.isVisible = true
                    binding.tvInformation.text = Html.fromHtml(detail.information, Html.FROM_HTML_MODE_COMPACT)
                    binding.tvInformation.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.clInformation.isVisible = false
                }
                // Outside the server market the setup button is dimmed to 30% opacity and made
                // unclickable, though its visibility still follows the status below.
                val serverMarket = state.aiVendor.isServerMarket()
                binding.tvSetupStatus.apply {
                    alpha = if (serverMarket) 1.0f else 0.3f
                    isClickable = serverMarket
                    isEnabled = serverMarket
                }

                // Re-reads state in its own withState block, so user info is refreshed whenever
                // the detail is.
                updateUserInfo()

                // UN_INSTALL shows only the install button, UPDATE shows both buttons, and INSTALL
                // shows only setup.
                when (detail.status) {
                    AIVendorDownloadStatus.UN_INSTALL -> {
                        binding.dbInstallStatus.isVisible = true
                        binding.dbInstallStatus.setStatus(Status.UNINSTALL)
                        binding.tvSetupStatus.isVisible = false
                    }

                    AIVendorDownloadStatus.UPDATE -> {
                        binding.dbInstallStatus.isVisible = true
                        binding.dbInstallStatus.setStatus(Status.UPDATE)
                        binding.tvSetupStatus.isVisible = true
                    }

                    AIVendorDownloadStatus.INSTALL -> {
                        binding.dbInstallStatus.isVisible = false
                        binding.tvSetupStatus.isVisible = true
                    }
                }

                // Labels the button "configure" when the key is usable and "setup" otherwise.
                binding.tvSetupStatus.text =
                    if (state.aiVendorKeyInfo.canUseKey) getString(R.string.ai_vendor_key_configure)
                    else getString(R.string.ai_vendor_key_setup)

                binding.tvRatingCount.text = detail.rate.toString()
                binding.ratingBar.rating = detail.rate
                // formatCount comes from TextUtils2 and is brought into scope with with().
                binding.tvUserCount.text = with(TextUtils2) { detail.userCount.formatCount() }
                binding.tvUsageCount.text = with(TextUtils2) { detail.usageCount.formatCount() }

                binding.aiVendorRatings.setRatings(
                    RatingsInfo(
                        detail.rate,
                        detail.rate5Percentage,
                        detail.rate4Percentage,
                        detail.rate3Percentage,
                        detail.rate2Percentage,
                        detail.rate1Percentage
                    )
                )

                // The list is replaced wholesale, and requestModelBuild rebuilds every item from
                // it.
                appController.apps = detail.apps
                appController.requestModelBuild()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A failed request is only logged and the page keeps whatever it showed before. Success
     * re-renders from the current state rather than from the request value.
     */
    private fun handleDetailRequest(request: Async<AIVendorDetail>) {
        when (request) {
            is Loading -> {
                showDefaultLoading()
            }

            is Success -> {
                dismissLoadingDialog()
                updateDetail()
            }

            is Fail -> {
                dismissLoadingDialog()
                Logger.error("vendor detail request failed", request.error)
            }

            else -> {}
        }
    }

    /**
     * While loading, the progress value rides inside Loading. request() returns it or null, and
     * null shows 10. Success is not handled here.
     */
    private fun handleDownloadRequest(request: Async<Int>) {
        when (request) {
            is Loading -> {
                binding.dbInstallStatus.setStatus(Status.DOWNLOADING)
                // A failed download resets the button to UNINSTALL so the user can retry.
                binding.dbInstallStatus.setProgress(request() ?: 10)
            }

            is Fail -> {
                binding.dbInstallStatus.setStatus(Status.UNINSTALL)
            }

            else -> {}
        }
    }

    private fun onInstallButtonClick(view: View) {
        withState(viewModel) { state ->
            installIfNeeded(state)
        }
    }

    private fun installIfNeeded(state: AIVendorViewState) {
        // Without a loaded detail the click does nothing, and an installed vendor is left alone.
        val detail = state.aIVendorDetail ?: return
        if (detail.status == AIVendorDownloadStatus.UN_INSTALL || detail.status == AIVendorDownloadStatus.UPDATE) {
            viewModel.checkVendorStatus()
        }
    }

    private fun onInstallRequested() {
        withState(viewModel) { state: AIVendorViewState ->
            val detail = state.aIVendorDetail ?: return@withState
            // An installed vendor goes to key setup instead, still guarded by setupKeyShown.
            when (detail.status) {
                AIVendorDownloadStatus.UN_INSTALL, AIVendorDownloadStatus.UPDATE -> {
                    viewModel.checkVendorStatus()
                }
                AIVendorDownloadStatus.INSTALL -> {
                    showSetupKeyIfNeeded()
                }
            }
        }
    }

    private fun onMoreClick(view: View) {
        withState(viewModel) { state: AIVendorViewState ->
            showShareDialog(state)
        }
    }

    private fun showShareDialog(state: AIVendorViewState) {
        // The menu needs a loaded detail. Its flags decide which actions it offers, and its
        // callbacks capture this state snapshot.
        if (state.aIVendorDetail == null) return
        AIVendorDetailMoreActionFragment.show(
            supportFragmentManager,
            state.aiVendorKeyInfo?.isShareKey ?: false,
            state.aiVendorKeyInfo.isOwnKeyConfigured,
            { showShareQrCode(state) },
            state.aiVendorKeyInfo.isKeyPresent,
            { showDeleteConfirm() }
        )
    }

    /**
     * Uses the state captured when the menu opened, and returns without showing anything if that
     * snapshot had no detail.
     */
    private fun showShareQrCode(w: AIVendorViewState) {
        ShareMarketQRCodeFragment.show(
            supportFragmentManager,
            w.aIVendorDetail ?: return,
            w.aiVendorKeyInfo
        )
    }

    /**
     * Confirming calls deleteKey, whose progress comes back through the vendorDeleteRequest
     * subscription to handleDeleteRequest.
     */
    private fun showDeleteConfirm() {
        showCustomConfirm(
            R.string.ai_vendor_generate_code_delete,
            getString(R.string.ai_vendor_generate_code_delete_tips),
            this::deleteVendorKey,
            R.string.common_delete,
            R.string.frv_common_cancel
        )
    }

    private fun deleteVendorKey() {
        viewModel.deleteKey()
    }

    private fun handleRouterError(error: RouterError?) {
        // Only uninstall, missing-key and broken-file errors reach the user. Every other error is
        // just logged with its msg.
        if (error == null) return
        when (error) {
            RouterError.AI_VENDOR_UNINSTALL -> showMsgToast(getString(R.string.ai_vendor_un_install_tip))
            RouterError.AI_KEY_UN_CONFIG -> showSetupKeyIfNeeded()
            RouterError.AI_VENDOR_APP_FILE_BREAKDOWN -> showMsgToast(getString(R.string.ai_vendor_file_breakdown))
            else -> {
                Logger.error(error.msg)
            }
        }
    }

    /**
     * An inner class, so model click listeners can reach the activity's view model, helper and
     * media launcher.
     */
    inner class AIVendorAppController : BaseEpoxyController() {
        var apps: List<AIVendorApp> = emptyList()
        /**
         * Written by each app tap and read later by onMediaSelected and onCropResult, so it always
         * names the most recently tapped app.
         */
        var currentUseAIVendorApp: String? = null
        override fun buildModels() {
            val activity = this@AIVendorDetailActivity
            apps.forEach { app ->
                val model = object : VendorAppItem() {}.apply {
                    id(app.id)
                    title = app.name
                    subtitle = app.description
                    imageUrl = app.thumbnailUrl
                    // Uses the kit's icon resource when the id parses as an AI kit, otherwise -1.
                    imageResId = with(AIKitHelper) { app.id.parseAIKit()?.KitIconRes } ?: -1
                    clickListener = {
                        currentUseAIVendorApp = app.id
                        activity.lifecycleScope.launch {
                            val state = activity.viewModel.awaitState()
                            // The helper decides whether media must be picked, and it launches the
                            // selector through the activity's launcher.
                            activity.aiHelper?.checkNeedSelectResource(
                                state.aiVendor,
                                currentUseAIVendorApp,
                                activity.mediaSelectorLauncher
                            )
                        }
                    }
                }
                add(model)
            }
        }

        override fun onClear() {

        }
    }

    private fun onCropResult(activityResult: ActivityResult) {
        // Continues only on RESULT_OK with data carrying a VideoSlice extra. A missing piece at
        // any step drops the result.
        if (activityResult.resultCode != RESULT_OK) return
        val data = activityResult.data ?: return
        val slice = data.getParcelableExtra<VideoSlice>("extra_data_video_slice")
            ?: return
        lifecycleScope.launch {
            val state = viewModel.awaitState()
            // Sends the single cropped slice without cropLauncher, so this path cannot ask for
            // another crop.
            aiHelper?.useAIKitForSlices(
                state.aiVendor,
                appController.currentUseAIVendorApp,
                listOf(slice)
            )
        }
    }
}
