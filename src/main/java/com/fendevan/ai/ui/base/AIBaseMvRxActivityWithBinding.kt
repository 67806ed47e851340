package com.fendevan.ai.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.dallator.PremiumGate
import app.anim.ToastHelper
import dialog.ResultDialog
import app.dialog2.ResultToast
import app.ui.history.BaseHistoryFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.base.compose.GenerationMethodDialogContent
import com.fendevan.ai.ui.history.list.AIHistoryListFragment
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.utils.TextUtils2
import com.fendevan.core.component.data.toMemoryBigData
import credit.ui.dialog.InsufficientCreditDialogV2
import com.fendevan.ui.util.showBottomSheet
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import router.ServiceLocator
import logging.Logger

abstract class AIBaseMvRxActivityWithBinding<V : ViewBinding> : ViewBindingActivity<V>() {

    val pendingViewModel: AIBasePendingViewModel by activityViewModel()
    private var isPreviewMode: Boolean = false
    private var configFragment: Fragment? = null
    private var generateProgress: GenerateProgressFragment? = null
    private var successFragment: Fragment? = null
    private var historyFragment: BaseHistoryFragment<AIHistory>? = null
    /**
     * Screens are swapped with replace() and never added to the fragment back stack, so this list
     * is the only navigation history; back handling reads and pops it, and it must stay in step
     * with every switchFragment call.
     */
    val fragmentTags = mutableListOf<FragmentTag>()

    private val resultDialog by lazy {
        ResultDialog(this).apply {
            setOnCancel {
                pendingViewModel.cancelPending()
            }
        }
    }

    val taskId: String
        get() {
            return generateViewModel.taskId
        }

    @SuppressLint("CommitTransaction")
    fun switchFragment(fragment: Fragment, tag: FragmentTag) {
        // A repeated tag replaces the top entry instead of stacking, so showing the same screen
        // twice still takes one back press to leave it.
        if (fragmentTags.lastOrNull() == tag) {
            removeLastTag()
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.flContent, fragment)
                .commitAllowingStateLoss()
        fragmentTags.add(tag)
        when (tag) {
            FragmentTag.GenerateSuccess -> successFragment = fragment
            FragmentTag.GenerateConfig -> configFragment = fragment
            else -> {
            }
        }
    }

    open fun showHistory() {
        // Created once with the current taskId and reused, so later calls show the same fragment
        // instance.
        if (historyFragment == null) {
            historyFragment = AIHistoryListFragment.newInstance(this.taskId)
        }
        historyFragment?.let {
            switchFragment(it, FragmentTag.GenerateHistory)
        }
    }

    fun showCreditDialog() {
        val callback = object : InsufficientCreditDialogV2.Callback {
            override fun onWatchAdForFreeClick() {
                ServiceLocator
                    .navigate("/credit/topup")
                    .withExtra("EXTRA_APPLY_DARK_MODE", true)
                    .withExtra("TOP_UP_DIRECT", true)
                    .withExtra("TOP_UP_BACK_AFTER_SUCCESS", true)
                    .openForResult(this@AIBaseMvRxActivityWithBinding) {
                        if (it.isSuccess) {
                            onCreditDialogFinished()
                        }
                    }
            }

            override fun onTopUpClick() {
                if (TextUtils2.isVietnamese("flow")) {
                    ServiceLocator.provider(PremiumGate::class.java)
                        .get()
                        .goToSubscribePro(
                            this@AIBaseMvRxActivityWithBinding
                        ) {
                            if (it.isSuccess) {
                                onCreditDialogFinished()
                            }
                        }
                } else {
                    ServiceLocator
                        .navigate("/app/subscription")
                        .withExtra(
                            "mavericks:arg", SubscriptionArgument(SubscriptionFrom.AI)
                        )
                        .openForResult(this@AIBaseMvRxActivityWithBinding) {
                            if (it.isSuccess) {
                                onCreditDialogFinished()
                            }
                        }
                }
            }

            override fun onSubscribeProClick() {
                generateViewModel.resetGeneration()
            }

            override fun onDismiss() {
                onCreditDialogFinished()
            }
        }
        InsufficientCreditDialogV2.show(
            supportFragmentManager,
            callback,
            generateViewModel.costCredit.value,
            generateViewModel.creditBalance.value,
            generateViewModel.hasFreeTrial.value == true
        )
    }

    protected open fun showGenerating(supportBackground: Boolean, info: RedeemSourceInfo) {
        val progressFragment = GenerateProgressFragment().apply {
            setRedeemSourceInfo(info)
            setRetryCallback {
                resetAfterCancel()
            }
            // The minimize action exists only when background generation is supported for this
            // request.
            if (supportBackground) {
                setMinimizeCallback { progress ->
                    onMinimizeClicked(progress, info)
                }
            }
        }
        generateProgress = progressFragment
        switchFragment(progressFragment, FragmentTag.Generating)
    }

