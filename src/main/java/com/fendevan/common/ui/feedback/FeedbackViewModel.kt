/*
 * Holds the state of a feedback form and turns a submission into a chain of network calls. The
 * constructor decides whether photo upload is offered; the other public methods change the
 * feedback type, the photo list, the similar-feedback search and popup flags through setState.
 * onSubmit optionally zips logs, asks the repository for upload links, uploads the log and then
 * the photos, and records each returned ETag in a FeedbackCollect. It then posts that object as
 * JSON in a multipart form. The outcome is queued as a FeedbackRequestFinish pending effect, and
 * the zipped log is deleted afterwards.
 */
package com.fendevan.common.ui.feedback

import android.content.Context
import android.text.TextUtils
import app.common.CommonApplication
import app.feedback.FeedbackRepository
import app.permission.DeviceHelper
import app.permission.Md5Utils
import app.prefs.DevicePreferences
import com.fendevan.common.model.feedback.FeedbackCallback
import com.fendevan.common.model.feedback.FeedbackCallbackEtag
import com.fendevan.common.model.feedback.FeedbackCollect
import com.fendevan.common.model.feedback.FeedbackFile
import com.fendevan.common.model.feedback.FeedbackFileRequestBody
import com.fendevan.common.model.feedback.FeedbackSimilarKeyBody
import com.fendevan.common.utils.LogZipper
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.Gson
import media.FileUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import premium.PremiumService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import router.Router2
import retrofit2.Response
import logging.Logger

/**
 * Built through the companion factory with the initial FeedbackViewState and the context,
 * repository and preferences that the network and device checks use.
 */
