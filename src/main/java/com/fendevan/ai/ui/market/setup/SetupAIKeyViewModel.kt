/*
 * Drives a screen where a user enters an API key for one AI vendor. On creation, an IO coroutine
 * reads that vendor's config file, parses it into an AIAppModel and sets needValidate from whether
 * the config carries a request section. submitKey then takes one of two paths. When needValidate
 * is false, it saves the key at once and reports success. Otherwise it sends a validation request
 * built from the config, publishes each Async step through validateKeyRequest, and saves the key
 * only on Success. The companion's private helpers do this work on a passed-in model, and
 * aiAppModel is the state shared between loading and submitting.
 */
package com.fendevan.ai.ui.market.setup

import app.ai.di.AIModelDatabaseProvider
import android.app.Application
import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.ai.R
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.AIValidateRequestBuilder
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModel
import com.fendevan.data.bean.ai.AIAppModelRequest
import com.fendevan.data.bean.ai.RequestAuthorization
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.core.MediaApplication
import app.account2.ImportAccountStore
import app.ai.di.AIModelMapHolder
import app.storage.AIMarketMmkv
import app.js.SubmitRequestJsonBuilder

class SetupAIKeyViewModel(
    val context: Context,
    state: SetupAIKeyViewState,
    private val aiMarketMMKV: AIMarketMmkv
) :
    UiEffectViewModel<SetupAIKeyViewState>(state) {

    /**
     * The companion is also the Mavericks factory, taking view model factories from the component
     * obtained for the application; its helpers take the model as a parameter instead of being
     * members.
     */
    companion object : DaggerMvRxViewModelFactory<SetupAIKeyViewModel, SetupAIKeyViewState>(
        SetupAIKeyViewModel::class.java,
        { application: Application ->
            AIModelDatabaseProvider.obtainComponent(application).viewModelFactories()
        }
    ) {
        private fun applyState(
            model: SetupAIKeyViewModel,
            reducer: SetupAIKeyViewState.() -> SetupAIKeyViewState
        ): Unit {
            model.setState(reducer)
        }

        private fun setAiAppModel(
            model: SetupAIKeyViewModel,
            aiAppModel: AIAppModel?,
        ): Unit {
            model.aiAppModel = aiAppModel
        }

        private fun generateAIKeyValidateConfig(
            model: SetupAIKeyViewModel,
            state: SetupAIKeyViewState
        ): Unit {
            // The result arrives through setState after init returns, so a submit made before then
            // sees needValidate at its default true with aiAppModel still null, and validateKey
            // returns early.
            model.viewModelScope.launch(context = Dispatchers.IO) {
                // Load the vendor's validation config, if one exists
                val filePath =
                    AIVendorPaths.getVendorConfigPath(state.aiVendor.id)
                // With no config file, needValidate is set to false and aiAppModel stays null.
                if (!StoragePathUtils.fileExists(filePath)) {
                    applyState(model = model) { -> copy(needValidate = false) }
                    return@launch
                }
                // A read or parse failure is only printed, which leaves needValidate true and
                // aiAppModel null, so later submits stop at the null checks in validateKey.
                try {
                    setAiAppModel(
                        model = model,
                        aiAppModel = MediaApplication.getApplication().lazyNumberGson.fromJson(
                            StoragePathUtils.readFileContent(
                                filePath
                            ),
                            AIAppModel::class.java
                        )
                    )
                    // A config without a request section yields false, and keys are then saved
                    // without any check.
                    val needValidate = model.aiAppModel?.request != null
                    applyState(model = model) { -> copy(needValidate = needValidate) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // showKey is read from the state captured by withState, but the copy is made from the
        // current receiver, so the flip is based on the value seen when toggleKeyVisibility ran.
        private fun invertShowKey(
            y: SetupAIKeyViewState,
            setStateReceiver: SetupAIKeyViewState
        ): SetupAIKeyViewState = setStateReceiver.copy(showKey = !y.showKey)

        private fun toggleShowKey(
            model: SetupAIKeyViewModel,
            state: SetupAIKeyViewState
        ): Unit {
            model.setState {-> invertShowKey(y = state, setStateReceiver = this) }
        }

        private fun showValidating(state: SetupAIKeyViewState): SetupAIKeyViewState =
            state.copy(validateKeyRequest = Loading())

        private fun showSaveSuccess(
            model: SetupAIKeyViewModel,
            setStateReceiver: SetupAIKeyViewState
        ): SetupAIKeyViewState =
            setStateReceiver.copy(
                validateKeyRequest = Success(
                    model.context
                        .getString(R.string.ai_vendor_key_setup_save_success)
                )
            )

        // Runs for each Async emission of the validation flow: Loading and Fail are only stored,
        // while Success also saves the key, using the vendor from the state captured at submit
        // time.
        private fun applyValidateResult(
            model: SetupAIKeyViewModel,
            y: SetupAIKeyViewState,
            s: String,
            execState: SetupAIKeyViewState,
            async: Async<String>
        ): SetupAIKeyViewState {
            if (async is Success) {
                model.saveKey(state = y, key = s)
            }
            return execState.copy(validateKeyRequest = async)
        }

        private fun validateKey(
            model: SetupAIKeyViewModel,
            s: String,
            state: SetupAIKeyViewState
        ): Unit {
            // Without a validation config the key is saved as is
            if(!state.needValidate){
                model.saveKey(state = state, key = s)
                applyState(model = model){-> showSaveSuccess(model, this)}
                return
            }
            // Any missing piece of the request config ends the call silently before Loading is
            // shown, so validateKeyRequest keeps its previous value.
            val aIAppModel = model.aiAppModel ?: return
            val request = aIAppModel.request ?: return
            val submit: AIAppModelRequest = request.submit ?: return
            val authorization: RequestAuthorization = request.authorization ?: return
            val url = submit.url ?: return
            applyState(model) { -> showValidating(this) }

            val builder = AIValidateRequestBuilder()
            val postBody =
                SubmitRequestJsonBuilder
                    .buildRequestBody(
                        AIVendorPaths
                            .getValidateRequestPath(state.aiVendor.id), null, ""
                    )
            // with(model) brings execute into scope; each result is replaced by the success text,
            // the upstream runs on IO, and every Async state is reduced by applyValidateResult.
            with(model) {
                builder.validateRequest(
                    state.aiVendor.id,
                    url,
                    s,
                    submit,
                    authorization,
                    postBody,
                    submit.timeouts,
                ).map { result ->
                    model.context.getString(R.string.ai_vendor_key_setup_success)
                }
                    .flowOn(Dispatchers.IO)
                    .execute { async ->
                        applyValidateResult(
                            model = model,
                            y = state,
                            s = s,
                            execState = this,
                            async = async
                        )
                    }
            }
        }
    }

    /**
     * Written by the loading coroutine and read by validateKey; it stays null until a config file
     * is read and parsed.
     */
    private var aiAppModel: AIAppModel? = null

    init {
        loadValidateConfig()
    }

    private fun loadValidateConfig() {
        withState { state: SetupAIKeyViewState ->
            generateAIKeyValidateConfig(model = this, state = state)
        }
    }

    fun toggleKeyVisibility() {
        withState { state: SetupAIKeyViewState ->
            toggleShowKey(model = this, state = state)
        }
    }

    fun submitKey(key: String) {
        withState { state: SetupAIKeyViewState ->
            validateKey(
                model = this,
                s = key,
                state = state
            )
        }
    }

    /**
     * Records the setup event, then stores the key in two places, both keyed by the vendor id.
     */
    private fun saveKey(state: SetupAIKeyViewState, key: String) {
        AIEventTracker.trackSetupKey(state.aiVendor)
        ImportAccountStore.storeKey(context, state.aiVendor.id, key)
        aiMarketMMKV.saveApiKey(state.aiVendor.id, key)
    }
}
