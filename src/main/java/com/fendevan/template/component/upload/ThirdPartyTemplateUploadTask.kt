/*
 * Publishes a local template. It uploads the cover image and, when present, a code cover image,
 * then copies their remote keys into a publish request built once at construction. It then sends
 * that request to the template API. startUpload drives the whole chain, and applyUploadResult is
 * the only place uploaded keys enter publishParam. Outcomes go to LocalTemplateManager through
 * cancel, fail and the success path, and a successful publish that carries data is also posted on
 * the event bus.
 */
package com.fendevan.template.component.upload

import app.di3.ComponentFactory
import android.text.TextUtils
import android.util.Pair
import androidx.compose.runtime.internal.StabilityInferred
import app.core.MediaApplication
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.fendevan.common.model.ImmutableAddMediaParam
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.template.component.helper.toMusicWorkParam
import com.fendevan.template.component.helper.toVideoWorkParam
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplatePublishParam
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import app.permission.DeviceUtils
import template.state.OnlineTemplateState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import com.fendevan.common.component.upload.BaseMultiMediaUploadTask as MediaUploadTask2
import com.fendevan.common.component.upload.MediaUploader
import logging.Logger as DebugLog

@StabilityInferred(parameters = 0)
class ThirdPartyTemplateUploadTask(
    id: String,
    userId: Int,
    coverFilePath: String?,
    codeCoverFilePath: String?,
    thirdPartyDownloadLink: String,
    template: LocalTemplate,
    gson: Gson,
) : MediaUploadTask2(id, userId) {

    private val logger = Logger.tag("NewTemplateUploadTask")
    private val templateUuid: String
    private val publishParam: TemplatePublishParam
    private var coverFilePath: String
    private var codeCoverFilePath: String

    init {
        // The template must have a UUID; a null one throws here, during construction.
        this.templateUuid = template.UUID!!
        // Duration goes from microseconds to milliseconds by integer division, so 5,000,500
        // becomes 5000. The background and code cover keys are filled in later by
        // applyUploadResult.
        publishParam = TemplatePublishParam(
            template.getCreationType(),
            template.durationUs / 1000,
            userId,
            DeviceUtils.getAndroidId(MediaApplication.getApplication()),
        ).apply {
            platform = "iOS"
            maxspeed = 8
            title = template.getTitle()
            params = "{}"
            clips = template.clipCount
            this.id = 0
            uuid = id
            tags = template.getTags()
            // A non-empty download link sets downloadUrl and version 4. Otherwise the version is 1
            // and downloadUrl is left unset.
            if (thirdPartyDownloadLink.isNotEmpty()) {
                downloadUrl = thirdPartyDownloadLink
                version = 4
            } else {
                version = 1
            }

            // Only video and music templates replace the default params of "{}" with their
            // serialized work parameters. Any other template type keeps "{}".
            when (template) {
                is VideoTemplate -> params = gson.toJson(toVideoWorkParam(template, false))
                is MusicTemplate -> params = gson.toJson(toMusicWorkParam(template))
            }
        }
        // Null paths become empty strings, so the later existence checks and path comparisons get
        // non-null values.
        this.coverFilePath = coverFilePath ?: ""
        this.codeCoverFilePath = codeCoverFilePath ?: ""
    }

    fun cancel() {
        logger.debug("handleCancelled")
        LocalTemplateManager.updateTemplatePublishState(templateUuid, 0)
    }

    fun getInternalId(): String {
        return coverFilePath
    }

    override fun fail(e: Throwable) {
        super.fail(e)
        LocalTemplateManager.updateTemplatePublishState(templateUuid, 3)
    }

    override fun startUpload(mediaUploader: MediaUploader): Disposable {
        val pairs = mutableListOf<Single<Pair<String, String>>>()
        // A missing cover file falls back to the default cover path. A cover upload is therefore
        // always queued, and lastOrError never sees an empty merge.
        if (!StoragePathUtils.fileExists(coverFilePath)) {
            coverFilePath = StoragePathUtils.getCoverJpgPath(MediaApplication.getApplication())
        }
        pairs += uploadFile(mediaUploader, coverFilePath, 1)
        if (StoragePathUtils.fileExists(codeCoverFilePath)) {
            pairs += uploadFile(mediaUploader, codeCoverFilePath, 1)
        }
        // Each finished upload writes its key into publishParam through doOnNext. lastOrError
        // passes on only the final pair, so publishing starts only after every upload has
        // completed. Any upload error skips publishing and goes to the error handler.
        return Single.merge(pairs)
            .doOnNext { applyUploadResult(it) }
            .lastOrError()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { publishTemplate() }
            .subscribe(
                { response ->
                    if (response.code() == 1) {
                        // Response code 1 counts as success. The task is marked succeeded even
                        // when the response has no template data, and in that case nothing is
                        // recorded locally or posted.
                        val template = response.data
                        logger.debug("notifySuccess template $template")
                        if (template != null) {
                            LocalTemplateManager.notifyTemplateUploaded(templateUuid, template)
                            EventDispatcher.getDefault().post(OnlineTemplateState(template))
                        }
                        markSucceeded()
                    } else {
                        // Any other code fails the task with the server's code and message, which
                        // also sets publish state 3 through the fail override.
                        fail(RetrofitResponseException(response.code(), response.msg()))
                    }
                }
            ) { e ->
                e.printStackTrace()
                logger.error("error while upload template", e)
                fail(e)
            }
    }

    /**
     * Subscribing on the IO scheduler moves the network call off the main thread that the chain
     * switched to just before flatMap.
     */
    private fun publishTemplate(): Observable<ApiResponse<OnlineTemplate>> {
        return ComponentFactory.obtainComponent(MediaApplication.getApplication())
            .getTemplateRepository()
            .templateApi.publishTemplate(publishParam)
            .subscribeOn(Schedulers.io())
    }

    private fun applyUploadResult(pair: Pair<String, String>) {
        DebugLog.log("applyUploadResult ${pair.first}  ${pair.second}")
        // Results are matched to their file by local path. If both paths were equal, only the
        // cover branch would apply.
        if (TextUtils.equals(coverFilePath, pair.first)) {
            publishParam.background = pair.second
        } else if (TextUtils.equals(codeCoverFilePath, pair.first)) {
            publishParam.vnflowCodeCover = pair.second
        }
    }

    private fun uploadFile(
        mediaUploader: MediaUploader,
        filePath: String,
        mediaType: Int
    ): Single<Pair<String, String>> {
        logger.debug("observeFileUpload $filePath $mediaType")
        // Every file goes as a multipart upload with a 5 * 1024 * 1024 = 5,242,880 multipart size.
        // The creation time is in seconds and no pixel dimensions are sent.
        val addMediaParam = ImmutableAddMediaParam.builder()
            .is_cover_img(false)
            .is_multipart(true)
            .media_create_at(System.currentTimeMillis() / 1000L)
            .media_type(mediaType)
            .pixel_height(0)
            .pixel_width(0)
            .resolution("")
            .rotation(0)
            .multipart_size(5 * 1024 * 1024L) // 单位byte
            .build()
        // The result is keyed by local path so that applyUploadResult can tell the cover and the
        // code cover apart.
        return mediaUploader.uploadWithIds(filePath, null, null, null, prepareParam(addMediaParam, filePath), this)
            .map { Pair(filePath, it.fileKey) }
            .subscribeOn(Schedulers.io())
    }
}
