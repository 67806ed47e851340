/*
 * ViewModel behind the publish-template screen: it checks whether the template can be published,
 * then saves, publishes, or exports it as a share file. On startup, the check flow is collected by
 * DraftStateCollector, which stores draftBrief, drafts and externalAssetsCheck and sets the edit
 * flags and canPublish. saveAndPublish, saveOnly and shareFile each call saveLocal first.
 * saveLocal reads those stored fields, so for templates with a create-draft directory it throws
 * until a successful check has filled them. The setters change both the state and the Draft
 * objects in drafts, so saving and uploading see the same choices.
 */
package com.fendevan.template.ui.publish

import app.di3.ComponentFactory
import com.fendevan.common.component.account.AccountManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.utils.UrlUtils
import com.fendevan.core.extensions.asResult
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCase
import com.fendevan.template.component.domain.CheckTemplateResult
import com.fendevan.template.component.helper.TemplateGenerateHelper
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.fendevan.common.utils.NetworkUtils2
import logging.Logger as DebugLog
import com.fendevan.vlog.base.extensions.toArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import net.lingala.zip4j.progress.ProgressMonitor
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import app.dallator.PremiumGate
import router.ServiceLocator
import app.launch.SplashAdRepository
import com.fendevan.common.component.upload.MediaUploadManager
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class PublishTemplateViewModel(
    state: PublishTemplateState,
    private val context: Context,
    private val multiMediaUploadManager: MediaUploadManager,
    private val checkTemplateCanPublishUseCase: CheckTemplateCanPublishUseCase,
    private val frvAccountManager: AccountManager,
    private val launchAppManager: SplashAdRepository
) : UiEffectViewModel<PublishTemplateState>(state) {
    /**
     * These three fields are set only by DraftStateCollector. saveLocal and the upload task read
     * them later; drafts is also changed in place by the apply* helpers.
     */
    private var draftBrief: DraftBrief? = null
    private var drafts: List<Draft>? = null
    private var externalAssetsCheck: CheckTemplateResult? = null

    val appContext: Context get() = context
    private val logger by lazy { createLogger() }
    private val gson = Gson()
    /**
     * Carries one-off events such as FailedReason and CheckBriefFileIfPublicEvent. It has no
     * replay or buffer, so emit suspends until collectors receive the value, and the value is
     * dropped when nothing is collecting.
     */
    val _effect = MutableSharedFlow<PublishTemplateEffect>()
    /**
     * Resolved on first use through ServiceLocator. It answers isPremium and canPublish.
     */
    private val membershipManager by lazy { ServiceLocator.of(PremiumGate::class.java).get() }
    /**
     * The three lateinit use cases must be assigned before saveLocal or saveAndPublish runs;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var createTemplateUploadTaskUseCase: CreateTemplateUploadTaskUseCase
    lateinit var createMediaTemplateUseCase: CreateMediaTemplateUseCase
    lateinit var updateTemplateUseCase: UpdateTemplateUseCase
    /**
     * Runs the publish check once per ViewModel. setupTemplateRequest moves to Loading, and a
     * missing template turns it into Fail without running the check.
     */
    init {
        initialize()
        val template = state.template
        viewModelScope.launch {
            setState {
                copy(setupTemplateRequest = Loading())
            }
            if (template == null) {
                setState {
                    copy(setupTemplateRequest = Fail(IllegalStateException()))
                }
                return@launch
            }
            val templateCoverFilePath = template.localCoverPath
            val templateMediaFilePath = template.localMediaPath
            setState {
                copy(templateCoverFilePath = templateCoverFilePath, templateVideoFilePath = templateMediaFilePath)
            }
            // Wraps each check result in Success. catch turns a thrown error into a Fail element,
            // so the collector handles both outcomes and the coroutine does not fail.
            val flow = checkTemplateCanPublishUseCase(template).map<CheckTemplateResult, Async<CheckTemplateResult>> { Success(it) }
                .catch { emit(Fail(it)) }
            // collect suspends until the check flow completes, so the progress update below
            // happens only after every result has been processed.
            flow.collect(DraftStateCollector(this@PublishTemplateViewModel, template))
            // The template's video is there and the check has decided: the screen offers saving.
            setState { copy(generateWaterMarkVideoProgress = 100) }
        }
    }

    /**
     * Applies the allowEdit choice to the state and to every loaded draft. When editing is off,
     * each draft also gets isFillDisableChangeFrame, and change-frame is forced off. Example:
     * allowEdit = false with allowToChangeFrame = true gives allowToEdit = false and
     * allowToChangeFrame = false. If drafts is null, the loop does not run and allowToChangeFrame
     * keeps its old value.
     */
    private fun applyFullEditState(model: PublishTemplateViewModel, allowEdit: Boolean, state: PublishTemplateState): PublishTemplateState {
        var isChecked = state.allowToChangeFrame
        model.drafts?.forEach { draft ->
            draft.isHideFullEditEntry = !allowEdit
            if (!allowEdit) {
                draft.isFillDisableChangeFrame = true
                isChecked = false
            }
        }
        return state.copy(
            allowToEdit = allowEdit,
            allowToChangeFrame = isChecked
        )
    }

    /**
     * Sets only the checked flag of uploadThirdParty and keeps its other fields.
     */
    private fun applyEditFlag(isChecked: Boolean, state: PublishTemplateState): PublishTemplateState = state.copy(uploadThirdParty = state.uploadThirdParty.copy(isChecked = isChecked))

    /**
     * Strips every space inside each tag before joining. Example: ["my tag", "b"] becomes
     * "mytag,b".
     */
    private fun joinTags(tags: List<String>): String {
        return tags.joinToString(",") { it.replace(" ", "") }
    }

    private fun createLogger() = Logger.tag(PublishTemplateViewModel::class.java.simpleName)

    /**
     * Marks the publish request as Loading before the background work reads the state.
     */
    private fun resetToLoading(state: PublishTemplateState): PublishTemplateState = state.copy(saveAndPublishRequest = Loading())

    /**
     * Each early exit reports its outcome as a Success holding a PublishEvent, not as a Fail. An
     * empty title gives DismissEvent. An invalid third-party link gives CancelEvent. No login
     * gives ClearEvent, no premium gives RetryEvent, and no network gives ReloadEvent. Any
     * exception thrown along the way becomes Fail.
     */
    fun saveAndPublish(title: String, describe: String?, uploadToThirdPartyUrl: String?) {
        setState {
            resetToLoading(this)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val state = awaitState()
                // The title check comes before saveLocal, so an empty title saves nothing.
                if (TextUtils.isEmpty(title)) {
                    setState { copy(saveAndPublishRequest = Success(PublishEvent.DismissEvent)) }
                    return@launch
                }
                // Checked only when third-party upload is on. A null, empty or non-http link stops
                // the call before anything is saved.
                if (state.uploadThirdParty.isChecked && (uploadToThirdPartyUrl.isNullOrEmpty() || !with(UrlUtils) { uploadToThirdPartyUrl.isHttpUrl() })) {
                    setState {
                        copy(saveAndPublishRequest = Success(PublishEvent.CancelEvent))
                    }
                    return@launch
                }
                // Saving happens before the login, premium and network checks, so the local
                // template is updated even if publishing then stops.
                saveLocal(title, describe, uploadToThirdPartyUrl)
                val template = state.template ?: return@launch
                // When canPublish is true the template is uploaded. Otherwise it is exported and
                // the share-code screen opens.
                if (state.canPublish) {
                    if (!frvAccountManager.isLoggedIn()) {
                        setState { copy(saveAndPublishRequest = Success(PublishEvent.ClearEvent)) }
                        return@launch
                    }
                    if (!membershipManager.isPremium()) {
                        setState { copy(saveAndPublishRequest = Success(PublishEvent.RetryEvent)) }
                        return@launch
                    }
                    // 有网。
                    if (!NetworkUtils2.isNetworkConnected(context)) {
                        setState { copy(saveAndPublishRequest = Success(PublishEvent.ReloadEvent)) }
                        return@launch
                    }
                    // 交给任务发布。
                    multiMediaUploadManager.addTask(
                        createTemplateUploadTaskUseCase(
                            template,
                            if (state.uploadThirdParty.isChecked) uploadToThirdPartyUrl else "",
                            draftBrief,
                            drafts
                        ) {
                            // Runs on the created task. It copies the external-asset score and
                            // flag only when a check result has been stored.
                            externalAssetsCheck?.let { check ->
                                it.externalAssetsScore = check.score
                                it.hasExternalAssets = check.hasExternalAssets
                            }
                        }
                    )
                    // Reports both the publish and the save as finished once the task is queued;
                    // the upload itself continues in the upload manager.
                    setState { copy(saveAndPublishRequest = Success(PublishEvent.BackEvent), saveRequest = Success(Unit)) }
                } else {
                    (if (template.isPipTemplate) {
                        // PIP templates are zipped with the template's own title. Other templates
                        // share their local directory directly.
                        generateShareUri(template, template.title)
                    } else {
                        flow { emit(Success(Uri.fromFile(File(template.localTemplateDir)))) }
                    }).map { result ->
                        when (result) {
                            // The saved template's file opens the share-code screen.
                            is Success<*> -> Success(PublishEvent.GoToShareQrCode(ArgumentMapFlow(flowOf(result() as Uri), template, this@PublishTemplateViewModel).single()))
                            is Fail<*> -> Fail<PublishEvent>(result.error)
                            else -> Loading<PublishEvent>()
                        }
                    }.catch { emit(Fail(it)) }.collect(ArgumentStateCollector(this@PublishTemplateViewModel))
                }
            } catch (e: Exception) {
                // Exceptions thrown before the export flow starts, including from saveLocal, end
                // here.
                setState { copy(saveAndPublishRequest = Fail(e)) }
            }
        }
    }

    /**
     * Saves without publishing. Its outcome goes to saveRequest, which resetErrorState first sets
     * to Loading.
     */
    fun saveOnly(title: String, describe: String?, uploadToThirdPartyUrl: String?) {
        setState { resetErrorState(this) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                saveLocal(title, describe, uploadToThirdPartyUrl)
                setState { copy(saveRequest = Success(Unit)) }
            } catch (e: Exception) {
                setState { copy(saveRequest = Fail(e)) }
            }
        }
    }

    /**
     * Despite its name, this only sets saveRequest to Loading.
     */
    private fun resetErrorState(state: PublishTemplateState): PublishTemplateState = state.copy(saveRequest = Loading())

    // 保存本地模板
    private suspend fun saveLocal(title: String, describe: String?, uploadToThirdPartyUrl: String?) {
        // Does nothing when the state holds no template. The link is kept only while third-party
        // upload is checked; otherwise null is used.
        val state = awaitState()
        val template = state.template
            ?: return
        val externalLink = if (state.uploadThirdParty.isChecked) {
            uploadToThirdPartyUrl
        } else {
            null
        }
        // A template with a create-draft directory is created from the stored brief and drafts.
        // That path requires both, so calling it before a successful check throws
        // IllegalStateException. The AI-prompt flag is passed only while that option is shown;
        // otherwise null is passed.
        val createDraftDir = template.localCreateDraftDir
        if (createDraftDir != null) {
            val brief = draftBrief
            val drafts = drafts
            if ((brief == null) || (drafts == null)) throw IllegalStateException()
            createMediaTemplateUseCase(brief, drafts, template, state.templateVideoFilePath.orEmpty(), state.templateCoverFilePath.orEmpty(), state.directlyToEdit, title, describe.orEmpty(), joinTags(state.tags), if (state.allowEditAIPrompt.show) state.allowEditAIPrompt.isChecked else null)
            // 更新，如果设置了
            template.externalLink = externalLink
            return
        }
        // Other templates are updated by patching each page's step JSON under
        // <localTemplateDir>/Data. If draftBrief is null or a step file is missing, that page is
        // skipped without error.
        draftBrief?.loadBriefStep(0)?.pages?.forEach {
            val stepPath =
                "${template.localTemplateDir}${File.separator}Data${File.separator}${it.step}"
            val step = File(stepPath)
            DebugLog.debug("stepPath $stepPath ${step.exists()}")
            if (step.exists()) {
                // Each existing step file is read, given the four fill and edit properties from
                // the current state, and written back in place.
                val data = InputStreamReader(FileInputStream(step)).use { gson.fromJson(it, JsonObject::class.java) }
                data.addProperty("hideFullEditEntry", !state.allowToEdit)
                data.addProperty("fillDisableChangeFrame", !state.allowToChangeFrame)
                data.addProperty("fillKeepAudioOfUserVideo", state.keepAudio)
                data.addProperty("fillCropMode", state.fillCropMode)
                if (state.allowEditAIPrompt.show) {
                    applyEditFeatureFilter(data, state.allowEditAIPrompt.isChecked)
                }
                StoragePathUtils.writeStringToFile(step.absolutePath, data.toString())
            }
        }
        template.freeEditMode = state.directlyToEdit
        // A missing link is passed as an empty string here, whereas the create path above stores
        // null on the template.
        updateTemplateUseCase(template, state.templateCoverFilePath.orEmpty(), title, describe.orEmpty(), joinTags(state.tags), externalLink.orEmpty())
    }

    // 递归查找 disabledEditFeatures，按是否允许编辑 AI 提示词添加或移除 DallaTorPrompt
    private fun applyEditFeatureFilter(jsonElement: JsonElement, allowEditAIPrompt: Boolean) {
        // Walks every nested object and array. A disabledEditFeatures array gets "DallaTorPrompt"
        // added when editing is not allowed and removed when it is; its own elements are not
        // searched further.
        if (jsonElement.isJsonObject) {
            // Only objects are walked. An array given directly is ignored, so objects inside an
            // array nested in another array are not reached. Primitive values are skipped.
            val obj: JsonObject = jsonElement.asJsonObject
            val iterator: MutableIterator<Map.Entry<String?, JsonElement>?> = obj.entrySet().iterator()
            while (iterator.hasNext()) {
                val e: Map.Entry<String?, JsonElement?> = iterator.next()!!
                val v: JsonElement? = e.value
                if (e.key == "disabledEditFeatures" && v?.isJsonArray == true) {
                    DebugLog.debug("disabledEditFeatures $v")
                    if (!allowEditAIPrompt) {
                        if (!v.asJsonArray.contains(JsonPrimitive("DallaTorPrompt"))) v.asJsonArray.add("DallaTorPrompt")
                    } else {
                        // JsonArray.remove removes one match per call and returns whether it found
                        // one, so the loop clears every duplicate. Example: ["A",
                        // "DallaTorPrompt", "DallaTorPrompt"] becomes ["A"].
                        while (v.asJsonArray.remove(JsonPrimitive("DallaTorPrompt"))) Unit
                    }
                } else if (v!!.isJsonArray) {
                    val jArray: JsonArray = v.asJsonArray
                    for (jsonElement2: JsonElement? in jArray) {
                        applyEditFeatureFilter(jsonElement2!!, allowEditAIPrompt)
                    }
                } else if (v.isJsonObject) {
                    applyEditFeatureFilter(v.asJsonObject, allowEditAIPrompt)
                }
            }
        }
    }

    /**
     * Receives each check result. It updates the stored fields and state, emits
     * CheckBriefFileIfPublicEvent, and then, only when the store is shown, decides canPublish.
     */
    private inner class DraftStateCollector(private val model: PublishTemplateViewModel, private val template: MediaTemplate) : FlowCollector<Async<CheckTemplateResult>> {
        override suspend fun emit(value: Async<CheckTemplateResult>) {
            if (value is Success) {
                // Stores the brief, drafts and whole result for saveLocal and the upload task;
                // extLink is read from the template before the state update.
                model.draftBrief = value().draftBrief
                model.drafts = value().drafts
                val extLink = template.externalLink
                model.externalAssetsCheck = value()
                model.setState {
                    // Third-party upload starts checked only when the template has no external link
                    // and the template cannot be edited, e.g. empty link and isCanEdit = false
                    // gives true.
                    applyEditFlag((extLink.isNullOrEmpty() && (!value().isCanEdit)), applyFullEditState(model, value().isCanEdit, this))
                }
            } else if (value is Fail) {
                // On failure, the drafts are cleared and editing is locked. Because drafts is
                // null, applyFullEditState leaves allowToChangeFrame unchanged.
                model.draftBrief = null
                model.drafts = null // 获取失败,所以整个模板禁止编辑
                model.setState {
                    applyFullEditState(model, false, this)
                }
            }
            // Emitted after both success and failure, before the store check.
            model._effect.emit(PublishTemplateEffect(CheckBriefFileIfPublicEvent))
            // When the store is not shown, canPublish keeps whatever value it already had.
            if (!launchAppManager.getAdvertisement().ShowStore) {
                return
            }
            // Publishing starts disabled. A failed check, or a result that does not allow
            // publishing to the market, leaves it off.
            model.setState { copy(canPublish = false) }
            val allowPublishToMarket = (value is Success) && value().isAllowPublishToMarket
            if (allowPublishToMarket) {
                // Asks membershipManager about this template. A response enables publishing and a
                // failure keeps it disabled.
                membershipManager.canPublish(template, object : CompletionHandler<Boolean> {
                    override fun onResponse(data: Boolean?) {
                        model.setState { copy(canPublish = true) }
                    }

                    override fun onFailed(throwable: Throwable) {
                        model.setState { copy(canPublish = false) }
                    }
                })
            } else {
                model.setState { copy(canPublish = false) }
            }
        }
    }

    /**
     * Handles the export result of saveAndPublish. A Success is sent as an effect and stored. A
     * Fail becomes a FailedReason effect, and the request is then set to Success(BackEvent).
     * Loading values are ignored.
     */
    private inner class ArgumentStateCollector(private val model: PublishTemplateViewModel) : FlowCollector<Async<PublishEvent>> {
        override suspend fun emit(value: Async<PublishEvent>) {
            if (value is Success) {
                val eventEffect = PublishTemplateEffect(value())
                model._effect.emit(eventEffect)
                model.setState { copy(saveAndPublishRequest = value) }
            } else if (value is Fail) {
                val eventEffect = PublishTemplateEffect(value = PublishEvent.FailedReason(value.error.message ?: "Unknown Reason"))
                model._effect.emit(eventEffect)
                model.setState { copy(saveAndPublishRequest = Success(PublishEvent.BackEvent)) }
            }
        }
    }

    /**
     * Saves with no link, which clears the stored external link, then builds the share file.
     * Unlike saveAndPublish, it uses the title passed in for PIP zips.
     */
    fun shareFile(title: String, describe: String?) {
        viewModelScope.launch {
            setState { copy(generateShareFileRequest = Loading()) }
            val state = awaitState()
            val template = state.template ?: return@launch
            saveLocal(title, describe, null)
            if (template.isPipTemplate) {
                generateShareUri(template, title)
            } else {
                flow { emit(Success(Uri.fromFile(File(template.localTemplateDir)))) }
            }
                .catch { emit(Fail(it)) }
                .collect(UriCollector(this@PublishTemplateViewModel))
        }
    }

    /**
     * The template's share file as a file uri. The helper zips the file in the background and hands
     * over the zip's path with its progress; the uri comes once the zip is done.
     */
    private fun generateShareUri(template: MediaTemplate, title: String) = callbackFlow<Async<Uri>> {
        // Image-text templates use the ".flow" extension; every other template uses ".vnt".
        TemplateGenerateHelper.generateShareTemplate(template, title, if (template.isImageTextTemplate) ".flow" else ".vnt", false,
            onStartZip = { monitor, path ->
                launch(Dispatchers.IO) {
                    // The zip monitor is polled every 50 ms on IO until it stops being busy, then
                    // exactly one result is sent and the flow is closed.
                    while (monitor.state == ProgressMonitor.State.BUSY) delay(50)
                    // A failed zip uses the monitor's exception when present, or else a generic
                    // IllegalStateException.
                    send(if (monitor.result == ProgressMonitor.Result.SUCCESS) Success(Uri.fromFile(File(path))) else Fail(monitor.exception ?: IllegalStateException("zip failed")))
                    close()
                }
            },
            onFailed = { trySend(Fail(it)); close() })
        // Keeps the callbackFlow open until one of the callbacks calls close, so the collector
        // gets one result per call.
        awaitClose()
    }

    /**
     * Stores the share-file result in generateShareFileRequest. Failures also produce a
     * FailedReason effect.
     */
    private inner class UriCollector(private val model: PublishTemplateViewModel) : FlowCollector<Async<Uri>> {
        override suspend fun emit(value: Async<Uri>) {
            if (value is Success) {
                // 成功
                model.setState {
                    copy(generateShareFileRequest = value)
                }
            } else if (value is Fail) {
                // 失败呢，报一个错先。
                model._effect.emit(
                    PublishTemplateEffect(PublishEvent.FailedReason(value.error.message ?: "Unknown Reason"))
                )
                model.setState {
                    copy(generateShareFileRequest = value)
                }
            }
        }
    }

    /**
     * A null uri, such as from a cancelled picker, is ignored. Otherwise the uri is resolved to a
     * path through MediaUtil.
     */
    fun onLocalFileSelected(uri: Uri?) {
        if (uri == null) return
        val filePath = MediaUtil.getPath(context, uri)
        setState {
            updateFilePath(filePath, this)
        }
    }

    /**
     * Flips updateTemplateCoverFilePath on every call, so picking the same file twice still
     * produces a changed state.
     */
    private fun updateFilePath(path: String?, state: PublishTemplateState) = state.copy(templateCoverFilePath = path, updateTemplateCoverFilePath = !state.updateTemplateCoverFilePath)

    fun setTags(tags: List<String>?) {
        setState {
            applyTags(tags, this)
        }
    }

    /**
     * A null list clears the tags.
     */
    private fun applyTags(tags: List<String>?, state: PublishTemplateState) = state.copy(tags = tags?.toArrayList() ?: emptyList())

    /**
     * isChecked is passed as the allowEdit value, so false also hides the full-edit entry in every
     * draft and turns change-frame off.
     */
    fun setHideFullEditEntry(isChecked: Boolean) {
        setState {
            applyFullEditState(this@PublishTemplateViewModel, isChecked, this)
        }
    }

    fun setEditFlag(isChecked: Boolean) {
        setState {
            applyEditFlag(isChecked, this)
        }
    }

    fun setLoadingFlag(isChecked: Boolean) {
        setState {
            applyLoadingFlag(isChecked, this)
        }
    }

    fun setFreeEditMode(isChecked: Boolean) {
        setState {
            applyFreeEditMode(isChecked, this)
        }
    }

    fun setFillDisableChangeFrame(isChecked: Boolean) {
        setState {
            applyFillDisableChangeFrame(this@PublishTemplateViewModel, isChecked, this)
        }
    }

    fun setFillCropMode(fillCropMode: Int) {
        setState {
            applyFillCropMode(this@PublishTemplateViewModel, fillCropMode, this)
        }
    }

    fun setFillKeepAudioOfUserVideo(fillKeepAudioOfUserVideo: Boolean) {
        setState {
            applyFillKeepAudioOfUserVideo(this@PublishTemplateViewModel, fillKeepAudioOfUserVideo, this)
        }
    }

    /**
     * Writes only allowEditAIPrompt.isChecked, which saveLocal applies when the option is shown.
     */
    private fun applyLoadingFlag(isChecked: Boolean, state: PublishTemplateState): PublishTemplateState = state.copy(allowEditAIPrompt = state.allowEditAIPrompt.copy(isChecked = isChecked))

    private fun applyFreeEditMode(isChecked: Boolean, state: PublishTemplateState) = state.copy(directlyToEdit = isChecked)

    /**
     * The draft flag is the inverse of the state flag. Example: isChecked = true sets
     * isFillDisableChangeFrame = false on each draft and allowToChangeFrame = true.
     */
    private fun applyFillDisableChangeFrame(model: PublishTemplateViewModel, isChecked: Boolean, state: PublishTemplateState) = state.run {
        model.drafts?.forEach {
            it.isFillDisableChangeFrame = !isChecked
        }
        copy(allowToChangeFrame = isChecked)
    }

    /**
     * The crop mode is copied unchanged to every loaded draft and to the state; with no drafts,
     * only the state changes.
     */
    private fun applyFillCropMode(model: PublishTemplateViewModel, cropMode: Int, state: PublishTemplateState) = state.run {
        model.drafts?.forEach {
            it.fillCropMode = cropMode
        }
        copy(fillCropMode = cropMode)
    }

    private fun applyFillKeepAudioOfUserVideo(model: PublishTemplateViewModel, isChecked: Boolean, state: PublishTemplateState) = state.run {
        model.drafts?.forEach {
            it.isFillKeepAudioOfUserVideo = isChecked
        }
        copy(keepAudio = isChecked)
    }

    /**
     * Builds instances through the view-model factories of the component that ComponentFactory
     * returns for the given argument.
     */
    companion object : DaggerMvRxViewModelFactory<PublishTemplateViewModel, PublishTemplateState>(
        PublishTemplateViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    )
}
