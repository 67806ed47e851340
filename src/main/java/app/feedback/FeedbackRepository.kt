/*
 * Forwards each feedback request body to one FeedbackApi call and returns the resulting RxJava
 * Single for the caller to subscribe to; the upload-link and collect calls are first passed
 * through applySchedulers().
 */
package app.feedback

import com.fendevan.common.component.api.FeedbackApi
import com.fendevan.common.model.feedback.FeedbackFileLinkResponse
import com.fendevan.common.model.feedback.FeedbackFileRequestBody
import com.fendevan.common.model.feedback.FeedbackSimilarKeyBody
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class FeedbackRepository {
    /**
     * Never set in this class; it must be assigned before any method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedbackApi: FeedbackApi

    fun fetchFileUploadLink(body: FeedbackFileRequestBody): Single<ApiResponse<FeedbackFileLinkResponse>> =
        feedbackApi.getFileUploadLink(body).applySchedulers()

    /**
     * This Single and the raw upload below are returned without applySchedulers().
     */
    fun fetchSimilarFeedback(body: FeedbackSimilarKeyBody): Single<ApiResponse<List<String>>> = feedbackApi.getSimilarFeedback(body)

    fun collectFileUpload(body: RequestBody): Single<ApiResponse<Any>> =
        feedbackApi.postFileUploadCollect(body).applySchedulers()

    fun uploadFeedbackFile2(url: String, body: RequestBody): Single<Response<ResponseBody>> =
        feedbackApi.uploadFeedbackFile(url, body)
}
