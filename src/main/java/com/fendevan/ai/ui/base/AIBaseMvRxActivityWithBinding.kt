/*
 * Base for AI generation screens: it shows a config, progress, success or history page in one
 * container and keeps a tag stack (fragmentTags) that records which page is on top. onCreate calls
 * setupObserver, which turns generateViewModel's uiEffects and pendingViewModel's state into page
 * switches, dialogs, toasts and routes to other screens. Back presses are decided from the tag
 * stack, but only after a subclass calls setupBackPress; subclasses also call restorePreview.
 * Subclasses supply generateViewModel and resetContent, which rebuilds the starting content
 * whenever generation is cancelled, reset or backed out of.
 */
package com.fendevan.ai.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.dallator.PremiumGate
import app.common.CommonApplication
import app.permission.ToastHelper
import app.dialog2.ResultToast
import app.ui.history.BaseHistoryFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.ui.history.list.AIHistoryListFragment
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.utils.TextUtils2
import com.fendevan.core.component.data.toMemoryBigData
import credit.ui.dialog.InsufficientCreditDialogV2
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import router.ServiceLocator
import logging.Logger

/**
 * V is the view binding type passed through to BaseMvRxViewBindingActivity.
 */
abstract class AIBaseMvRxActivityWithBinding<V : ViewBinding> : BaseMvRxViewBindingActivity<V>() {

    /**
     * Activity-scoped model whose state drives share, download, editor navigation and small UI
     * effects in setupObserver.
     */
    val pendingViewModel: AIBasePendingViewModel by activityViewModel()
    /**
     * Only restorePreview sets this. When true, backing out of a lone success page finishes the
     * activity.
     */
    private var isPreviewMode: Boolean = false
    private var configFragment: Fragment? = null
    /**
     * Non-null while a progress page is live. A success effect then waits for its completion
     * animation, and errors are shown on it.
     */
    private var generateProgress: GenerateProgressFragment? = null
    private var successFragment: Fragment? = null
    /**
     * Created on the first showHistory call and reused afterwards, so its taskId is fixed from
     * then on.
     */
    private var historyFragment: BaseHistoryFragment<AIHistory>? = null
    /**
     * Stack of shown pages, with the current page last. Because switchFragment uses replace, only
     * the top page exists, and back navigation rebuilds earlier pages from these tags.
     */
    val fragmentTags = mutableListOf<FragmentTag>()

    val taskId: String
        get() {
            return generateViewModel.dallaTorId
        }

    @SuppressLint("CommitTransaction")
    fun switchFragment(fragment: Fragment, tag: FragmentTag) {
        // Re-showing the page already on top swaps its tag instead of stacking it, e.g.
        // [GenerateConfig, GenerateHistory] plus GenerateHistory stays [GenerateConfig,
        // GenerateHistory].
        if (fragmentTags.lastOrNull() == tag) {
            removeLastTag()
        }
        // commitAllowingStateLoss lets a switch happen after onSaveInstanceState, such as from a
        // late effect, at the cost of the switch being lost if the activity state is restored.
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
        // The fragment is built from taskId, which comes from generateViewModel.dallaTorId.
        if (historyFragment == null) {
            historyFragment = AIHistoryListFragment.newInstance(this.taskId)
        }
        historyFragment?.let {
            switchFragment(it, FragmentTag.GenerateHistory)
        }
    }

