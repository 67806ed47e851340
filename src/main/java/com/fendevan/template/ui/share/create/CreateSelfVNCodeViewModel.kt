/*
 * Turns a template into a shareable QR-code poster: it uploads the template when state holds no
 * uploaded result, then builds a share link and renders the poster bitmap through
 * ShareCreateUtils. Upload results reach the view model two ways: listener callbacks write
 * failure, loading and progress into state, and an EventBus OnlineTemplateState event marks
 * success and starts the render. Each rendered bitmap is cached with the QrBitmapConfig that
 * produced it, so a repeat request with the same inputs skips rendering. Author info and cover
 * changes rewrite the share argument and the cover URI in state.
 */
package com.fendevan.template.ui.share.create

import app.di3.ComponentFactory
import tracking.EventTracker
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.common.component.utils.ShareCreateUtils
import com.fendevan.core.util.MediaUtil
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import image.BitmapLoadCallback
import java.io.File
import kotlinx.coroutines.launch
import com.fendevan.common.component.upload.MediaUploadTask
import com.fendevan.common.component.upload.UploadListener
import com.fendevan.common.component.upload.MediaUploadManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import template.state.OnlineTemplateState

/**
 * State carries two async requests the UI observes: uploadTemplateResultRequest for the upload and
 * shareByQRCodeRequest for the rendered poster bitmap.
 */
