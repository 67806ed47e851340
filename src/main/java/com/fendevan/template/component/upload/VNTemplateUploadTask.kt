/*
 * Uploads a template's preview video, cover image and vnt file in parallel through MediaUploader,
 * then publishes the template. Each upload yields a (local path, file key) pair. applyUploadResult
 * matches the local path and stores the key in the publish field for that file. Publishing only
 * happens once every upload has finished and a vnt URL is present. The outcome is recorded locally
 * through markSucceeded or fail, both of which update LocalTemplateManager.
 */
package com.fendevan.template.component.upload

import android.text.TextUtils
import android.util.Pair
import app.core.MediaApplication
import app.di3.ComponentFactory
import app.logging.LogManager
import app.permission.DeviceUtils
import com.fendevan.common.component.upload.BaseMultiMediaUploadTask
import com.fendevan.common.component.upload.MediaUploader
import com.fendevan.common.model.ImmutableAddMediaParam
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.repository.model.TemplatePublishParam
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import media.FileUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import log.Logger

class VNTemplateUploadTask(
  id: String,
  userId: Int,
  private val templateId: String,
  private val videoPath: String,
  coverFilePath: String,
  private val vntPath: String,
  template: MediaTemplate,
) : BaseMultiMediaUploadTask(id, userId) {

  private val logger = LogManager.getInstance().getLogger("NewTemplateUploadTask")
  /**
   * Built once and filled in by applyAdditionalPublishParams and by the upload results. The
   * duration goes from microseconds to milliseconds.
   */
  private val publishParam = TemplatePublishParam(
    creationType = template.creationType,
    duration = template.durationUs / 1000,
    userId = userId,
    deviceId = DeviceUtils.getAndroidId(MediaApplication.getApplication()),
  ).also {
    it.platform = "iOS"
    it.maxspeed = 8
    it.title = template.title
    it.params = "{}"
    it.clips = template.clipCount

    it.version = 1
    it.freeEditMode = template.freeEditMode
    it.pixelWidth = template.pixelWidth
    it.pixelHeight = template.pixelHeight
    it.dataVersion = template.dataVersion
  }
  /**
   * This is mutable because startUpload may swap a missing cover for the default cover jpg.
   * getThumbnailPath returns the current value, so applyUploadResult still matches the swapped
   * path.
   */
  private var coverPath = coverFilePath

  /**
   * A pair whose path matches none of the three files is ignored. If two of the paths were equal,
   * the first matching branch wins.
   */
  private fun applyUploadResult(pair: Pair<String, String>) {
    Logger.info("applyUploadResult ${pair.first}  ${pair.second}")
    when {
      TextUtils.equals(pair.first, videoPath) -> publishParam.postvideourl = pair.second
      TextUtils.equals(pair.first, getThumbnailPath()) -> publishParam.background = pair.second
      TextUtils.equals(pair.first, vntPath) -> publishParam.vntUrl = pair.second
    }
  }

  /**
   * Builds a multipart upload request with the creation time in seconds and prepares it for
   * filePath. The uploaded file key is paired with filePath so results that arrive out of order
   * can still be told apart.
   */
  private fun observeFileUpload(
    mediaUploader: MediaUploader,
    filePath: String,
    type: Int
  ): Single<Pair<String, String>> {
    logger.debug("observeFileUpload $filePath $type")
    val param = ImmutableAddMediaParam.builder()
      .is_cover_img(false)
      .is_multipart(true)
      .media_create_at(System.currentTimeMillis() / 1000)
      .media_type(type)
      .pixel_height(0)
      .pixel_width(0)
      .resolution("")
      .rotation(0)
      .multipart_size(5242880L)
      .build()
    val addMediaParam = prepareParam(param, filePath)
    return mediaUploader.uploadWithIds(
        filePath,
        null,
        null,
        null,
        addMediaParam,
        this
      )
      .map { Pair(filePath, it.fileKey) }
      .subscribeOn(Schedulers.io())
  }

  /**
   * The video and vnt files are uploaded only if they exist, while the cover is always uploaded.
   * Single.merge runs the uploads concurrently and applies each result as it arrives. lastOrError
   * waits until all uploads are done, and any single upload error fails the whole task.
   */
  override fun startUpload(mediaUploader: MediaUploader): Disposable {
    val list = mutableListOf<Single<Pair<String, String>>>()
    if (FileUtils.fileExists(videoPath)) {
      list.add(
        observeFileUpload(
          mediaUploader,
          videoPath,
          3
        )
      )
    }
    // A missing cover is replaced by the default cover jpg path before it is uploaded.
    if (!FileUtils.fileExists(coverPath)) {
      coverPath = FileUtils.getCoverJpgPath(MediaApplication.getApplication())
    }
    list.add(observeFileUpload(mediaUploader, coverPath, 1))
    if (FileUtils.fileExists(vntPath)) {
      list.add(
        observeFileUpload(
          mediaUploader,
          vntPath,
          11
        )
      )
    }
    return Single.merge(list)
      .doOnNext { applyUploadResult(it) }
      .lastOrError()
      .toObservable()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap {
        // With no vnt URL, for example because the vnt file did not exist, this throw sends the
        // chain to the error callback and so to fail.
        if (publishParam.vntUrl.isNullOrEmpty()) throw NullPointerException("vnt path is null")
        ComponentFactory.obtainComponent(MediaApplication.getApplication())
          .templateRepository.templateApi.publishTemplate(publishParam)
          .subscribeOn(Schedulers.io())
      }.subscribe({
        // Only response code 1 counts as success. Any other code fails the task with that code and
        // message.
        if (it.code() == 1) {
          val item = it.data
          logger.debug("notifySuccess templateId $templateId")
          if (item != null) {
            LocalTemplateManager.notifyTemplateUploaded(templateId, item)
          }
          markSucceeded()
        } else {
          fail(RetrofitResponseException(it.code(), it.msg()))
        }
      }, {
        it.printStackTrace()
        logger.error("error while upload template", it)
        fail(it)
      })
  }

  fun getThumbnailPath(): String = coverPath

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
  fun applyAdditionalPublishParams(apply: (TemplatePublishParam) -> Unit) = apply(publishParam)

  /**
   * Base failure handling runs first, then the local publish state is set to 3.
   */
  override fun fail(e: Throwable) {
    super.fail(e)
    LocalTemplateManager.updateTemplatePublishState(templateId, 3)
  }

}
