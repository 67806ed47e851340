/*
 * Imports a shared AI vendor key from an encrypted market code. The code is decrypted with the
 * user's access password, then checked against earlier imports and against its expiry. The
 * vendor's detail is fetched, and the vendor package is downloaded when it is not already on disk.
 * The key is then validated against the vendor's own request config, an encrypted copy of the code
 * is saved through the DAO, and the resulting AIVendor and key info are published in the view
 * state. import starts this chain and setupAIVendorKey finishes it once the vendor is present;
 * progress and errors reach the UI only through the state's status and errorMsg.
 */
package com.fendevan.ai.ui.market.importcode

import app.account2.ImportAccountStore
import android.content.Context
import app.core.MediaApplication
import com.fendevan.ai.R
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.component.dao.data.AIShareMarketKey
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorDetail
import com.fendevan.ai.download.AIVendorDownloadTask
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.AIValidateRequestBuilder
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.ai.utils.AIEventTracker
import com.fendevan.common.component.download.DownloadTask
import com.fendevan.core.util.CipherHelper
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModel
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.ai.di.AIModelDatabaseProvider
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import router.ServiceLocator
import logging.Logger
import app.storage.AIMarketMmkv
import model.UserProfile
import app.js.SubmitRequestJsonBuilder
import app.ui.service.UserInfoSource

/**
 * The context supplies string resources and import-id storage. The repository, MMKV store, DAO and
 * key helper supply vendor details, saved passwords and versions, stored share keys and the
 * current-user check.
 */
