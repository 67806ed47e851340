/*
 * Retrofit interface for feedback files and related data: asking for an upload link, posting file
 * info, uploading bytes, posting a callback, posting collect data and fetching similar feedback.
 * Every call except uploadFeedbackFile carries the Domain-Name header with the value feedback.
 * uploadFeedbackFile takes a full target URL through @Url instead.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.feedback.FeedbackCallback
import com.fendevan.common.model.feedback.FeedbackFile
import com.fendevan.common.model.feedback.FeedbackFileLinkResponse
import com.fendevan.common.model.feedback.FeedbackFileRequestBody
import com.fendevan.common.model.feedback.FeedbackFileResponse
import com.fendevan.common.model.feedback.FeedbackSimilarKeyBody
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface FeedbackApi {

    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/feedback/file")
    fun getFileUploadLink(@Body body: FeedbackFileRequestBody): Single<ApiResponse<FeedbackFileLinkResponse>>

    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/file")
    fun postFeedbackFileInfo(@Body body: FeedbackFile): Single<ApiResponse<FeedbackFileResponse>>

    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/file/callback")
    fun postFeedbackFileCallback(@Body body: FeedbackCallback): Single<ApiResponse<Any>>

    /**
     * This method and postFeedbackFileCollect post a raw RequestBody to the same collect path;
     * only the method name differs.
     */
    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/collect")
    fun postFileUploadCollect(@Body body: RequestBody): Single<ApiResponse<Any>>

    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/collect")
    fun postFeedbackFileCollect(@Body body: RequestBody): Single<ApiResponse<Any>>

    /**
     * Returns the raw Retrofit Response, not ApiResponse, so the caller reads the HTTP status
     * itself.
     */
    @PUT
    fun uploadFeedbackFile(@Url url: String, @Body body: RequestBody): Single<Response<ResponseBody>>

    /**
     * The server's answer is a plain list of strings wrapped in ApiResponse.
     */
    @Headers("Domain-Name:feedback")
    @POST("api/v1/public/feedback/similar")
    fun getSimilarFeedback(@Body body: FeedbackSimilarKeyBody): Single<ApiResponse<List<String>>>

}
