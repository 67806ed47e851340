package com.fendevan.ai.ui.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ai.di.AIModelDatabaseProvider
import app.core.MediaApplication
import app.credit.di.CreditComponentProvider
import com.airbnb.mvrx.MavericksViewModel
import com.fendevan.ai.R
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.generate.AIGenerateManager
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.ui.market.helper.UseAIVendorAppRouterHelper
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.ai.utils.CreditCalculator
import com.fendevan.ai.utils.EditCacheManager
import com.fendevan.core.util.Optional
import com.fendevan.core.util.Some
import com.fendevan.credit.ui.topup.CreditBalance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The view model of an AI kit screen: the kit's configuration (the argument it was opened with),
 * its parameter values, the credit check before a generation, and the one generation it runs
 * through the AI part's [AIGenerateManager]. Subclasses start the generation itself
 * ([executeGenerateByAIVendor]); the screen reads the outcome from [uiEffects].
 */
abstract class AIBaseViewModel<S : AIKitIdAdConfig>(
    initialState: S,
    val context: Context,
) : MavericksViewModel<S>(initialState), AIGenerateManager.GenerationCallback {

    protected val generateManager: AIGenerateManager by lazy {
        AIModelDatabaseProvider.obtainComponent(context).getAIGenerateManager()
    }

    private val creditRepository by lazy {
        CreditComponentProvider.obtainComponent(MediaApplication.getApplication()).getCreditRepository()
    }

    /** One-shot events for the screen; it clears each with postValue(null) once handled. */
    val uiEffects = MutableLiveData<AIUIEffect?>()

    private val appConfigState = MutableStateFlow<AIAppConfigArgument?>(null)
    val appConfigFlow: StateFlow<AIAppConfigArgument?> = appConfigState

    /** What the next generation costs (a VN Flow kit), the user's balance, and unused trials. */
    val costCredit = MutableStateFlow<Double?>(null)
    val creditBalance = MutableStateFlow<CreditBalance?>(null)
    val hasFreeTrial = MutableStateFlow<Boolean?>(null)

    /** The kit's parameter values, sent with the generation (the setting defaults, then the caller's values). */
    protected val paramMap = HashMap<String, Any?>()

    /** The job id of the running (or last) generation; empty before the first. */
    var taskId: String = ""
        private set

    private var generating = false
    private var active = true
    private var currentHistory: AIHistory? = null

    /** The kit's model id, stored with each history. */
    val aiModelId: String
        get() = appConfigFlow.value?.currentAIAppModel?.model.orEmpty()

    /** Where the kit keeps the photos it uploads. */
    val cacheDir: String
        get() = File(context.cacheDir, "ai/$dallaTorId").path

    /** The kit this screen runs. */
    val dallaTorId: String = initialState.dallaTorId

    init {
        generateManager.addCallback(this)
        // Posted, not run at once: the subclass is fully built when its init() runs.
        viewModelScope.launch(Dispatchers.Main) { init() }
    }

    /** Loads the kit's configuration from the state it was opened with. */
    protected open suspend fun init() {
        val argument = (awaitState() as? AIKitConfigState)?.aiAppConfigArgument
        argument?.getDynamicSettings()?.forEach { paramMap[it.paramName] = it.defaultValue }
        argument?.params?.let { paramMap.putAll(it) }
        appConfigState.value = argument
        initPhotoCache()
        onAppConfigLoaded(argument)
    }

    /** A configuration the kit finds after opening (a template slot's model folder), loaded as [init] loads its own. */
    protected suspend fun setAppConfigArgument(argument: AIAppConfigArgument) {
        paramMap.clear()
        argument.getDynamicSettings()?.forEach { paramMap[it.paramName] = it.defaultValue }
        argument.params?.let { paramMap.putAll(it) }
        appConfigState.value = argument
        onAppConfigLoaded(argument)
    }

    /** The kit runs on [vendor]'s model [modelId] (a pick of the model list sheet), when the vendor's files give its configuration. */
    fun switchModel(vendor: AIVendor, modelId: String) {
        viewModelScope.launch {
            UseAIVendorAppRouterHelper.generateAIAppConfigArgument(vendor, dallaTorId, modelId)?.let { setAppConfigArgument(it) }
        }
    }

    protected open suspend fun initPhotoCache() {}

    protected open suspend fun onAppConfigLoaded(argument: AIAppConfigArgument?) {}

    /** The state a kit saves as its edit cache (what it was generated from), or null if none. */
    protected open suspend fun generateEditCache(): AIKitsEditCache? = null

    fun getParamValue(paramName: String): Any? = paramMap[paramName]

    /** All of the kit's parameter values (what its settings sheet starts from). */
    fun paramValues(): Map<String, Any?> = paramMap

    fun saveParam(paramName: String, value: Any?) {
        paramMap[paramName] = value
    }

    /** The parameters sent with a generation, as the history stores them. */
    protected fun generateConfigJson(): String =
        MediaApplication.getApplication().gson.toJson(paramMap.filterValues { it != null })

    /**
     * Starts a generation once the vendor may be used: a vendor of the market needs its usable API
     * key; a VN Flow kit is paid in credits, which the balance must cover.
     */
    fun generate() {
        val config = appConfigFlow.value ?: return
        if (generating) return
        if (!config.vendor.isCanUse()) {
            uiEffects.postValue(AIMarketKeyInvalid)
            return
        }
        if (!config.vendor.isVNFlowKit()) {
            executeGenerateByAIVendor(false, 0f, GenerateParams(forceUseCredit = false, useAD = false))
            return
        }
        generating = true
        viewModelScope.launch {
            val cost = withContext(Dispatchers.IO) {
                CreditCalculator.calculateCredits(config.aiAppOthersJsonFilePath, generateConfigJson())
            }
            val balance = creditRepository.getCurrentBalance()
            // Held only while the price and balance are fetched; a start sets it again in onTaskStarted.
            generating = false
            costCredit.value = cost
            creditBalance.value = balance
            hasFreeTrial.value = balance.unusedTrial[dallaTorId]?.let { it > 0 } == true
            when {
                // The price is unknown: nothing is spent on a guess.
                cost < 0 -> uiEffects.postValue(ShowMessageEffect(context.getString(R.string.ai_generate_error_common_tip)))
                balance.balance < cost -> uiEffects.postValue(CreditInsufficientPendingEffect)
                else -> executeGenerateByAIVendor(true, cost.toFloat(), GenerateParams(forceUseCredit = true, useAD = false))
            }
        }
    }

    /** Sends the generation to the vendor (or the VN Flow server), then calls [onTaskStarted]. */
    protected abstract fun executeGenerateByAIVendor(useCredit: Boolean, costCredit: Float, params: GenerateParams)

    protected fun redeemSourceFor(useCredit: Boolean): String =
        if (useCredit) "credit" else RedeemType.ThirdPartyRedeemType.toString()

    protected suspend fun saveHistoryToDao(history: AIHistory): Long =
        AIModelDatabaseProvider.obtainComponent(context).getAIHistoryDao().insert(history)

    protected fun onTaskStarted(taskId: String?) {
        if (taskId == null) {
            uiEffects.postValue(ErrorState(Exception("The generation could not start")))
            return
        }
        this.taskId = taskId
        generating = true
    }

    /** The finished generation: its edit cache is kept as the last success and the screen shows the result. */
    protected open suspend fun onGenerateSuccess(success: AIGenerateManager.GenerateResult.Success) {
        val history = success.getResult() as? AIHistory
        currentHistory = history
        generateEditCache()?.let {
            EditCacheManager.getInstance().saveSuccessCache(appConfigFlow.value?.vendor?.id, it.dallaTorId, it)
        }
        uiEffects.postValue(GenerateSuccessEffect(history))
    }

    // The manager calls back on its own threads; the main thread, where onTaskStarted ran, decides.
    override fun onSuccess(jobId: String, result: Optional<AIGenerateManager.GenerateResult.Success>) {
        viewModelScope.launch(Dispatchers.Main) {
            if (jobId != taskId) return@launch
            generating = false
            val success = (result as? Some)?.value ?: return@launch
            onGenerateSuccess(success)
        }
    }

    override fun onFailed(jobId: String, result: Optional<AIGenerateManager.GenerateResult.Failed>) {
        viewModelScope.launch(Dispatchers.Main) {
            if (jobId != taskId) return@launch
            generating = false
            uiEffects.value = ErrorState((result as? Some)?.value?.getThrowable() ?: Exception(jobId))
        }
    }

    fun isGenerating(): Boolean = generating

    fun isBackgroundEnabled(): Boolean = generateManager.isBackgroundGenerationEnabled

    /** The running generation goes on in the background (its result lands in the history). */
    fun minimizeGeneration() {
        generateManager.putGenerateJobToBackground(taskId)
        generating = false
    }

    fun cancelTask() {
        if (generating) generateManager.cancelGeneration(taskId, "cancel")
        generating = false
    }

    /** Back to the kit's settings: the last generation is no longer the one shown. */
    fun goToConfig() {
        generating = false
        currentHistory = null
    }

    fun resetGeneration() = goToConfig()

    /** A history shown as the result (the preview of a finished generation). */
    open fun setHistory(history: AIHistory) {
        currentHistory = history
    }

    fun currentHistory(): AIHistory? = currentHistory

    /** An inactive screen no longer hears of the generation (it goes on in the manager). */
    fun setActive(active: Boolean) {
        if (this.active == active) return
        this.active = active
        if (active) generateManager.addCallback(this) else generateManager.unregisterCallback(this)
    }

    override fun onCleared() {
        generateManager.unregisterCallback(this)
        super.onCleared()
    }
}