class FeedbackViewModel(
    state: FeedbackViewState,
    private val context: Context,
    private val feedbackRepository: FeedbackRepository,
    private val devicePreference: DevicePreferences
) : UiEffectViewModel<FeedbackViewState>(state) {

    /**
     * Resolved on first access, which in this class happens only when onSubmit builds the
     * FeedbackCollect premium flag.
     */
    private val premiumService: PremiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    init {
        initEffects()
        val launchAppZone = devicePreference.launchappZone
        // True only if neither the stored launch zone (compared ignoring case) nor the device
        // country is "IN". For example, zone null with country "US" gives true, and zone "in"
        // gives false whatever the country.
        val showUploadPhoto = !(launchAppZone != null && launchAppZone.equals("IN", true))
                && DeviceHelper.getDeviceInfo(context).country != "IN"
        setState {
            copy(showUploadPhoto = showUploadPhoto)
        }
    }

    fun chooseFeedbackType(type: FeedbackType) = withState {
        setState { copy(type = type) }
    }

    /**
     * State changes only when the popup flag is still set, so repeated calls emit nothing new.
     */
    fun closeAutoPopup() = withState {
        if (it.autoPopUp) {
            setState { copy(autoPopUp = false) }
        }
    }

    fun getSimilarFeedbackList(keyword: String) = withState {
        // A keyword needs at least two characters; "a", or a hidden search, takes the else branch
        // and clears the list.
        if (keyword.length >= 2 && !it.hideSimilarSearch) {
            val type = FeedbackTypeHelper.run { it.type.getTypeLabel() }
            feedbackRepository.fetchSimilarFeedback(
                FeedbackSimilarKeyBody(type, keyword, 20)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.data }
                .doOnError {
                    Logger.d(it.toString())
                }
                .execute { asyncData ->
                    copy(similarFeedbackList = asyncData() ?: listOf())
                }
        } else {
            // Flipping update makes the new state differ even when the list was already empty, so
            // observers still get an emission.
            setState { copy(update = !update, similarFeedbackList = listOf()) }
        }
    }

    fun hideSimilarSearch() = withState {
        setState { copy(hideSimilarSearch = true) }
    }

    fun importPhoto(path: String) = withState { s ->
        if (!TextUtils.isEmpty(path)) {
            setState { copy(selectPhotoPaths = selectPhotoPaths + path) }
        }
    }

    fun importPhotoList(paths: List<String>) = withState { s ->
        val nonEmptyPaths = paths.filter { !TextUtils.isEmpty(it) }
        if (nonEmptyPaths.isNotEmpty()) {
            setState { copy(selectPhotoPaths = selectPhotoPaths + nonEmptyPaths) }
        }
    }

    /**
     * The locals below are captured and written by the lambdas of the chain, so their values
     * depend on which steps have already run.
     */
    fun onSubmit(content: String, email: String, needUploadLogFile: Boolean) = withState { state ->
        var uploadFile: File? = null
        var zippedLogFilePath: String? = null
        var uploadLogFileId = ""

        val feedbackCollect = FeedbackCollect(
            content,
            email,
            FeedbackTypeHelper.run { state.type.getTypeLabel() },
            if (premiumService.isPremium()) 1 else 0
        )

        // Maps each photo's md5 to its file so the server's picture entries can be matched back to
        // local files. Two photos with the same content share one key, and the later one wins.
        val uploadPictureMap = HashMap<String, File>()

        createLogFileSingle(needUploadLogFile)
            .flatMap { file ->
                // get the file upload url
                var logFileItem: FeedbackFile? = null
                // Without logs the single emits File(""), which does not exist, so logFileItem
                // stays null and no log entry is requested.
                if (file.exists()) {
                    uploadFile = file
                    zippedLogFilePath = if (file.exists()) file.absolutePath else ""
                    val logMd5Str = Md5Utils.md5OfFile(zippedLogFilePath)
                    val size = file.length()
                    // The reported total is never below LogZipper.maxZipSize. A file smaller
                    // than it reports MaxZipFileSize; a larger one reports its own length.
                    val totalSize =
                        if (file.length() > LogZipper.maxZipSize) file.length() else LogZipper.maxZipSize
                    logFileItem = FeedbackFile(size, logMd5Str, totalSize, file.name)
                    Logger.d("file ${file.name}  md5=$logMd5Str size=${file.length()}  path=${file.absolutePath}")
                }
                val picList = ArrayList<FeedbackFile>()
                for (item in state.selectPhotoPaths) {
                    val pictureFile = File(item)
                    val pictureMd5Str = Md5Utils.md5OfFile(item)
                    var size = pictureFile.length()
                    // Photos get the same floor as the log: a 1-byte photo reports
                    // LogZipper.maxZipSize as its total.
                    val totalSize =
                        if (pictureFile.length() > LogZipper.maxZipSize) pictureFile.length() else LogZipper.maxZipSize
                    val pictureItem =
                        FeedbackFile(size, pictureMd5Str, totalSize, pictureFile.name)
                    Logger.d("file ${pictureFile.name}  md5=$pictureMd5Str size=${pictureFile.length()}  path=${pictureFile.absolutePath}")
                    uploadPictureMap.put(pictureMd5Str, pictureFile)
                    picList.add(pictureItem)
                }
                // The link request carries every selected photo plus the log entry, which is null
                // when no log was zipped.
                feedbackRepository.fetchFileUploadLink(
                    FeedbackFileRequestBody(
                        picList,
                        logFileItem
                    )
                )
            }
            .flatMap { feedbackFileResponse ->
                // upload the log file to the url
                val logFileFlowable: Single<Boolean>
                // Any exception thrown in this step turns the whole Single into an error, which
                // reaches doOnError below.
                if (needUploadLogFile) {
                    val logFileUploadUrl =
                        feedbackFileResponse.data?.log?.multipartInfo?.multipartUploadEndpoints?.values?.firstOrNull()
                    if (logFileUploadUrl.isNullOrEmpty()) {
                        throw RuntimeException("feedback log file uploadUrl Empty")
                    }
                    val fileRequestBody =
                        uploadFile!!.asRequestBody("application/x-www-form-urlencoded".toMediaType())
                    logFileFlowable =
                        feedbackRepository.uploadFeedbackFile2(logFileUploadUrl, fileRequestBody)
                            .map { response ->
                                val eTag = response.headers()["ETag"]
                                // The unique id is stored before the success check, but it reaches
                                // the payload only on success.
                                uploadLogFileId = feedbackFileResponse.data?.log?.uniqueId ?: ""
                                // A failed response or a missing ETag aborts the entire
                                // submission, unlike a failed photo upload.
                                if (response.isSuccessful && eTag.isNullOrEmpty().not()) {
                                    val item = FeedbackCallbackEtag(
                                        eTag!!,
                                        feedbackFileResponse.data?.log?.multipartInfo?.partNum ?: 1
                                    )
                                    feedbackCollect.logInfo = FeedbackCallback(
                                        uploadLogFileId,
                                        feedbackFileResponse.data?.log?.multipartInfo?.uploadId ?: "",
                                        listOf(item)
                                    )
                                } else {
                                    throw RuntimeException("feedback file upload file error")
                                }
                                return@map true
                            }
                } else {
                    // With no log requested, this step passes straight on to the photo uploads.
                    logFileFlowable = Single.just(true)
                }

                // Photo uploads start only after the log upload has succeeded.
                logFileFlowable.flatMap { _ ->
                    // upload pictures to the uploadUrl
                    val apis = ArrayList<Single<Response<ResponseBody>>>()
                    // Records which server picture each queued request belongs to, since pictures
                    // without a matching local file are skipped. With pictures [A, B, C] and B
                    // missing locally, apis has two entries and uploadedIndices is [0, 2], so zip
                    // result 1 maps to C.
                    val uploadedIndices = ArrayList<Int>()
                    feedbackFileResponse.data?.pictures?.forEachIndexed { pictureIndex, info ->
                        val pictureInfo = info
                        val pictureUploadUrl =
                            pictureInfo.multipartInfo.multipartUploadEndpoints.values.firstOrNull()
                        // An empty URL for any picture fails the submission, even for a picture
                        // whose local file would have been skipped.
                        if (pictureUploadUrl.isNullOrEmpty()) {
                            throw RuntimeException("feedback picture file uploadUrl Empty")
                        }
                        val albumFile = uploadPictureMap[pictureInfo.md5]
                        if (albumFile != null && albumFile.exists()) {
                            val fileRequestBody =
                                albumFile.asRequestBody("application/x-www-form-urlencoded".toMediaType())
                            uploadedIndices.add(pictureIndex)
                            apis.add(
                                feedbackRepository.uploadFeedbackFile2(
                                    pictureUploadUrl,
                                    fileRequestBody
                                )
                            )
                        }
                    }
                    if (apis.isNotEmpty()) {
                        // Results arrive in the order of apis; an error from any single upload
                        // fails the combined Single.
                        Single.zip(apis) { results ->
                            results.forEachIndexed { index, result ->
                                val res = result as Response<ResponseBody>
                                val eTag = res.headers()["ETag"]
                                val pictureItem = feedbackFileResponse.data?.pictures?.get(uploadedIndices[index])
                                val pictureUniqueId = pictureItem?.uniqueId ?: ""
                                // A photo whose upload failed or returned no ETag is silently left
                                // out of pictureInfoList instead of failing the submission.
                                if (res.isSuccessful && eTag.isNullOrEmpty().not()) {
                                    val item = FeedbackCallbackEtag(
                                        eTag!!,
                                        pictureItem?.multipartInfo?.partNum ?: 1
                                    )
                                    // If pictureInfoList is null, the safe call adds nothing.
                                    feedbackCollect.pictureInfoList?.add(
                                        FeedbackCallback(
                                            pictureUniqueId,
                                            pictureItem?.multipartInfo?.uploadId ?: "",
                                            listOf(item)
                                        )
                                    )
                                }
                            }
                            return@zip true
                        }
                    } else {
                        Single.just(true)
                    }
                }
            }
            .flatMap { _ ->
                // call the collectFileUpload api
                val deviceId = devicePreference.firebaseUniqueId
                // The note is the user's text followed by a line with the device's firebase id.
                feedbackCollect.note = "$content\n(firebaseId:$deviceId)"
                // The form has two fields: "type" holds the flow key of the chosen type, and
                // "data" holds the JSON of feedbackCollect, including the log and picture
                // callbacks filled in above.
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(name = "type", value = FeedbackTypeHelper.run { state.type.getFlowKey() })
                    .addFormDataPart(
                        name = "data",
                        value = Gson().toJson(feedbackCollect)
                    ).build()

                feedbackRepository.collectFileUpload(body)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // doOnError posts a failed finish; doOnSuccess posts a successful one.
                setState { copy(pendingUiEffects = pendingUiEffects + FeedbackRequestFinish(false)) }
            }
            .doOnSuccess {
                setState { copy(pendingUiEffects = pendingUiEffects + FeedbackRequestFinish(true)) }
            }
            .doFinally {
                // Runs after success or failure; when no log was zipped the path is still null, so
                // nothing is deleted.
                if (!TextUtils.isEmpty(zippedLogFilePath)) {
                    zippedLogFilePath?.let { FileUtils.deleteRecursively(File(it)) }
                }
            }
            .execute {
                // The final update flip forces a new state once the request ends.
                copy(update = !update)
            }
    }

    fun removePhoto(path: String) = withState { s ->
        if (!TextUtils.isEmpty(path)) {
            setState { copy(selectPhotoPaths = selectPhotoPaths - path) }
        }
    }

    /**
     * The brief is hidden whenever the field loses focus and shown while it has focus.
     */
    fun toggleHideSimilarSearchBrief(hasFocus: Boolean) {
        setState {
            copy(hideSimilarSearchBrief = !hasFocus)
        }
    }

    /**
     * Emits a non-existent File("") when logs are not wanted, which onSubmit reads as "no log
     * file".
     */
    private fun createLogFileSingle(needUploadLogFile: Boolean): Single<File> {
        val single: Single<File> =
            if (needUploadLogFile) LogZipper.zipLogs(context, null) else Single.just(File(""))
        return single
    }

    private class RemovePendingUiEffect(
        private val effect: PendingUiEffect
    ) : (FeedbackViewState) -> FeedbackViewState {
        override fun invoke(state: FeedbackViewState): FeedbackViewState {
            return state.copy(pendingUiEffects = state.pendingUiEffects - effect)
        }
    }

    /**
     * Lets the Dagger-based MvRx factory build this view model from the factories held by the
     * application instance.
     */
    companion object :
        DaggerMvRxViewModelFactory<FeedbackViewModel, FeedbackViewState>(
            FeedbackViewModel::class.java,
            { CommonApplication.instance.viewModelFactories }
        )
}