class CreateSelfVNCodeViewModel(
    state: CreateSelfVNCodeViewState,
    private val context: Context,
    eventTracker: EventTracker,
    private val multiMediaUploadManager: MediaUploadManager,
    private val createTemplateUploadTaskUseCase: CreateTemplateUploadTaskUseCase,
) : UiEffectViewModel<CreateSelfVNCodeViewState>(state) {

    // Caches the generated bitmap together with the config it was generated from
    private class QrBitmapCallback(
        private val model: CreateSelfVNCodeViewModel,
        private val config: QrBitmapConfig
    ) : BitmapLoadCallback {
        /**
         * The bitmap and its config are stored before Success is published, so a later
         * generateQrBitmap call with an equal config finds both set and reuses the bitmap.
         */
        override fun onBitmapLoaded(bitmap: Bitmap) {
            model.coverBitmap = bitmap
            model.lastConfig = config
            model.setState {
                copy(shareByQRCodeRequest = Success(bitmap))
            }
        }

        /**
         * On failure the cache fields are left as they were, so an earlier bitmap and its config
         * stay available for reuse.
         */
        override fun onError(throwable: Throwable) {
            model.setState {
                copy(shareByQRCodeRequest = Fail(throwable))
            }
        }
    }


    /**
     * This and lastConfig form the render cache and are written together only in
     * QrBitmapCallback.onBitmapLoaded.
     */
    private var coverBitmap: Bitmap? = null

    private var lastConfig: QrBitmapConfig? = null

    init {
        initEffects()
        // Pairs with unregister in onCleared and lets onTemplateUploadSuccessEvent receive
        // OnlineTemplateState events.
        EventBus.getDefault().register(this)
    }

    /**
     * Title and description are kept in fields because onTemplateUploadSuccessEvent renders the QR
     * code later and receives neither.
     */
    private var title = ""

    private var description = ""

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }


    private fun buildShareLink(link: String, serverUuid: String, templateVersion: Int): String {
        return DeepLinkBuilder.build(link, serverUuid, templateVersion)
    }


    /**
     * If state already holds a successful upload, it renders from that template at once. Otherwise
     * it builds an upload task for argument.template and does nothing when that template is null.
     */
    private suspend fun runUploadTask(uploadToThirdPartyUrl: String, state: CreateSelfVNCodeViewState) {
        state.uploadTemplateResultRequest.let { template ->
            if (template is Success) {
                template.invoke().also {
                    // A null uuid is passed to the link builder as an empty string.
                    showQrCode(
                        buildShareLink(it.downloadUrl, it.uuid ?: "", it.version),
                        title,
                        description
                    )
                }
            } else {
                state.argument.template?.let { t ->
                    try {
                        val task = createTemplateUploadTaskUseCase(
                            t,
                            uploadToThirdPartyUrl
                        ) {
                        }
                        // onSuccess and onUploadStart do nothing here; after an upload, only
                        // onTemplateUploadSuccessEvent renders the QR code.
                        task.addListener(object :
                            UploadListener<MediaUploadTask> {

                            override fun onSuccess(task: MediaUploadTask?) {

                            }

                            override fun onUploadFailed(task: MediaUploadTask?, t: Throwable) {
                                setState {
                                    copy(uploadTemplateResultRequest = Fail(t))
                                }
                            }

                            // The task reports uploading through onUploadCancel (markUploading).
                            override fun onUploadCancel(task: MediaUploadTask?) {
                                setState {
                                    copy(uploadTemplateResultRequest = Loading())
                                }
                            }

                            override fun onUploadProgress(task: MediaUploadTask?, progress: Int) {
                                setState {
                                    copy(uploadTemplateProgress = progress)
                                }
                            }

                            override fun onUploadStart(
                                task: MediaUploadTask?,
                                resultPath: String?,
                                thumbnailPath: String?
                            ) {

                            }

                        })
                        // The catch below covers exceptions from building the task, attaching the
                        // listener, or queuing it here.
                        multiMediaUploadManager.addTask(task)
                    } catch (e: Exception) {
                        // Fall back to a QR code for the plain link
                        showQrCode(buildShareLink(uploadToThirdPartyUrl, "", 1), title, description)
                    }

                }
            }
        }
    }


    /**
     * The render uses the state current at call time, so its cover URI goes into the config.
     */
    private fun showQrCode(qrContent: String, title: String, description: String) = withState {
        generateQrBitmap(
            title,
            description,
            qrContent,
            it
        )
    }

    private fun generateQrBitmap(
        title: String, description: String, qrContent: String,
        state: CreateSelfVNCodeViewState
    ) {
        // Loading is set before the cache check, so a cache hit still moves Loading to Success.
        setState { markLoading(this) }
        val argument = state.argument
        // The cover is compared by System.identityHashCode, which tracks the Uri object rather
        // than its text, so a new Uri object for the same address normally forces a fresh render.
        val generateConfig = QrBitmapConfig(
            title,
            description,
            System.identityHashCode(state.coverUri),
            qrContent
        )
        // Reuse the cached bitmap when it was generated from the same config
        if (coverBitmap == null || generateConfig != lastConfig) {
            // The returned disposable may be null; when present, it is added so it is disposed
            // with the view model.
            val disposable = ShareCreateUtils.createPostShareImage(
                context,
                argument.shareQRCodeArgument.copy(
                    qrCodeContent = qrContent,
                    coverUri = state.coverUri,
                    title = title,
                    desc = description
                ),
                QrBitmapCallback(
                    this@CreateSelfVNCodeViewModel,
                    generateConfig
                )
            )
            disposable?.let {
                addDisposable(it)
            }
        } else {
            setState { showCoverBitmap(this) }
        }
    }

    /**
     * Two configs are equal when title, description, cover identity hash and QR content all match.
     */
    class QrBitmapConfig(
        private val title: String,
        private val description: String,
        private val coverUriHashCode: Int,
        private val qrContent: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (other is QrBitmapConfig) {
                return title == other.title && description == other.description && coverUriHashCode == other.coverUriHashCode && qrContent == other.qrContent
            }
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        override fun toString(): String {
            return "GenerateBitmapConfig(title=$title, description=$description, coverUriHashCode=$coverUriHashCode, qrContent=$qrContent)"
        }
    }


    private fun markLoading(
        state: CreateSelfVNCodeViewState
    ): CreateSelfVNCodeViewState {
        return state.copy(shareByQRCodeRequest = Loading())
    }

    private fun showCoverBitmap(
        state: CreateSelfVNCodeViewState
    ): CreateSelfVNCodeViewState {
        // The non-null assertion depends on the caller: the only call is the cache-hit branch,
        // which runs only when coverBitmap is non-null.
        return state.copy(shareByQRCodeRequest = Success(coverBitmap!!))
    }


    /**
     * The QR code encodes shareQRCodeArgument.qrCodeContent, or an empty string when it is null,
     * and starts no upload.
     */
    fun generateQrCode(title: String, description: String) = withState { state ->
        showQrCode(
            state.argument.shareQRCodeArgument.qrCodeContent ?: "",
            title,
            description
        )
    }

    /**
     * Title and description are stored before the state read, so they are in place for any later
     * upload event.
     */
    fun shareTemplateByQrCode(link: String, title: String, description: String) {
        viewModelScope.launch {
            this@CreateSelfVNCodeViewModel.title = title
            this@CreateSelfVNCodeViewModel.description = description
            runUploadTask(link, awaitState())
        }
    }


    /**
     * Runs on the main thread. It marks the upload as successful, then renders with the stored
     * title and description, which are empty strings if shareTemplateByQrCode never ran.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTemplateUploadSuccessEvent(event: OnlineTemplateState) {
        val template = event.template
        setState { showOnlineTemplate(template, this) }
        showQrCode(
            buildShareLink(template.downloadUrl, template.uuid ?: "", template.version),
            title,
            description
        )
    }

    /**
     * The arguments are reordered: updateAuthorInfo takes the author name first and the avatar
     * second.
     */
    fun setAuthorInfo(avatar: String, authorName: String) = withState {
        updateAuthorInfo(authorName, avatar, it)
    }


    private fun showOnlineTemplate(
        template: OnlineTemplate,
        state: CreateSelfVNCodeViewState
    ): CreateSelfVNCodeViewState {
        return state.copy(uploadTemplateResultRequest = Success(template))
    }

    /**
     * Only nickname and avatar change; the rest of the share argument is copied as is.
     */
    private fun updateAuthorInfo(authorName: String, avatar: String, state: CreateSelfVNCodeViewState) {
        val newArg = state.argument.shareQRCodeArgument.copy(
            nickname = authorName,
            avatar = avatar

        )
        setState { applyShareArgument(newArg, this) }
    }

    /**
     * The nested argument is copied so that only shareQRCodeArgument is replaced.
     */
    private fun applyShareArgument(
        newArg: ShareCreateUtils.ShareQRCodeArgument,
        state: CreateSelfVNCodeViewState
    ): CreateSelfVNCodeViewState {
        return state.copy(argument = state.argument.copy(shareQRCodeArgument = newArg))
    }


    fun setCoverUri(uri: Uri?) = withState {
        saveCoverAndUpdate(uri, it)
    }

    private fun saveCoverAndUpdate(
        uri: Uri?,
        state: CreateSelfVNCodeViewState
    ) {
        // A null uri changes nothing, not even state.
        if (uri == null) return
        state.argument.template?.let {
            val templateFolder = StoragePathUtils.getCreatedTemplateFile(context, it.UUID)
            // The cover is copied into the template's created folder under a fixed file name,
            // replacing any earlier cover there.
            val target = templateFolder + File.separator + "CodeCover.jpg"
            val oldPath = MediaUtil.getPath(context, uri)
            val success = StoragePathUtils.copyFile(oldPath, target)
            // The template's codeCoverPath is saved only when the copy reports success.
            if (success) {
                it.codeCoverPath = target
                LocalTemplateManager.updateLocalTemplate(it)
            }
        }
        // State takes the new URI even when the copy fails or there is no template.
        setState { updateCoverUri(uri, this) }
    }

    private fun updateCoverUri(
        uri: Uri,
        state: CreateSelfVNCodeViewState
    ): CreateSelfVNCodeViewState {
        // updateCover is flipped on every call, for example true to false, so state changes even
        // when the same uri is set again.
        return state.copy(coverUri = uri, updateCover = !state.updateCover)
    }

    /**
     * Instances are built by a factory taken from the Dagger component that
     * ComponentFactory.obtainComponent returns.
     */
    companion object : DaggerMvRxViewModelFactory<CreateSelfVNCodeViewModel, CreateSelfVNCodeViewState>(
        CreateSelfVNCodeViewModel::class.java,
        { ComponentFactory.obtainComponent(it).viewModelFactories() }
    )
}
