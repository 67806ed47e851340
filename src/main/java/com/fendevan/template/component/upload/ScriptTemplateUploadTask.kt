/*
 * Uploads a local template directory to the cloud as a project and then publishes it as an online
 * template. It does this by supplying the hooks that CloudUploadTask overrides: the project id,
 * the root directory copy, and per-media creation and callback calls. onProjectReady then fills
 * the shared publishParam with the upload results and sends it. The final local publish state is
 * set through LocalTemplateManager by markSucceeded, fail or onCancelled.
 */
package com.fendevan.template.component.upload

import app.core.MediaApplication
import app.di3.ComponentFactory
import app.logging.LogManager
import app.permission.DeviceUtils
import com.fendevan.common.component.cloud.backup.CloudUploadTask
import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.ImmutableGetMediaLinkParam
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplatePublishParam
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.vlog.base.models.ApiResponse
import media.FileUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import log.Logger

class ScriptTemplateUploadTask(
  id: String,
  userId: Int,
  draftBrief: DraftBrief,
  drafts: List<Draft>,
  private val templateDir: String,
  template: MediaTemplate
) : CloudUploadTask(id, userId, draftBrief, drafts) {
  private val logger = LogManager.getInstance().getLogger("ScriptTemplateUploadTask")
  /**
   * Lazy, so the application component is looked up on first API use rather than when the task is
   * constructed.
   */
  private val templateRepository by lazy {
    ComponentFactory.obtainComponent(MediaApplication.getApplication()).templateRepository
  }
  private val templateId = template.uuid
  /**
   * Built once at construction and then mutated by applyPublishParams and fillPublishParam, so
   * every change lands on this same object. The duration goes from microseconds to milliseconds,
   * for example 2,500,000 µs becomes 2500.
   */
  private val publishParam = TemplatePublishParam(
    creationType = template.creationType,
    duration = template.durationUs / 1000,
    userId = userId,
    deviceId = DeviceUtils.getAndroidId(MediaApplication.getApplication()),
  ).also {
    it.platform = "Android"
    it.maxspeed = 8
    it.title = template.title
    it.params = "{}"
    it.clips = template.clipCount

    it.version = 3
    it.freeEditMode = template.freeEditMode
    it.pixelWidth = template.pixelWidth
    it.pixelHeight = template.pixelHeight
    it.dataVersion = template.dataVersion
  }

  override fun loadProjectId(): Single<String> {
    // The template's uuid is used as the project id, so no server call is needed to get one.
    return Single.just(templateId)
  }

  override fun prepareRootDir(cacheDirPath: String) {
    // The whole template directory is copied into the cache directory, so later steps work on the
    // copy and leave the template's own files alone.
    FileUtils.copyDirectory(templateDir, cacheDirPath)
  }

  override fun createMediaLink(
    param: AddMediaParam,
    response: AddMediaResponse,
    builder: ImmutableGetMediaLinkParam.Builder
  ): Completable {
    // The media type must be set on the builder before build(), because both callback branches
    // below send the built value.
    builder.media_type(param.media_type())
    // A null is_footage counts as material. This uses the same split as addMedia, so a media
    // item's creation and its callback go to the matching footage or material endpoints.
    return if (param.is_footage() == true) {
      templateRepository.templateApi.getFootageUploadCallback(response.unique_id()!!, builder.build())
        .flatMapCompletable {
          Completable.complete()
        }
    } else {
      templateRepository.templateApi.getMaterialUploadCallback(response.unique_id()!!, builder.build())
        .flatMapCompletable { //只要不抛异常就算成功了
          Completable.complete()
        }
    }
  }

  override fun addMedia(param: AddMediaParam): Single<ApiResponse<AddMediaResponse>> {
    return if (param.is_footage() == true) {
      templateRepository.templateApi.createFootage(param) as Single<ApiResponse<AddMediaResponse>>
    } else {
      templateRepository.templateApi.createMaterial(param) as Single<ApiResponse<AddMediaResponse>>
    }
  }

  override fun onProjectReady(projectId: String) {
    Logger.info("onProjectUploaded")
    // fillPublishParam runs inside Single.create on the io scheduler, so it reads the base task's
    // upload results only once the project is ready. An error from filling or from publishing
    // reaches fail.
    Single.create<TemplatePublishParam> {
      fillPublishParam(it)
    }.flatMap {
      templateRepository.templateApi.publishTemplateV2(it)
    }.subscribeOn(Schedulers.io())
      .applySchedulers()
      .subscribe({
        Logger.info("Project upload to Cloud complete ")
        val item: OnlineTemplate? = it.data
        logger.debug("notifySuccess templateId $templateId")
        // The local template is updated only when the response carries data, but markSucceeded
        // runs either way.
        if (item != null) {
          LocalTemplateManager.notifyTemplateUploaded(templateId, item)
        }
        markSucceeded()
      }, {
        Logger.error(it.toString())
        fail(it)
      })
  }

  /**
   * This copies the ids gathered by the base task into publishParam, so it must run after all
   * media are uploaded. The emitter always succeeds.
   */
  private fun fillPublishParam(emitter: SingleEmitter<TemplatePublishParam>) {
    publishParam.coverId = thumbPath
    publishParam.configIds = jsonFiles
    publishParam.footageIds = footageFiles
    publishParam.materialIds = mediaFiles
    publishParam.pages = buildPageParams()
    emitter.onSuccess(publishParam)
  }

  fun getThumbnailPath(): String = draftBrief.getThumbnailPath()

  /**
   * Resets the local publish state of the template to 0.
   */
  fun onCancelled() {
    logger.debug("handleCancelled")
    LocalTemplateManager.updateTemplatePublishState(
      templateId,
      0
    )
  }

  /** Lets the publish screen add its own values to what is published. */
  fun applyPublishParams(apply: (TemplatePublishParam) -> Unit) = apply(publishParam)

  /**
   * Base failure handling runs first, then the local publish state is set to 3.
   */
  override fun fail(e: Throwable) {
    super.fail(e)
    LocalTemplateManager.updateTemplatePublishState(templateId, 3)
  }
}
