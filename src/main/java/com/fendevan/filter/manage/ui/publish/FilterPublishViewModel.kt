/*
 * Publishes a custom filter: it checks the login and the four cover image files, encrypts the
 * filter JSON, asks the repository for upload links, uploads each file, reports the returned
 * ETags, then records the server result locally. Control flows from uploadFilter through
 * buildFileParam, getFileUploadLink, buildFileUploadFlow, buildFileCallback and
 * uploadFilterSuccess, and ends in updateFilterServerId on success. filterImageInfo in the state
 * starts from the filter's own images and is replaced by onUpdateCover. updateFilterServerId later
 * copies those images back over the filter's original paths. uploadJob links uploadFilter to
 * cancelUpload.
 */
package com.fendevan.filter.manage.ui.publish

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterAuthor
import com.fendevan.data.bean.filter.FilterFileCallback
import com.fendevan.data.bean.filter.FilterFileCallbackEtag
import com.fendevan.data.bean.filter.FilterFileParam
import com.fendevan.data.bean.filter.FilterFileUploadResponse
import com.fendevan.data.bean.filter.FilterUploadRequestParam
import com.fendevan.data.bean.filter.FilterUploadSuccessParam
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.OnlineFilterDao
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.GsonBuilder
import com.fendevan.common.component.account.AccountManager
import app.filter4.CryptoUtil
import app.filter.inject.FilterComponentProvider
import app.core.MediaApplication
import app.permission.Md5Utils
import helper.FilterJsonHelper
import app.glide.filter.FilterCacheKey
import app.glide.filter.FilterImageStore
import app.viewmodel.ViewModelFactoryComponent
import logging.Logger
import tracking.EventTracker
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * View model whose state is read with awaitState or withState and changed only through setState;
 * background work runs in viewModelScope on Dispatchers.IO.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FilterPublishViewModel(
    state: FilterPublishViewState,
    private val frvAccountManager: AccountManager,
    private val filterDao: FilterDao,
    private val onlineFilterDao: OnlineFilterDao,
    private val filterRepository: FilterRepository,
    private val eventTracker: EventTracker
) :
    UiEffectViewModel<FilterPublishViewState>(state) {
    /**
     * Seeds filterImageInfo with the filter's current four image paths, so uploadFilter has images
     * even when onUpdateCover is never called.
     */
    init {
        val info = Filter.FilterImageInfo(
            imageUrl = state.filter.imageUrl,
            imageThumbnailUrl = state.filter.imageThumbnailUrl,
            imageAfterFilterUrl = state.filter.imageAfterFilterUrl,
            afterFilterThumbnailUrl = state.filter.afterFilterThumbnailUrl
        )
        setState {
            copy(
                filterImageInfo = info
            )
        }
    }

    /**
     * Returns null for a missing file, so that entry of the upload request stays empty.
     * multipartSize is the file length raised to at least 5242880 bytes: a 1,000,000-byte file
     * gives fileSize 1000000 and multipartSize 5242880, while an 8,000,000-byte file gives 8000000
     * for both.
     */
    private fun buildFileParam(file: File): FilterFileParam? {
        if (!file.exists()) return null
        return FilterFileParam(
            fileSize = file.length(),
            multipartSize = file.length().coerceAtLeast(5242880L)
        )
    }

    /**
     * Turns one upload response into the single-part callback entry. It yields null when the
     * response is null, unsuccessful or lacks an ETag header. Without multipartInfo, uploadId
     * becomes an empty string and partIndex becomes 1. Each callback carries exactly one etag.
     */
    private fun buildFileCallback(
        response: Response<ResponseBody>?,
        filterFileUploadResponse: FilterFileUploadResponse
    ): FilterFileCallback? {
        val resp = response ?: return null
        val eTag: String? = resp.headers()["ETag"]
        return if (resp.isSuccessful && !eTag.isNullOrEmpty()) {
            FilterFileCallback(
                fileKey = filterFileUploadResponse.fileKey,
                uploadId = filterFileUploadResponse.multipartInfo?.uploadId ?: "",
                etags = listOf(
                    FilterFileCallbackEtag(
                        etag = eTag,
                        partIndex = filterFileUploadResponse.multipartInfo?.partNum ?: 1
                    )
                )
            )
        } else {
            null
        }
    }

    /**
     * Yields null when the file is missing, the response has no multipartInfo, or the endpoint map
     * is empty. uploadFilter treats null as an error for the four images but as "skip" for the
     * filter file.
     */
    private fun buildFileUploadFlow(
        file: File,
        filterFileUploadResponse: FilterFileUploadResponse
    ): Flow<Response<ResponseBody>>? {
        if (!file.exists()) return null
        return filterFileUploadResponse.multipartInfo?.let {
            // Only the first endpoint value is used; the return here leaves buildFileUploadFlow
            // itself, because let is inlined.
            val uploadEndpoint = it.multipartUploadEndpoints.values.firstOrNull() ?: return null
            val fileBody = file.asRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
            filterRepository.uploadFilterFile(
                uploadEndpoint,
                fileBody
            )
        }
    }

    /**
     * Moves the file at destImageUrl onto the path srcImageUrl: the old file at src is deleted,
     * dest is copied there, then dest is deleted. Equal paths return early, since the final delete
     * would otherwise remove the only copy.
     */
    private fun replaceImageUrls(srcImageUrl: String, destImageUrl: String) {
        if (srcImageUrl == destImageUrl) return
        if (srcImageUrl.length > 0) {
            StoragePathUtils.deleteDirectory(srcImageUrl)
        }
        StoragePathUtils.copyFile(destImageUrl, srcImageUrl)
        StoragePathUtils.deleteDirectory(destImageUrl)
    }

    /**
     * Runs after a successful upload. It does nothing when the server returned no filter or the
     * user is no longer logged in. Otherwise it tags the local filter with the server id, rewrites
     * its saved JSON, moves any new cover images onto the filter's paths, and stores the online
     * filter. Only then does it mark updateFilterRequest as Success.
     */
    private fun updateFilterServerId(uploadOnlineFilter: OnlineFilter?, createTimeUs: Long) {

        viewModelScope.launch(Dispatchers.IO) {


            val state = awaitState()
            if (uploadOnlineFilter == null || !frvAccountManager.isLoggedIn()) return@launch

            eventTracker.logEventWithParams("Filter", "Publish", FilterJsonHelper.toJson(uploadOnlineFilter))

            val userId = frvAccountManager.userId
            val userName = frvAccountManager.username
            val nickname = frvAccountManager.nickname
            val avatarId = frvAccountManager.avatar
            // A missing profile gives an empty domain rather than null.
            val domain = frvAccountManager.profile?.user_channel().orEmpty()
            val filterAuthor = FilterAuthor(
                avatarId,
                null,
                nickname,
                userName,
                userId,
                domain
            )
            // When createUserId is -1, the logged-in account's id is stored; any other value is
            // kept unchanged.
            val fixUserId =
                if (state.filter.createUserId == -1) filterAuthor.userId else state.filter.createUserId
            filterDao.updateFilterServerId(
                filterUUID = state.filter.filterUUID,
                serverId = uploadOnlineFilter.uniqueId,
                createUserId = fixUserId,
                uploadTimeUs = createTimeUs
            )

            // Round-trips the saved filter JSON through the application Gson and writes it back
            // after deleting the old file, so the file ends up in that Gson's serialized form.
            val jsonObject = StoragePathUtils.readFileContent(state.filter.customFilterSavePath)
            val gson = MediaApplication.getApplication().gson
            val originalFilter = gson.fromJson(jsonObject, CustomFilterBean::class.java)
            val updateFilter = originalFilter.copy()
            StoragePathUtils.deleteDirectory(state.filter.customFilterSavePath)
            StoragePathUtils.writeStringToFile(
                state.filter.customFilterSavePath,
                gson.toJson(updateFilter)
            )

            // The stored online filter gets the current account as author and the same timestamp
            // that was sent as createTimeMs.
            val onlineFilterNew = uploadOnlineFilter.copy(author = filterAuthor, createTimeUs = createTimeUs)

            // If onUpdateCover produced new images, they now live at different paths. Each
            // replaceImageUrls call copies one of them over the filter's original path, so the
            // local filter keeps its paths but shows the new content.
            val filterImageInfo = state.filterImageInfo
            if (filterImageInfo != null) {
                replaceImageUrls(
                    srcImageUrl = state.filter.imageUrl,
                    destImageUrl = filterImageInfo.imageUrl
                )
                replaceImageUrls(
                    srcImageUrl = state.filter.imageThumbnailUrl,
                    destImageUrl = filterImageInfo.imageThumbnailUrl
                )
                replaceImageUrls(
                    srcImageUrl = state.filter.imageAfterFilterUrl,
                    destImageUrl = filterImageInfo.imageAfterFilterUrl
                )
                replaceImageUrls(
                    srcImageUrl = state.filter.afterFilterThumbnailUrl,
                    destImageUrl = filterImageInfo.afterFilterThumbnailUrl
                )
            }

            // Inserted after the image files are in place, so a reader of the online filter table
            // finds the images already moved.
            onlineFilterDao.insert(onlineFilterNew)
            setState { copy(updateFilterRequest = Success(true)) }
        }
    }

    /**
     * Acts only while an upload is Loading and a job exists. After cancelling, it writes an
     * explicit Fail so the UI leaves the loading state.
     */
    fun cancelUpload() {
        viewModelScope.launch {
            val state = awaitState()
            if (state.uploadRequest is Loading<*>) {
                uploadJob?.run {
                    cancel()
                    setState {
                        copy(uploadRequest = Fail(Throwable("Upload Task is Canceled")))
                    }
                }
            }
        }
    }

    /**
     * isProtectMode is read later by uploadFilter: it goes into the encrypted filter JSON as
     * useProtectMode and into the success call as isProtected.
     */
    fun setChecked(check: Boolean) {
        withState { setState { copy(isProtectMode = check) } }
    }

    /**
     * Builds a new cover on Dispatchers.IO. The image is decoded and scaled so its longer side is
     * 800 px, encoded as PNG, and named by the MD5 of those bytes. FilterImageStore then creates
     * the image set that replaces filterImageInfo. A file that cannot be decoded sets
     * updateCoverRequest to Fail.
     */
    fun onUpdateCover(imagePath: String) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                setState { copy(updateCoverRequest = Loading()) }
                val originBitmap = BitmapFactory.decodeFile(imagePath)
                if (originBitmap == null) {
                    setState { copy(updateCoverRequest = Fail(Throwable("Cover image cannot be decoded"))) }
                    return@launch
                }
                // Scale so that the longer side becomes 800 px
                val maxValue =
                    if (originBitmap.width > originBitmap.height) originBitmap.width else originBitmap.height
                // For 1600×1200, maxValue is 1600 and scale is 2.0, giving 800×600. For 400×300,
                // scale is 0.5, so the image is enlarged to 800×600.
                val scale: Float = maxValue / 800f
                val bitmap2: Bitmap = Bitmap.createScaledBitmap(
                    originBitmap,
                    (originBitmap.width / scale).toInt(),
                    (originBitmap.height / scale).toInt(),
                    true
                )
                // createScaledBitmap can return the same instance when the size is unchanged (for
                // example an 800×600 input); recycling it then would destroy bitmap2.
                if (bitmap2 !== originBitmap) originBitmap.recycle()
                val baos = ByteArrayOutputStream()
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, baos)
                // The name comes from the content, so the same image always gets the same file
                // name.
                val filterImageFileName = Md5Utils.md5Bytes(baos.toByteArray())
                val filterCacheKey = FilterCacheKey(state.filter, bitmap2, filterImageFileName)
                val newCoverInfo =
                    FilterImageStore.createFilterImageInfo(filterCacheKey, true)
                setState {
                    copy(
                        filterImageInfo = newCoverInfo,
                        updateCoverRequest = Success(true)
                    )
                }
            }
        }
    }

    /**
     * Called by the UI once it has handled an effect, so the effect is not delivered again.
     */
    fun applyEffect(effect: PublishUiEffect) {
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }

    /**
     * The job from the latest uploadFilter call; a new call overwrites it, and cancelUpload
     * cancels only the one held here.
     */
    private var uploadJob: Job? = null

    /**
     * Not logged in adds ExitPublishEffect and stops. Any of the four image files missing adds
     * ConfirmPublishEffect and stops. Otherwise it builds and runs the upload chain, whose result
     * lands in uploadRequest and uploadOnlineFilter.
     */
    fun uploadFilter(title: String) {
        if (!frvAccountManager.isLoggedIn()) {
            setState { copy(pendingUiEffect = pendingUiEffect + ExitPublishEffect) }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val state = awaitState()
                val imageInfo = state.filterImageInfo
                val shouldCancelPublish = imageInfo == null ||
                        !StoragePathUtils.fileExists(imageInfo.imageUrl)||
                        !StoragePathUtils.fileExists(imageInfo.imageThumbnailUrl)||
                        !StoragePathUtils.fileExists(imageInfo.imageAfterFilterUrl)||
                        !StoragePathUtils.fileExists(imageInfo.afterFilterThumbnailUrl)

                if (shouldCancelPublish) {
                    setState { copy(pendingUiEffect = pendingUiEffect + ConfirmPublishEffect) }
                    return@launch
                }
                // Holds System.currentTimeMillis(). This one value seeds the encryption key, is
                // sent as createTimeMs, and later becomes uploadTimeUs and createTimeUs in
                // updateFilterServerId.
                val createTimeUs = System.currentTimeMillis()
                val jsonObject = StoragePathUtils.readFileContent(state.filter.customFilterSavePath)
                val gson = MediaApplication.getApplication().gson
                // The JSON is parsed twice. The default Gson reads the filter file path, and the
                // Expose-only Gson builds the uploaded text, so only @Expose fields are encrypted
                // and sent.
                val immobilizationFilterPath =
                    gson.fromJson(jsonObject, CustomFilterBean::class.java).immobilizationFilter
                val filePath = immobilizationFilterPath?.filePath ?: ""
                val gsonNoExpose = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                val customFilterBean =
                    gsonNoExpose.fromJson(jsonObject, CustomFilterBean::class.java)
                // A missing immobilizationFilter or price counts as 0.0, so isPro is false.
                val isImmobilizationVipFlag = (customFilterBean.immobilizationFilter?.price ?: 0.0) > 0.0
                val newFilterIs = customFilterBean.copy(useProtectMode = state.isProtectMode)
                val filterText = gsonNoExpose.toJson(newFilterIs)
                val encryptionKey = CryptoUtil.generateKey(createTimeUs)
                val filterFileContent = CryptoUtil.encrypt(filterText, encryptionKey)
                // imageInfo is non-null here because a null value returned earlier. A missing
                // filter file leaves filter null in the request.
                val filterUploadRequestParam = FilterUploadRequestParam(
                    image = buildFileParam(File(imageInfo!!.imageUrl)),
                    imageThumbnail = buildFileParam(File(imageInfo.imageThumbnailUrl)),
                    imageAfterFilter = buildFileParam(File(imageInfo.imageAfterFilterUrl)),
                    imageAfterFilterThumbnail = buildFileParam(File(imageInfo.afterFilterThumbnailUrl)),
                    filter = buildFileParam(File(filePath))
                )

                // For each upload-link response, it builds one upload flow per file. A missing
                // link for any image throws, and the catch below reports the failure.
                // combineTransform waits until every flow has emitted, then emits the success
                // parameters. The second flatMapLatest sends them to uploadFilterSuccess.
                val flow = filterRepository.getFileUploadLink(filterUploadRequestParam).flatMapLatest { response ->
                    val fileMainFlow = buildFileUploadFlow(File(imageInfo.imageUrl), response.image)
                        ?: throw RuntimeException("file uploadUrl Empty")
                    val fileThumbFlow =
                        buildFileUploadFlow(File(imageInfo.imageThumbnailUrl), response.imageThumbnail)
                            ?: throw RuntimeException("file uploadUrl Empty")
                    val fileImageEffectFlow = buildFileUploadFlow(
                        File(imageInfo.imageAfterFilterUrl),
                        response.imageAfterFilter
                    )
                        ?: throw RuntimeException("file uploadUrl Empty")
                    val fileImageEffectThumbFlow = buildFileUploadFlow(
                        File(imageInfo.afterFilterThumbnailUrl),
                        response.imageAfterFilterThumbnail
                    )
                        ?: throw RuntimeException("file uploadUrl Empty")
                    // The filter file is optional. Without its flow, the four-flow combine is used
                    // and filter is reported as null.
                    val fileEffectFlow = buildFileUploadFlow(File(filePath), response.filter)
                    if (fileEffectFlow == null) {
                        combineTransform(
                            fileMainFlow,
                            fileThumbFlow,
                            fileImageEffectFlow,
                            fileImageEffectThumbFlow
                        ) { mainResult, thumbResult, imageEffectResult, imageEffectThumbResult ->
                            emit(
                                FilterUploadSuccessParam(
                                    title = title,
                                    isProtected = state.isProtectMode,
                                    isPro = isImmobilizationVipFlag,
                                    image = buildFileCallback(mainResult, response.image),
                                    imageThumbnail = buildFileCallback(
                                        thumbResult,
                                        response.imageThumbnail
                                    ),
                                    imageAfterFilter = buildFileCallback(
                                        imageEffectResult,
                                        response.imageAfterFilter
                                    ),
                                    imageAfterFilterThumbnail = buildFileCallback(
                                        imageEffectThumbResult,
                                        response.imageAfterFilterThumbnail
                                    ),
                                    filter = null,
                                    createTimeMs = createTimeUs,
                                    filterParam = filterFileContent
                                )
                            )
                        }
                    } else {
                        combineTransform(
                            fileMainFlow,
                            fileThumbFlow,
                            fileImageEffectFlow,
                            fileImageEffectThumbFlow,
                            fileEffectFlow
                        ) { mainResult, thumbResult, imageEffectResult, imageEffectThumbResult, effectResult ->
                            emit(
                                FilterUploadSuccessParam(
                                    title = title,
                                    isProtected = state.isProtectMode,
                                    isPro = isImmobilizationVipFlag,
                                    image = buildFileCallback(mainResult, response.image),
                                    imageThumbnail = buildFileCallback(
                                        thumbResult,
                                        response.imageThumbnail
                                    ),
                                    imageAfterFilter = buildFileCallback(
                                        imageEffectResult,
                                        response.imageAfterFilter
                                    ),
                                    imageAfterFilterThumbnail = buildFileCallback(
                                        imageEffectThumbResult,
                                        response.imageAfterFilterThumbnail
                                    ),
                                    filter = buildFileCallback(effectResult, response.filter),
                                    createTimeMs = createTimeUs,
                                    filterParam = filterFileContent
                                )
                            )
                        }
                    }
                }.flatMapLatest {
                    filterRepository.uploadFilterSuccess(it)
                }

                // Exceptions raised inside the flow are logged here and become Fail. The outer try
                // catches those thrown before the flow is built, such as a JSON parse error.
                val uploadFlow = flow
                    .flowOn(Dispatchers.IO)
                    .catch { ex ->
                        Logger.instance.error(ex, ex.message.orEmpty())
                        setState { copy(uploadRequest = Fail(ex)) }
                    }

                // execute maps each Async result into uploadRequest. On Success, the returned
                // online filter is stored and updateFilterServerId runs with the same timestamp.
                uploadJob = uploadFlow.execute { asyncResult ->
                    if (asyncResult is Success) {
                        updateFilterServerId(asyncResult(), createTimeUs)
                    }
                    copy(uploadRequest = asyncResult, uploadOnlineFilter = asyncResult())
                }
            } catch (e: Exception) {
                // Failures before the flow exists, such as reading or parsing the saved filter,
                // end here as Fail.
                Logger.instance.error(e, e.message.orEmpty())
                setState { copy(uploadRequest = Fail(e)) }
            }
        }
    }

    /**
     * Gets the view model factories from the component returned by FilterComponentProvider, which
     * must be a ViewModelFactoryComponent for the cast to succeed.
     */
    companion object Factory : DaggerMvRxViewModelFactory<FilterPublishViewModel, FilterPublishViewState>(
        FilterPublishViewModel::class.java,
        { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() }
    )
}
