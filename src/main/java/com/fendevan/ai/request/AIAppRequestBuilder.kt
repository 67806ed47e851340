/*
 * Builds OkHttp requests for a vendor's AI app endpoints from an AIAppModelRequest and a
 * RequestAuthorization, and runs them with a per-call timeout. JSON and multipart bodies go
 * through buildRequestSync, which returns a cold Flow that runs the call only when collected and
 * emits the body text once. Status polling goes through executeRequest, which blocks until the
 * response arrives, and then through ResponseJsonParser and Gson. Every call that fails with HTTP
 * status 400 or higher is turned into a localized error, with its code worked out by the vendor's
 * error script, which is chosen by vendorId.
 */
package com.fendevan.ai.request

import app.core.MediaApplication
import com.fendevan.ai.component.model.AIGenerateResponse
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.model.APIKeyPosition
import com.fendevan.ai.request.model.AuthorizationType
import com.fendevan.ai.request.model.HTTPMethod
import com.fendevan.data.bean.ai.AIAppModelRequest
import com.fendevan.data.bean.ai.ExtraData
import com.fendevan.data.bean.ai.RequestAuthorization
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import app.ai.error.AiErrorLocalizer
import app.js.ErrorResponseParser
import app.js.ResponseJsonParser
import kotlinx.coroutines.flow.Flow
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

class AIAppRequestBuilder(aiVendorId: String) : AIRequestFactory() {

    /**
     * Chooses which error script AIVendorPaths returns, so every failed response from this builder
     * is decoded with the rules of one vendor.
     */
    private val vendorId: String = aiVendorId

    /**
     * Execute a synchronous request and return a Flow with the response
     */
    private fun buildRequestSync(
        okHttpClient: OkHttpClient,
        url: String,
        token: String,
        requestConfig: AIAppModelRequest?,
        authorization: RequestAuthorization?,
        requestBody: RequestBody?,
        extraHeaderMap: List<ExtraData>?,
        timeout: Long
    ): Flow<String> {
        // The block runs again for each collector, so collecting twice sends two HTTP calls;
        // execute() blocks the collector's thread until the response is read.
        return kotlinx.coroutines.flow.flow {
            val request = buildHttpRequest(
                url, token, requestConfig, authorization, requestBody, extraHeaderMap
            )
            // newBuilder keeps the base client's connection pool and interceptors and changes only
            // the timeouts; a timeout of 30 gives 30 seconds each to connect, read and write.
            val timedClient = okHttpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build()
            val response = timedClient.newCall(request).execute()
            val bodyString = readResponseText(response)

            // Redirect and informational codes below 400 are emitted as normal bodies; 400 and
            // above are thrown from inside the flow, so collectors receive the exception.
            if (response.code >= 400) {
                // The vendor script maps the HTTP code and body to an app error code, and the
                // empty message is filled in by the localizer.
                throw AiErrorLocalizer.localizeError(
                    RetrofitResponseException(
                        ErrorResponseParser.parseErrorCode(
                            AIVendorPaths.getErrorScriptPath(vendorId),
                            response.code,
                            bodyString
                        ),
                        ""
                    )
                )
            } else {
                emit(bodyString)
            }
        }
    }