    protected open fun onMinimizeClicked(currentProgress: Int, redeemSourceInfo: RedeemSourceInfo) {
        // Background generation can be turned off after the progress screen was built, so the flag
        // is checked again at click time.
        if (!generateViewModel.isBackgroundEnabled()) {
            Logger.warn("onMinimizeClicked called but background generation is disabled")
            return
        }
        generateViewModel.minimizeGeneration()
        finish()
    }

    protected open fun onGenerateSuccess(success: GenerateSuccessEffect) {
        setPreviewHistory(null)
    }

    protected open fun showGenerateError(error: Throwable) {
        generateProgress?.showError(error)
    }

    open fun onCreditDialogFinished() {

    }

    abstract fun resetContent()

    abstract val generateViewModel : AIBaseViewModel<out AIBaseState>

    open fun setPreviewHistory(aiHistory: AIHistory?) {
        aiHistory?.let {
            generateViewModel.setHistory(it)
        }
    }

    protected fun restorePreview() {
        // A history passed in the intent puts the activity in preview mode, which changes how back
        // behaves on the success screen.
        val aiHistory = intent.getParcelableExtra<AIHistory>("EXTRA_PREVIEW_AI_HISTORY")
        if (aiHistory == null) {
            resetContent()
            isPreviewMode = false
        } else {
            setPreviewHistory(aiHistory)
            isPreviewMode = true
        }
    }

    /**
     * Pops the top tag, which is the Generating entry when this runs from retry, cancel or the
     * credit error path.
     */
    private fun resetAfterCancel() {
        removeLastTag()
        resetContent()
    }

    private fun setupObserver() {
        subscribe(
            pendingViewModel,
            AIBasePendingViewState::basePendingUIEffect,
            uniqueOnly()
        ) {
            it.forEach { uiEffect ->
                when (uiEffect) {
                    is GotoModifyConfigEffect -> {
                        resetContent()
                    }
                    is CopyPromptSuccess -> {
                        ResultToast(this).showResult(getString(R.string.ai_text_to_photo_share_copysuccess))
                    }
                }
                // Every effect, handled here or not, is passed to sendUiEffect after the local
                // reaction.
                pendingViewModel.sendUiEffect(uiEffect)
            }
        }
        subscribe(
            pendingViewModel,
            AIBasePendingViewState::gotoVNEditorRequest,
            uniqueOnly()
        ) {
            if (it is Success) {
                // The results are copied into an ArrayList before being wrapped with
                // toMemoryBigData for the editor.
                val genVideoSlices = arrayListOf<GenDalnoRelInfo>().apply {
                    addAll(it())
                }
                ServiceLocator
                    .navigate("/vn/editor")
                    .withExtra(
                        "extra_result_video_slices",
                        genVideoSlices.toMemoryBigData()
                    )
                    .open(this)
            }

        }
        subscribe(
            pendingViewModel,
            AIBasePendingViewState::gotoFlowEditorRequest,
            uniqueOnly()
        ) {
            when (it) {
                is Loading -> {
                    showDefaultLoading()
                }
                is Success -> {
                    ServiceLocator
                        .navigate("/flow/editor")
                        .withExtra<Parcelable>("KEY_PARAM_DRAFT_BRIEF", it())
                        .open(this)
                    // The loading dialog is dismissed only after the editor is opened; a failure
                    // shows a toast instead.
                    dismissLoadingDialog()
                }
                is Fail -> {
                    ToastHelper.with(this).show(R.string.common_jump_failed)
                    dismissLoadingDialog()
                }
            }

        }

        subscribe(pendingViewModel, AIBasePendingViewState::shareGenerateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    showDefaultLoading()
                }
                is Success -> {
                    dismissLoadingDialog()
                    ShareUtils.shareFilePaths(it(), this)
                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }

        subscribe(pendingViewModel, AIBasePendingViewState::downloadGenerateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    showDefaultLoading()
                }
                is Success -> {
                    dismissLoadingDialog()
                    ResultToast(this@AIBaseMvRxActivityWithBinding).showResult(getString(R.string.ai_text_to_photo_share_download_success))
                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }

        generateViewModel.uiEffects.observe(subscriptionLifecycleOwner, Observer { effect ->
            effect?.let {
                when (it) {
                    is LoadingState -> {
                        showGenerating(it.supportsBackground, it.redeemSourceInfo)
                    }
                    is GenerateSuccessEffect -> {
                        // With a progress screen present, the success handler waits for its
                        // completion animation; without one it runs at once.
                        if (generateProgress != null) {
                            generateProgress?.playCompleteAnimation {
                                onGenerateSuccess(it)
                            }
                        } else {
                            onGenerateSuccess(it)
                        }
                        AIEventTracker.trackConfigSuccess(eventTracker, generateViewModel.appConfig.value)
                    }
                    is ErrorState -> {
                        val throwable = it.error
                        // Only while generating and only for this response code does the flow
                        // leave the progress screen: the Generating tag is popped, content reset,
                        // and the credit dialog shown instead of an error on the progress
                        // fragment.
                        if (generateViewModel.isGenerating() && throwable is RetrofitResponseException && throwable.code == 307000013) {
                            resetAfterCancel()
                            showCreditDialog()
                        } else {
                            showGenerateError(throwable)
                        }
                        AIEventTracker.trackConfigFailure(
                            eventTracker,
                            generateViewModel.appConfig.value,
                            throwable
                        )
                    }
                    is DeleteHistoryAndBack -> {
                        onBackPressed()
                    }
                    is CreditInsufficientPendingEffect -> {
                        showCreditDialog()
                    }
                    is AIMarketKeyInvalid -> {
                        Toast.makeText(this@AIBaseMvRxActivityWithBinding, getString(R.string.ai_invalid_key), Toast.LENGTH_SHORT).show()
                    }
                    is ShowMessageEffect -> {
                        Toast.makeText(this@AIBaseMvRxActivityWithBinding, it.message, Toast.LENGTH_SHORT).show()
                    }
                    is ShowPremiumEffect -> {
                        ServiceLocator
                            .navigate("/app/subscription")
                            .withExtra(
                                "mavericks:arg", SubscriptionArgument(SubscriptionFrom.AI)
                            )
                            .open(this)
                    }

                    is ShowGenerationMethodEffect ->{
                        showBottomSheet(isDraggable = true) { onClose ->
                            GenerationMethodDialogContent(costCredit = it.costCredit, balance = it.balance, onNormalGeneration = {
                                onClose()
                                generateViewModel.resetGeneration()
                            }, onBatchSameTimes = {
                                onClose()
                                generateViewModel.resetState(true)
                            })
                        }
                    }
                }
                // Clearing the LiveData stops the last effect from replaying when the observer is
                // attached again; the null it delivers is skipped by the let above. postValue is
                // asynchronous, so the clear lands after this callback returns.
                generateViewModel.uiEffects.postValue(null)
            }
        })
    }

