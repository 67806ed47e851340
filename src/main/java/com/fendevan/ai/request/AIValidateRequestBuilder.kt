/*
 * Checks a vendor API key by sending one request, built from the vendor's request config and
 * authorization, and reports the outcome as a cold Flow. HTTP 200 emits the response body. Any
 * other status is passed to the vendor's validation script if that file exists locally, and a
 * script result of 1 still counts as valid and emits "success". Other results, or a missing
 * script, are thrown as RetrofitResponseException carrying the key-setup-failed message, and only
 * the script-derived ones pass through the vendor error localizer.
 */
package com.fendevan.ai.request

import app.core.MediaApplication
import com.fendevan.ai.R
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.model.APIKeyPosition
import com.fendevan.ai.request.model.AuthorizationType
import com.fendevan.ai.request.model.HTTPMethod
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.ai.AIAppModelRequest
import com.fendevan.data.bean.ai.RequestAuthorization
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import app.ai.error.AiErrorLocalizer
import app.js.ResponseJsonParser
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builder class for constructing and executing validation HTTP requests for AI vendors
 * as a Flow.
 */
class AIValidateRequestBuilder : AIRequestFactory() {


    /**
     * Execute a synchronous request and return a Flow with the response
     */
    private fun buildRequestSync(
        aiVendorId: String,
        url: String,
        token: String,
        requestConfig: AIAppModelRequest,
        authorization: RequestAuthorization,
        requestBody: RequestBody,
        timeout: Long
    ): Flow<String> {
        // Building the client and request inside the flow means nothing is sent until collection,
        // and each collection sends the request again.
        return kotlinx.coroutines.flow.flow {
            val method = requestConfig.method
            val contentType = requestConfig.contentType
            val apiKeyPosition = authorization.apiKeyPosition
            val authorizationType = authorization.type
            val apiKeyPairKey = authorization.apiKeyPairKey
            val apiKeyPrefix = authorization.apiKeyPrefix

            val client = createClient(timeout)
            val requestBuilder = Request.Builder()
                .url(url)
            // A method string other than the GET or POST values leaves OkHttp's default, GET, and
            // the JSON body is then not sent.
            when (method) {
                HTTPMethod.GET.method -> {
                    requestBuilder.get()
                }

                HTTPMethod.POST.method -> {
                    requestBuilder.post(requestBody)
                }
            }

            // Add authorization information
            if (apiKeyPosition == APIKeyPosition.Header.position) {
                if (authorizationType == AuthorizationType.Key.type) {
                    requestBuilder.header(apiKeyPairKey, apiKeyPrefix + token)
                }
            } else if (apiKeyPosition == APIKeyPosition.Query.position) {
                // Query position: nothing is added to the request here
            }

            val request = requestBuilder.build()
            val response = client.newCall(request).execute()

            // Only exactly 200 emits the body directly; other 2xx codes such as 201 go through the
            // validation script like errors do.
            if (response.code == 200) {
                val bodyString = readResponseText(response)
                emit(bodyString)
            } else {
                val validationJsonPath = AIVendorPaths.getValidateResponsePath(aiVendorId)
                val isValidationJsonExist = StoragePathUtils.fileExists(validationJsonPath)
                if (!isValidationJsonExist) {
                    // The body is closed here because it is never read on this branch before the
                    // exception leaves the flow.
                    response.close()
                    throw RetrofitResponseException(
                        response.code,
                        MediaApplication.getApplication().getString(R.string.ai_vendor_key_setup_Fail)
                    )
                }

                // A result code of 1 means the key is valid
                val errorCode = ResponseJsonParser.parseResponseCode(
                    validationJsonPath,
                    response.code,
                    readResponseText(response)
                )

                // For example, a 401 that the script maps to 1 is treated as a valid key and emits
                // "success", while a mapping to 2 throws a localized vendor error with code 2.
                if (errorCode != 1) {
                    throw AiErrorLocalizer.localizeVendorError(
                        RetrofitResponseException(
                            errorCode,
                            MediaApplication.getApplication().getString(R.string.ai_vendor_key_setup_Fail)
                        )
                    )
                } else {
                    emit("success")
                }
            }
        }
    }

    fun validateRequest(
        aiVendorId: String,
        url: String,
        token: String,
        requestConfig: AIAppModelRequest,
        authorization: RequestAuthorization,
        requestBodyJson: String,
        timeout: Long
    ): Flow<String> {
        // The body is always labelled application/json regardless of requestConfig.contentType,
        // and the flow is returned unstarted.
        val requestBody = requestBodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        return buildRequestSync(
            aiVendorId,
            url,
            token,
            requestConfig,
            authorization,
            requestBody,
            timeout
        )
    }
}