    @Suppress("SameParameterValue")
    private fun buildHttpRequest(
        url: String,
        token: String,
        requestConfig: AIAppModelRequest?,
        authorization: RequestAuthorization?,
        requestBody: RequestBody?,
        extraHeaderMap: List<ExtraData>?
    ): Request {
        val method = requestConfig?.method
        val contentType = requestConfig?.contentType
        val apiKeyPosition = authorization?.apiKeyPosition
        val authorizationType = authorization?.type
        val apiKeyPairKey = authorization?.apiKeyPairKey
        val apiKeyPrefix = authorization?.apiKeyPrefix
        // OkHttp's Request.Builder defaults to GET, so a null or unmatched method string, or POST
        // with a null body, produces a GET request.
        val requestBuilder = Request.Builder()
            .url(url)

        when (method) {
            HTTPMethod.GET.method -> {
                requestBuilder.get()
            }

            HTTPMethod.POST.method -> {
                if (requestBody != null) {
                    requestBuilder.post(requestBody)
                }
            }
        }

        // 添加额外的请求头
        extraHeaderMap?.forEach { header ->
            requestBuilder.header(header.key, header.value)
        }
        // 添加授权信息

        if (authorizationType != null) {
            // header() replaces any header of the same name, so the key header set here wins over
            // an extra header with that name, and a later extra header wins over an earlier one
            // with the same key.
            if (apiKeyPosition == APIKeyPosition.Header.position) {
                if (authorizationType == AuthorizationType.Key.type && apiKeyPairKey != null) {
                    // For example, key "Authorization", prefix "Bearer " and token "abc" give the
                    // header "Authorization: Bearer abc"; nothing is sent when apiKeyPairKey is
                    // null.
                    requestBuilder.header(apiKeyPairKey, apiKeyPrefix + token)
                }
            } else if (apiKeyPosition == APIKeyPosition.Query.position) {
                // Query position: nothing is added to the request here
            }
        }

        return requestBuilder.build()
    }


    fun requestJsonFlow(
        okHttpClient: OkHttpClient,
        requestConfig: AIAppModelRequest,
        authorization: RequestAuthorization?,
        token: String,
        requestBodyJson: String,
    ): Flow<String> {
        // A missing URL becomes "", which OkHttp's url() rejects, so the failure appears only when
        // the returned flow is collected.
        val url = requestConfig.url ?: ""
        val contentType = requestConfig.contentType
        val extraHeaderMap = requestConfig.extraHeaderMap
        val timeout = requestConfig.timeouts

        // The comparison is an exact string match, so a value such as "multipart/form-data;
        // charset=utf-8" takes the JSON branch.
        val requestBody = if (contentType == "multipart/form-data") {
            createMultipartBody(requestBodyJson)
        } else {
            createJsonBody(requestBodyJson)
        }

        return buildRequestSync(
            okHttpClient,
            url,
            token,
            requestConfig,
            authorization,
            requestBody,
            extraHeaderMap,
            timeout
        )
    }

    /**
     * Given prepared data, it emits results as a flow.
     *
     * @param okHttpClient The OkHttp client.
     * @param requestConfig The request configuration.
     * @param authorization The authorization information.
     * @param requestBodyParamsMap The request body parameters.
     * @param requestBodyFileList The request body files list.
     */
    fun requestMultipartFlow(
        okHttpClient: OkHttpClient,
        requestConfig: AIAppModelRequest,
        authorization: RequestAuthorization?,
        token: String,
        requestBodyParamsMap: HashMap<String, Any>,
        requestBodyFileList: List<Triple<String, String, RequestBody>>,
    ): Flow<String> {
        val url = requestConfig.url ?: ""
        val extraHeaderMap = requestConfig.extraHeaderMap
        val timeout = requestConfig.timeouts

        val requestFromData = MultipartBody.Builder()
        // Without setType the builder would send multipart/mixed; form-data lets each part carry a
        // field name.
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        if (mediaType != null) {
            requestFromData.setType(mediaType)
        }

        // Values are sent as their toString() text, and HashMap iteration order decides the part
        // order, which is not fixed.
        for (param in requestBodyParamsMap.entries) {
            requestFromData.addFormDataPart(param.key, param.value.toString())
        }

        for (file in requestBodyFileList) {
            // Each Triple is read as form field name, file name, then body.
            requestFromData.addFormDataPart(file.first, file.second, file.third)
        }

        // build() runs at call time, not when the flow is collected, and OkHttp throws if both the
        // params map and the file list are empty.
        val requestBody = requestFromData.build()

        return buildRequestSync(
            okHttpClient,
            url,
            token,
            requestConfig,
            authorization,
            requestBody,
            extraHeaderMap,
            timeout
        )
    }