class ImportAIMarketViewModel(
  val context: Context,
  state: ImportAIMarketViewState,
  private val aiRepository: AIRepository,
  private val aiMarketMMKV: AIMarketMmkv,
  private val aiShareMarketKeyDao: AIShareMarketKeyDao,
  private val aiVendorKeyHelper: AIVendorKeyHelper
) : UiEffectViewModel<ImportAIMarketViewState>(state) {

  /**
   * Builds instances through the view model factories of the component that
   * AIModelDatabaseProvider returns for the given context.
   */
  companion object : DaggerMvRxViewModelFactory<ImportAIMarketViewModel, ImportAIMarketViewState>(
    ImportAIMarketViewModel::class.java,
    { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
  )

  /**
   * Runs the first half of the import on the IO dispatcher, using the codeData already held in
   * state. An empty code fails at once with the expired message. A password that fails decryption
   * sets status to Pending rather than Fail, so the user can type it again.
   */
  fun `import`(accessPassword: String) {
    viewModelScope.launch(Dispatchers.IO) {
      val state = awaitState()
      if (state.codeData.isEmpty()) {
        setState {
          copy(
            status = ImportStatus.Fail,
            errorMsg = context.getString(R.string.ai_market_import_fail_expired)
          )
        }
        return@launch
      }
      try {
        setState { copy(status = ImportStatus.Loading) }
        // The bytes of the code string are decrypted with a key built from the password, and the
        // plaintext is parsed as ShareMarketQRCodeData JSON.
        val content = state.codeData.toByteArray()
        val data = CipherHelper.decrypt(
          content,
          CipherHelper.buildAccessPassword(accessPassword)
        )
        val qrCodeData = MediaApplication.getApplication().lazyNumberGson.fromJson(data, ShareMarketQRCodeData::class.java)

        // A code whose id was stored by an earlier finished import is rejected before any network
        // or download work.
        if (ImportAccountStore.containsImportId(context, qrCodeData.id)) {
          setState {
            copy(
              status = ImportStatus.Fail,
              errorMsg = context.getString(R.string.ai_market_imported_already)
            )
          }
          return@launch
        }

        // -1 means an unlimited count and is mapped to Int.MAX_VALUE, the largest possible count.
        if (qrCodeData.totalCount == -1) {
          qrCodeData.totalCount = Int.MAX_VALUE
        }

        // -1 means no expiry and becomes Long.MAX_VALUE. Any other value is treated as seconds and
        // scaled to milliseconds, so 60 becomes 60000, before it is compared with
        // System.currentTimeMillis.
        if (qrCodeData.useExpiredTimeMs == -1L) {
          qrCodeData.useExpiredTimeMs = Long.MAX_VALUE
        } else {
          qrCodeData.useExpiredTimeMs *= 1000L
        }

        // A blank key or an expiry already in the past aborts the import through CustomException,
        // whose message the catch below shows as the error.
        if (qrCodeData.key.isEmpty() || qrCodeData.useExpiredTimeMs < System.currentTimeMillis()) {
          throw CustomException(context.getString(R.string.ai_market_import_fail_expired))
        }

        val aiVendorDetail = aiRepository.getVendorsDetail(qrCodeData.vendorId, false)
          .flowOn(Dispatchers.IO)
          .catch {
            throw CustomException(context.getString(R.string.ai_market_import_fail_vendor_un_exits))
          }
        // collectLatest cancels the work for an earlier detail if a newer one is emitted. A null
        // detail is reported as a missing vendor.
        aiVendorDetail.collectLatest {
          if (it == null) {
            throw CustomException(context.getString(R.string.ai_market_import_fail_vendor_un_exits))
          }
          setState { copy(aiVendorDetail = it) }

          // check vendor is download, if not, download first
          if (AIVendorPaths.isVendorDownloaded(it.id, it.version)) {
            setupAIVendorKey(it, accessPassword, qrCodeData)
          } else {
            // download AI Vendor
            val downloadVendor = AIVendorDownloadTask(
              AIVendor(
                id = it.id,
                name = it.name,
                version = it.version,
                downloadFileMd5 = it.downloadFileMd5,
                downloadFileUrl = it.downloadFileUrl
              )
            )
            // Only completion and error matter here; progress is ignored. setupAIVendorKey catches
            // its own errors inside the coroutine it launches.
            downloadVendor.setDownloadListener(object : DownloadTask.DownloadListener {
              override fun onProgress(
                id: String,
                progress: Int,
                downloadedBytesPerSecond: Long
              ) {
              }

              override fun onCompleted(
                id: String,
                filePath: String?
              ) {
                // The downloaded version is saved before key setup, so the vendor is recorded
                // under the version just fetched.
                aiMarketMMKV.saveVendorVersion(it.id, it.version)
                setupAIVendorKey(it, accessPassword, qrCodeData)
              }

              override fun onError(
                id: String,
                e: Throwable
              ) {
                // A failed download ends the import with the vendor-missing message.
                setState {
                  copy(
                    status = ImportStatus.Fail,
                    errorMsg = context.getString(R.string.ai_market_import_fail_vendor_un_exits)
                  )
                }
              }

            })
            downloadVendor.start()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        if (e is AEADBadTagException) {
          setState {
            copy(
              status = ImportStatus.Pending,
              errorMsg = context.getString(R.string.ai_market_import_fail_wrong_password)
            )
          }
        } else {
          setState {
            copy(
              status = ImportStatus.Fail,
              errorMsg = if (e is CustomException) e.msg else context.getString(R.string.ai_market_import_fail)
            )
          }
        }
      }
    }
  }

  /**
   * Finishes the import in its own coroutine. It loads the sharer's profile, validates the key
   * against the vendor's config, saves or refreshes the stored share key, then builds the AIVendor
   * and marks the state Success. Every exception, including CustomException, ends in Fail state.
   */
  private fun setupAIVendorKey(
    aiVendorDetail: AIVendorDetail,
    accessPassword: String,
    shareMarketQRCodeData: ShareMarketQRCodeData
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        Logger.log("setupAIVendorKey")
        // Assigned inside flatMapLatest so the sharer's name and avatar can be copied into a newly
        // stored key further down.
        var userProfile: UserProfile? = null
        ServiceLocator.of(UserInfoSource::class.java).get()
          .observeUserInfo(shareMarketQRCodeData.userId, shareMarketQRCodeData.userChannel, false)
          .flatMapLatest { userProfileTemp ->
            userProfile = userProfileTemp
            val key = shareMarketQRCodeData.key
            val vendorConfigPath =
              AIVendorPaths.getVendorConfigPath(
                aiVendorDetail.id
              )
            // The vendor config is read from the vendor's config path and parsed as AIAppModel.
            // Its request.submit and request.authorization sections drive key validation.
            val aiAppModel = MediaApplication.getApplication().lazyNumberGson.fromJson<AIAppModel>(
              StoragePathUtils.readFileContent(vendorConfigPath),
              AIAppModel::class.java
            )
            val validRequest = aiAppModel?.request
            val validEndpoint = validRequest?.submit
            val authorParams = validRequest?.authorization
            // When all three parts exist, the shared key is sent as the token through
            // AIValidateRequestBuilder. If any part is missing, validation is skipped and true is
            // emitted directly. A present endpoint with a null url aborts the import.
            if (validRequest != null && validEndpoint != null && authorParams != null) {
              val validUrl = validEndpoint.url ?: throw Exception("valid request url is empty")
              val validRequestBuilder = AIValidateRequestBuilder()
              // The request body is built from the vendor's validate-request file, with no extra
              // parameters.
              val requestBody = SubmitRequestJsonBuilder.buildRequestBody(
                AIVendorPaths.getValidateRequestPath(aiVendorDetail.id),
                null,
                ""
              )
              validRequestBuilder.validateRequest(
                aiVendorId = aiVendorDetail.id,
                url = validUrl,
                token = key,
                requestConfig = validEndpoint,
                authorization = authorParams,
                requestBodyJson = requestBody,
                timeout = validEndpoint.timeouts
              )
            } else {
              flow<Any> {
                emit(true)
              }
            }
          }
          .map {
            true
          }
          .flowOn(Dispatchers.IO)
          .catch {
            // Server errors are rewrapped as CustomException so their message, or an empty one, is
            // shown. Other errors pass unchanged to the outer catch.
            if (it is RetrofitResponseException) {
              throw CustomException(it.msg.orEmpty())
            }
            throw it
          }
          .collectLatest {
            if (!it) {
              setState {
                copy(
                  status = ImportStatus.Fail,
                  errorMsg = context.getString(R.string.ai_market_import_fail)
                )
              }
              return@collectLatest
            }
            // The stored key is looked up by the code's id. A new code is re-encrypted with the
            // same password before storage, and its password is saved in MMKV. An existing one
            // only gets a new import time, and its stored data, decrypted with the given password,
            // is used instead of the freshly parsed code.
            var shareMarketKey: AIShareMarketKey
            var qrCodeData: ShareMarketQRCodeData?

            val exitKey = aiShareMarketKeyDao.findByUuid(shareMarketQRCodeData.id)
            // check the share key has been imported
            if (exitKey == null) {
              val content = MediaApplication.getApplication().lazyNumberGson.toJson(shareMarketQRCodeData)
              val encryptData = CipherHelper.encrypt(
                content,
                CipherHelper.buildAccessPassword(accessPassword)
              )

              shareMarketKey = AIShareMarketKey(
                uuid = shareMarketQRCodeData.id,
                vendorId = shareMarketQRCodeData.vendorId,
                userId = shareMarketQRCodeData.userId,
                userName = userProfile?.userName ?: "",
                userAvatar = userProfile?.avatar ?: "",
                importTimeUs = System.currentTimeMillis(),
                encryptData = encryptData
              )

              qrCodeData = shareMarketQRCodeData
              aiMarketMMKV.saveKeyPassword(shareMarketQRCodeData.id, accessPassword)
              aiShareMarketKeyDao.insert(shareMarketKey)
            } else {
              Logger.log("The Code is imported, update importTimeUs")
              // The name and avatar saved on the first import are kept; only importTimeUs changes.
              shareMarketKey = exitKey.copy(importTimeUs = System.currentTimeMillis())
              aiShareMarketKeyDao.update(shareMarketKey)
              val data = CipherHelper.decrypt(
                shareMarketKey.encryptData.toByteArray(),
                CipherHelper.buildAccessPassword(accessPassword)
              )
              qrCodeData =
                MediaApplication.getApplication().lazyNumberGson.fromJson(data, ShareMarketQRCodeData::class.java)
            }
            if (qrCodeData == null) {
              throw NullPointerException("realShareMarketQRCodeData is null")
            }
            Logger.log("config share market key success")

            // Storing the id here makes any later import of the same code stop at the
            // already-imported check in import.
            ImportAccountStore.storeImportId(context, qrCodeData.id)

            // Copies the limits from the code: the count, the expiry in milliseconds as converted
            // in import, and the sharer's identity.
            var vendorKeyInfo = AIVendorKeyInfo(
              key = qrCodeData.key,
              isShareKey = true,
              expireTimeUs = qrCodeData.useExpiredTimeMs,
              remainingUsedCount = qrCodeData.totalCount,
              userId = qrCodeData.userId,
              userChannel = qrCodeData.userChannel,
              userName = shareMarketKey.userName,
              userAvatar = shareMarketKey.userAvatar,
            )

            var isPublicKey = false

            // The shared key belongs to the current user: store it as the vendor's own key
            if (aiVendorKeyHelper.isShareKeyOfCurrentUser(vendorKeyInfo)) {
              // The key is saved as this vendor's own key, and the vendor is set up with plain key
              // info. As a result isShareKey is false and shareKeyUUID below is null.
              ImportAccountStore.storeKey(context, aiVendorDetail.id, qrCodeData.key)
              vendorKeyInfo = AIVendorKeyInfo(
                key = qrCodeData.key,
                isShareKey = false,
              )
              isPublicKey = true
            }

            // For a shared key, shareKeyUUID links the vendor to the stored AIShareMarketKey
            // through the code's id.
            val aiVendor = AIVendor(
              apps = aiVendorDetail.apps,
              id = aiVendorDetail.id,
              name = aiVendorDetail.name,
              version = aiVendorDetail.version,
              setupKey = vendorKeyInfo,
              shareKeyUUID = if (isPublicKey) null else shareMarketQRCodeData.id,
            )
            recordVendorImport(aiVendorDetail.id, shareMarketQRCodeData.userId, shareMarketQRCodeData.userChannel)
            setState {
              copy(
                aiVendor = aiVendor,
                aiVendorKeyInfo = vendorKeyInfo,
                status = ImportStatus.Success
              )
            }
          }
      } catch (e: Exception) {
        e.printStackTrace()
        setState {
          copy(
            status = ImportStatus.Fail,
            errorMsg = if (e is CustomException) e.msg else context.getString(R.string.ai_market_import_fail)
          )
        }
      }
    }
  }

  /**
   * Sends the import event only when the code names a sharer, meaning userId is not -1 and the
   * channel is non-empty. withState wraps the check but its state is not read.
   */
  private fun recordVendorImport(vendorId: String, userId: Int, userChannel: String) {
    withState {
      if (userId != -1 && userChannel.isNotEmpty()) {
        AIEventTracker.trackImportKey(
          vendorId,
          userId,
          userChannel
        )
      }
    }
  }

  /**
   * Carries a message meant for the user; both catch blocks show msg directly instead of the
   * generic failure text.
   */
  class CustomException(val msg: String) : Exception(msg)

}