    /**
     * Every route here calls onCreditDialogFinished only on RESULT_OK, and dismissing the dialog
     * calls it directly. The subscribe-pro button instead resets the generation.
     */
    fun showCreditDialog() {
        val callback = object : InsufficientCreditDialogV2.Callback {
            override fun onWatchAdForFreeClick() {
                ServiceLocator
                    .route("/credit/topup")
                    .putExtra("EXTRA_APPLY_DARK_MODE", true)
                    .putExtra("TOP_UP_DIRECT", true)
                    .putExtra("TOP_UP_BACK_AFTER_SUCCESS", true)
                    .openForResult {
                        onCreditDialogFinished()
                    }
            }

            override fun onTopUpClick() {
                // The branch is chosen by TextUtils2's isVietnamese check on the literal "flow".
                // One side opens PremiumGate if that service is found, the other opens the
                // subscription route with an AI source argument.
                if (with(TextUtils2) { "flow".isVietnamese() }) {
                    ServiceLocator.build(PremiumGate::class.java)
                        .getService()
                        ?.goToSubscribePro(
                            this@AIBaseMvRxActivityWithBinding,
                            resultCallback { onCreditDialogFinished() }
                        )
                } else {
                    ServiceLocator
                        .route("/app/subscription")
                        .putExtra(
                            "mavericks:arg", SubscriptionArgument(SubscriptionFrom.AI)
                        )
                        .openForResult {
                            onCreditDialogFinished()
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
        // A null hasFreeTrial counts as no free trial.
        InsufficientCreditDialogV2.show(
            supportFragmentManager,
            callback,
            generateViewModel.costCredit.value,
            generateViewModel.creditBalance.value,
            generateViewModel.hasFreeTrial.value == true
        )
    }

    /**
     * Only RESULT_OK runs onOk; a cancelled or other result code does nothing.
     */
    private fun resultCallback(onOk: () -> Unit) = object : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) onOk()
        }
    }

    /**
     * Starts this route from the activity, with resultCallback filtering the result code.
     */
    private fun Request.openForResult(onOk: () -> Unit) = start(this@AIBaseMvRxActivityWithBinding, resultCallback(onOk))

    /** The progress page is gone: a later result or error no longer goes to it. */
    fun onProgressFragmentDestroyed() {
        generateProgress = null
    }

    protected open fun showGenerating(supportBackground: Boolean, info: RedeemSourceInfo) {
        // Retry pops the Generating tag and resets content. The minimize button is wired only when
        // background generation is allowed.
        val progressFragment = GenerateProgressFragment().apply {
            setRedeemSourceInfo(info)
            setRetryCallback {
                resetAfterCancel()
            }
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
        // Without background support, the activity stays open and the task is not minimized.
        if (!generateViewModel.isBackgroundEnabled()) {
            Logger.warn("onMinimizeClicked called but background generation is disabled")
            return
        }
        // The view model is told to minimize before the activity closes.
        generateViewModel.minimizeGeneration()
        finish()
    }

    protected open fun onGenerateSuccess(success: GenerateSuccessEffect) {
        // In this base, passing null to setPreviewHistory does nothing. Subclasses that override
        // it can clear their preview here.
        setPreviewHistory(null)
    }

    protected open fun showGenerateError(error: Throwable) {
        // If the progress page is already gone, the error is not shown anywhere.
        generateProgress?.showError(error)
    }

    /**
     * Hook for subclasses, called after the credit dialog or a top-up or subscription flow it
     * opened ends.
     */
    open fun onCreditDialogFinished() {

    }

    abstract fun resetContent()

    abstract val generateViewModel : AIBaseViewModel<out AIKitIdAdConfig>

    /** A history picked from the kit's history list, shown as its result. */
    fun openHistory(aiHistory: AIHistory) {
        // The history is set on the view model before the success effect is handled, so success
        // handling sees it.
        setPreviewHistory(aiHistory)
        onGenerateSuccess(GenerateSuccessEffect(aiHistory))
    }

    open fun setPreviewHistory(aiHistory: AIHistory?) {
        aiHistory?.let {
            generateViewModel.setHistory(it)
        }
    }

    protected fun restorePreview() {
        // No extra means a normal start with fresh content. An extra opens straight to that
        // history in preview mode.
        val aiHistory: AIHistory? = intent.getParcelableExtra("EXTRA_PREVIEW_AI_HISTORY")
        if (aiHistory == null) {
            resetContent()
            isPreviewMode = false
        } else {
            setPreviewHistory(aiHistory)
            isPreviewMode = true
        }
    }

    private fun resetAfterCancel() {
        // The tag is popped first so that resetContent starts from the page under the progress
        // page.
        removeLastTag()
        resetContent()
    }

    private fun setupObserver() {
        // uniqueOnly fires only when the selected value changes. Each effect in the list is
        // handled, then passed to sendUiEffect.
        pendingViewModel.selectSubscribe(AIBasePendingViewState::basePendingUIEffect, uniqueOnly()) {
            it.forEach { uiEffect ->
                when (uiEffect) {
                    is GotoModifyConfigEffect -> {
                        resetContent()
                    }
                    is CopyPromptSuccess -> {
                        ResultToast(this).showResult(getString(R.string.ai_text_to_photo_share_copysuccess))
                    }
                }
                pendingViewModel.sendUiEffect(uiEffect)
            }
        }
        pendingViewModel.selectSubscribe(AIBasePendingViewState::gotoVNEditorRequest, uniqueOnly()) {
            if (it is Success) {
                // The slices are copied into an ArrayList before being wrapped with
                // toMemoryBigData for the editor route.
                val genVideoSlices = ArrayList(it())
                ServiceLocator
                    .route("/vn/editor")
                    .putExtra(
                        "extra_result_video_slices",
                        genVideoSlices.toMemoryBigData()
                    )
                    .start(this)
            }

        }
        pendingViewModel.selectSubscribe(AIBasePendingViewState::gotoFlowEditorRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    // The loading dialog stays up until a Success or Fail arrives; other states
                    // leave it as is.
                    showDefaultLoading()
                }
                is Success -> {
                    ServiceLocator
                        .route("/flow/editor")
                        .putExtra("KEY_PARAM_DRAFT_BRIEF", it() as Parcelable?)
                        .start(this)
                    dismissLoadingDialog()
                }
                is Fail -> {
                    ToastHelper.from(this).showToast(R.string.common_jump_failed)
                    dismissLoadingDialog()
                }
                else -> {}
            }

        }

        // Any state other than Loading or Success, including Fail, just closes the loading dialog.
        pendingViewModel.selectSubscribe(AIBasePendingViewState::shareGenerateResultRequest, uniqueOnly()) {
            when (it) {
                is Loading -> {
                    showDefaultLoading()
                }
                is Success -> {
                    dismissLoadingDialog()
                    ShareUtils.shareFileList(it(), this)
                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }

        pendingViewModel.selectSubscribe(AIBasePendingViewState::downloadGenerateResultRequest, uniqueOnly()) {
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

        // Effects are delivered only while subscriptionLifecycleOwner is active. Null values, such
        // as the reset at the end, are skipped.
        generateViewModel.uiEffects.observe(subscriptionLifecycleOwner, Observer { effect ->
            effect?.let {
                when (it) {
                    is StartGenerateEffect -> {
                        showGenerating(it.isBackgroundEnabled, it.redeemSourceInfo)
                    }
                    is GenerateSuccessEffect -> {
                        // With a live progress page, success is handled only after its completion
                        // animation ends. Otherwise it is handled at once.
                        if (generateProgress != null) {
                            generateProgress?.playCompleteAnimation {
                                onGenerateSuccess(it)
                            }
                        } else {
                            onGenerateSuccess(it)
                        }
                        AIEventTracker.trackConfigSuccess(eventTracker, generateViewModel.appConfigFlow.value)
                    }
                    is ErrorState -> {
                        val throwable = it.error
                        // While generating, a RetrofitResponseException carrying this code drops
                        // the progress page and opens the credit dialog instead of showing the
                        // error. Any other failure goes to showGenerateError.
                        if (generateViewModel.isGenerating() && throwable is RetrofitResponseException && throwable.code == 307000013) {
                            resetAfterCancel()
                            showCreditDialog()
                        } else {
                            showGenerateError(throwable)
                        }
                        AIEventTracker.trackConfigFailure(
                            eventTracker,
                            generateViewModel.appConfigFlow.value,
                            throwable
                        )
                    }
                    is DeleteHistoryAndBack -> {
                        // This goes through onBackPressedDispatcher, so the handler from
                        // setupBackPress decides what happens if it is registered.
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
                            .route("/app/subscription")
                            .putExtra(
                                "mavericks:arg", SubscriptionArgument(SubscriptionFrom.AI)
                            )
                            .start(this)
                    }

                }
                // Clearing the LiveData stops the same effect being handled again when the
                // observer resubscribes. postValue applies the clear asynchronously.
                generateViewModel.uiEffects.postValue(null)
            }
        })
    }

    fun removeLastTag() {
        // Popping an empty stack does nothing.
        if (fragmentTags.isNotEmpty()) {
            fragmentTags.removeAt(fragmentTags.lastIndex)
        }
    }

    /**
     * 移除所有生成中的Tag
     */
    fun removeGeneratingTags(){
        // Unlike removeLastTag, this drops Generating tags at any depth, not just the top one.
        fragmentTags.removeIf {
            it == FragmentTag.Generating
        }
    }

    fun setupBackPress() {
        // Registered on subscriptionLifecycleOwner and always enabled, so it handles every back
        // press while that owner is active.
        onBackPressedDispatcher.addCallback(subscriptionLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                Logger.debug("handleOnBackPressed")
                val fragmentTag = fragmentTags.lastOrNull()
                if (fragmentTag == null) {
                    finish()
                    return
                }
                // A preview opened from the intent closes directly instead of falling back to the
                // config page.
                if (isPreviewMode && fragmentTags.size == 1 && fragmentTag == FragmentTag.GenerateSuccess) {
                    finish()
                    return
                }
                if (fragmentTag == FragmentTag.Generating) {
                    // On confirm, the tag is popped and content reset before the task is
                    // cancelled. The empty lambda keeps the progress page on decline.
                    showConfirmWithCancel(
                        R.string.ai_generating_cancel_title,
                        getString(R.string.ai_generating_cancel_tip),
                        {
                            resetAfterCancel()
                            generateViewModel.cancelTask()
                        },
                        {})
                    return
                }
                // Config is the root page, so backing out of it closes the activity.
                if (fragmentTag == FragmentTag.GenerateConfig) {
                    finish()
                } else {
                    removeLastTag()
                    val preTag = fragmentTags.lastOrNull()
                    if (preTag == null) {
                        finish()
                        return
                    }
                    // For example, [GenerateConfig, GenerateHistory, GenerateSuccess] pops to
                    // GenerateHistory, so the history page is shown again. switchFragment swaps
                    // the same tag, leaving [GenerateConfig, GenerateHistory]. Any other page
                    // below triggers resetContent.
                    if (preTag == FragmentTag.GenerateHistory) {
                        generateViewModel.goToConfig()
                        showHistory()
                    } else {
                        resetContent()
                    }
                }
            }

        })
    }

    /**
     * Looked up from the app component on each access.
     */
    private val eventTracker get() = CommonApplication.getAppComponent(this).getAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached right after super.onCreate, so effects are handled from the start
        // of the activity's life.
        setupObserver()
    }

    override fun onDestroy() {
        // The view model is marked inactive before the base class finishes destroying the
        // activity.
        generateViewModel.setActive(false)
        super.onDestroy()
    }


}