    /**
     * Returns null while the job still reports "progressing", so the caller is expected to call
     * again later. It returns the result data on "success", and throws for any other status or
     * when the response has no data.
     */
    suspend fun pollGenerateResult(
        okHttpClient: OkHttpClient,
        responseJsonJsFilePath: String,
        functionNameSuffix: String,
        pollRequestUrl: String,
        checkStatusRequestConfig: AIAppModelRequest?,
        getResultRequestUrl: String?,
        fetchResultRequestConfig: AIAppModelRequest?,
        token: String,
        authorization: RequestAuthorization?
    ): AIGenerateResult? {
        try {
            val requestExtraHeaderMap = checkStatusRequestConfig?.extraHeaderMap
            // Both the status check and the optional result fetch use this timeout and these
            // headers, falling back to 120 seconds when no status config is given.
            val timeout = checkStatusRequestConfig?.timeouts ?: 120L
            val pollResponse = executeRequest(
                okHttpClient,
                pollRequestUrl,
                token,
                checkStatusRequestConfig,
                authorization,
                requestExtraHeaderMap,
                timeout
            )
            // The vendor script turns the raw status response into the JSON shape that
            // AIGenerateResponse expects, and functionNameSuffix selects which parser function it
            // uses.
            val jsonString = ResponseJsonParser.parseStatusResponse(
                responseJsonJsFilePath,
                functionNameSuffix,
                pollResponse
            )
            val result = MediaApplication.getApplication().lazyNumberGson.fromJson(
                jsonString,
                AIGenerateResponse::class.java
            )
            val pollResult = result.data
            if (pollResult != null) {
                // Check if the status is success
                if (pollResult.status == "success") {
                    Logger.log("pollResponse success: $pollResult")

                    // If we have a getResultRequestUrl, make an additional API call to get the complete result
                    if (!getResultRequestUrl.isNullOrEmpty()) {
                        // The fetch sends no body, like every executeRequest call, so a POST
                        // method in fetchResultRequestConfig still goes out as GET.
                        val fetchPollResponse = executeRequest(
                            okHttpClient,
                            getResultRequestUrl,
                            token,
                            fetchResultRequestConfig,
                            authorization,
                            requestExtraHeaderMap,
                            timeout
                        )
                        val fetchResultJsonString =
                            ResponseJsonParser.parseResultResponse(
                                responseJsonJsFilePath,
                                functionNameSuffix,
                                fetchPollResponse
                            )
                        val fetchResult =
                            MediaApplication.getApplication().lazyNumberGson.fromJson(
                                fetchResultJsonString,
                                AIGenerateResponse::class.java
                            )
                        val completeResult = fetchResult.data
                        // May be null when the fetched response has no data, which the caller
                        // cannot tell apart from "progressing".
                        return completeResult
                    } else {
                        return pollResult
                    }
                } else if (pollResult.status == "progressing") {
                    Logger.log("pollResponse progressing")
                    return null
                } else {
                    // Any status other than "success" or "progressing", including null, ends
                    // polling with code -1.
                    throw RetrofitResponseException(-1, "poll fail $pollResult")
                }
            } else {
                throw RetrofitResponseException(result.code, "pollResult is Empty")
            }
        } catch (e: Exception) {
            // Every failure, including the localized HTTP errors, reaches callers wrapped in a
            // plain Exception, so the original type must be read from its cause.
            throw Exception(e)
        }
    }

    /**
     * Execute HTTP request using okHttpClient.
     */
    suspend fun executeRequest(
        okHttpClient: OkHttpClient,
        url: String,
        token: String,
        requestConfig: AIAppModelRequest?,
        authorization: RequestAuthorization?,
        extraHeaderMap: List<ExtraData>?,
        timeout: Long
    ): String {
        val request = buildHttpRequest(
            url,
            token,
            requestConfig,
            authorization,
            null,
            extraHeaderMap
        )

        val timedClient = okHttpClient.newBuilder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
        val response = timedClient.newCall(request).execute()
        val bodyString = readResponseText(response)

        if (response.code >= 400) {
            throw AiErrorLocalizer.localizeError(
                RetrofitResponseException(
                    ErrorResponseParser.parseErrorCode(
                        AIVendorPaths.getErrorScriptPath(vendorId),
                        response.code,
                        bodyString
                    ),
                    ""
                )
            )
        } else {
            return bodyString
        }
    }

    fun getVendorId(): String = vendorId
}