    fun removeLastTag() {
        if (fragmentTags.isNotEmpty()) {
            fragmentTags.removeAt(fragmentTags.lastIndex)
        }
    }

    /**
     * 移除所有生成中的Tag
     */
    fun removeGeneratingTags(){
        fragmentTags.removeIf {
            it == FragmentTag.Generating
        }
    }

    fun setupBackPress() {
        // Enabled from the start and bound to subscriptionLifecycleOwner, so every back press goes
        // through the tag list below.
        onBackPressedDispatcher.addCallback(subscriptionLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                Logger.debug("handleOnBackPressed")
                val fragmentTag = fragmentTags.lastOrNull()
                if (fragmentTag == null) {
                    finish()
                    return
                }
                // In preview mode the success screen is the only entry, so back closes the
                // activity instead of falling through to resetContent.
                if (isPreviewMode && fragmentTags.size == 1 && fragmentTag == FragmentTag.GenerateSuccess) {
                    finish()
                    return
                }
                // Leaving an active generation needs confirmation; confirming pops the Generating
                // tag, rebuilds content and cancels the task, while cancelling keeps everything as
                // is.
                if (fragmentTag == FragmentTag.Generating) {
                    showConfirmWithCancel(
                        titleRes = R.string.ai_generating_cancel_title,
                        msg = getString(R.string.ai_generating_cancel_tip),
                        onConfirmClickListener = {
                            resetAfterCancel()
                            generateViewModel.cancelTask()
                        },
                        onCancelClickListener = {})
                    return
                }
                // The config screen is treated as the root, so back from it always finishes.
                if (fragmentTag == FragmentTag.GenerateConfig) {
                    finish()
                } else {
                    removeLastTag()
                    val preTag = fragmentTags.lastOrNull()
                    if (preTag == null) {
                        finish()
                    }
                    // Returning to history calls showHistory, whose switchFragment sees
                    // GenerateHistory already on top and pops it before pushing it again, so the
                    // tag list never holds two history entries in a row.
                    if (preTag == FragmentTag.GenerateHistory) {
                        generateViewModel.goToConfig()
                        showHistory()
                    } else {
                        // Any other previous tag is restored by rebuilding the content rather than
                        // by reusing its old fragment.
                        resetContent()
                    }
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached in onCreate so effects posted before the first frame are still
        // received.
        setupObserver()
    }

    override fun onDestroy() {
        // The view model is marked inactive before the activity is torn down.
        generateViewModel.setActive(false)
        super.onDestroy()
    }


}
