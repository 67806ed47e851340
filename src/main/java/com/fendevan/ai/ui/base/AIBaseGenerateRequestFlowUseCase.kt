/*
 * Runs an AI generation request against a vendor-configured endpoint and exposes the results as a
 * Kotlin Flow. generate checks the vendor key and that a submit request exists, then picks either
 * a one-shot flow or a submit-then-poll flow from the workflow string. Both paths build the
 * request JSON from the config map and pass it through a body-building script. They send it as
 * multipart when files are attached and as JSON otherwise, then parse the reply through a response
 * script before decoding it with Gson. The poll path saves the task id and URLs into AIHistory so
 * resumePollFromHistory can restart polling later, and each result that carries credit triggers
 * redeemCredit.
 */
package com.fendevan.ai.ui.base

import app.core.MediaApplication
import com.fendevan.ai.R
import com.fendevan.ai.component.api.AIRepository
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.component.model.AIGenerateResponse
import com.fendevan.ai.component.model.AIGenerateResult
import com.fendevan.ai.download.AIVendorPaths
import com.fendevan.ai.request.AIAppRequestBuilder
import com.fendevan.ai.request.model.ResultMethod
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.utils.AIParamUtils
import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.data.bean.ai.AIAppModelRequest
import com.fendevan.data.bean.ai.AIAppModelRequestInfo
import com.fendevan.data.bean.ai.RequestAuthorization
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import app.ai.error.AiErrorLocalizer
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import app.js.ErrorResponseParser
import app.js.ResponseJsonParser
import app.js.SubmitRequestJsonBuilder

/**
 * 执行 AI 生成请求流程
 */
class AIBaseGenerateRequestFlowUseCase(
    private val aiRepository: AIRepository,
    private val apiHelper: ApiHostConfig,
    private val okHttpClient: OkHttpClient,
    private val aiHistoryDao: AIHistoryDao,
) {

    private fun log(msg: String) {
        Logger.log(msg)
    }

    /**
     * 校验 Key 与提交配置，并根据 workflow 选择同步或轮询流程。
     */
    fun generate(
        aiHistory: AIHistory?,
        aiVendorAppConfig: AIAppConfigArgument,
        requestConfig: AIAppModelRequestInfo,
        isUseVNFlowServer: Boolean,
        generateConfigValueMap: HashMap<String, Any?>,
        extraParams: HashMap<String, String>,
        requestBodyFileList: List<Triple<String, String, RequestBody>>,
    ): Flow<AIGenerateResult?> {
        // The key check is skipped only for the "VNFlow" vendor; any other vendor needs a setup
        // key that passes canUseKey. The exception is thrown when generate is called, before any
        // flow exists, so callers must catch it at the call site rather than in the flow.
        if (
            aiVendorAppConfig.vendor.id != "VNFlow" &&
            !aiVendorAppConfig.vendor.setupKey.canUseKey
        ) {
            throw RetrofitResponseException(
                -10,
                MediaApplication.getApplication().getString(R.string.ai_invalid_key)
            )
        }

        // A missing submit request fails here, which is what keeps the later submit!! in both flow
        // builders from throwing.
        requestConfig.submit ?: throw Exception("submitRequest is null")
        val workflow = requestConfig.workflow

        // A null or empty workflow is handled like the sync method; every other value, including
        // unrecognised ones, goes to the polling flow.
        if (workflow.isNullOrEmpty() || workflow == ResultMethod.Sync.method) {
            log("Use Serial Method")
            return createSampleGenerateJobFlow(
                aiHistory,
                aiVendorAppConfig,
                requestConfig,
                isUseVNFlowServer,
                generateConfigValueMap,
                extraParams,
                requestBodyFileList
            )
        } else {
            log("Use Poll Method")
            return createSampleGeneratePollJobFlow(
                aiHistory,
                aiVendorAppConfig,
                requestConfig,
                isUseVNFlowServer,
                generateConfigValueMap,
                extraParams,
                requestBodyFileList
            )
        }
    }

    /**
     * [同步请求拼接获取 Job，一次性获取回结果]
     */
    private fun createSampleGenerateJobFlow(
        aiHistory: AIHistory?,
        aiVendorAppConfig: AIAppConfigArgument,
        requestConfig: AIAppModelRequestInfo,
        isUseVNFlowServer: Boolean,
        generateConfigValueMap: HashMap<String, Any?>,
        extraParams: HashMap<String, String>,
        requestBodyFileList: List<Triple<String, String, RequestBody>>,
    ): Flow<AIGenerateResult?> {
        val requestBuilder = AIAppRequestBuilder(aiVendorAppConfig.vendor.id)

        // The cast is unchecked, so entries whose value is null are not removed by it and reach
        // buildRequestJson as they are.
        val requestJson = AIParamUtils.run {
            @Suppress("UNCHECKED_CAST")
            (generateConfigValueMap as HashMap<String, Any>).buildRequestJson(
                aiVendorAppConfig.getDynamicSettings(),
                extraParams
            )
        }

        //buildRequestBody
        val buildRequestBodyJson = SubmitRequestJsonBuilder.buildRequestBody(
            aiVendorAppConfig.aiAppBuildRequestBodyJsonJsFilePath,
            aiVendorAppConfig.currentAIAppModel?.functionNameSuffix,
            requestJson
        )

        //Create request map for Multipart request
        val buildRequestHashMap = AIParamUtils.run {
            // The script-built body is parsed back into a map so the multipart branch can send its
            // fields as form parts next to the files. The map is built even when no files are
            // attached and the JSON string is sent instead.
            @Suppress("UNCHECKED_CAST")
            (buildRequestBodyJson.parseJsonToMap() as Map<String, Any>).toHashMap()
        }

        // Cannot be null here because generate already rejected a missing submit request.
        val submitRequest = requestConfig.submit!!
        // Routing through the VNFlow server rewrites the URL as gateway base, then "integration",
        // then the request path. The URL is written back onto the submit request object held by
        // requestConfig, so the rewritten value stays on that shared config.
        if (isUseVNFlowServer) {
            submitRequest.url = "${apiHelper.apiGatewayUrl}integration${submitRequest.path}"
        }
        val authorization = requestConfig.authorization
        // A vendor without a setup key, which only VNFlow can be after the check in generate,
        // sends an empty key.
        val key = aiVendorAppConfig.vendor.setupKey?.key ?: ""

        // Any attached file switches the request to multipart; an empty list sends the
        // script-built JSON body.
        val responseStringFlow = if (requestBodyFileList.isNotEmpty()) {
            requestBuilder.requestMultipartFlow(
                okHttpClient,
                submitRequest,
                authorization,
                key,
                buildRequestHashMap,
                requestBodyFileList,
            )
        } else {
            requestBuilder.requestJsonFlow(
                okHttpClient,
                submitRequest,
                authorization,
                key,
                buildRequestBodyJson,
            )
        }

        // Each response string is first reshaped by the vendor's response script and then
        // validated by parseSubmitResponse. A non-success code throws inside map and ends the flow
        // with that error.
        return responseStringFlow.map { response ->

            val parseSubmitResponseBodyJson =
                ResponseJsonParser.parseSubmitResponse(
                    aiVendorAppConfig.aiAppParseResponseBodyJsonJsFilPath,
                    aiVendorAppConfig.currentAIAppModel?.functionNameSuffix,
                    response
                )

            val jobResult = parseSubmitResponse(
                aiVendorAppConfig.vendor.id,
                parseSubmitResponseBodyJson
            )
            // The response data may be null, which is why this flow's element type is nullable;
            // the onEach below skips credit handling for null.
            return@map jobResult.data
        }.onEach {
            // Credit is redeemed for every emitted response that carries the new balance.
            it?.credit?.let { credit -> aiRepository.redeemCredit(it.redeemSource, credit) }
        }
    }

    /**
     * Decodes the script output with the application's lazyNumberGson and accepts only code 1 as
     * success. For any other code, the vendor's error script maps the raw code and body to an app
     * error code. That error goes through AiErrorLocalizer before it is thrown, so callers receive
     * the localized exception.
     */
    private fun parseSubmitResponse(
        aiVendorId: String,
        parseSubmitResponseBodyJson: String,
    ): AIGenerateResponse {
        val gson = MediaApplication.getApplication().run {
            lazyNumberGson
        }

        val submitJob = gson.fromJson(
            parseSubmitResponseBodyJson,
            AIGenerateResponse::class.java
        )

        if (submitJob.code != 1) {
            val errorScriptPath = AIVendorPaths.getErrorScriptPath(aiVendorId)
            val errorCode = ErrorResponseParser.parseErrorCode(
                errorScriptPath,
                submitJob.code,
                parseSubmitResponseBodyJson
            )
            throw AiErrorLocalizer.localizeError(
                RetrofitResponseException(errorCode, submitJob.errorMsg)
            )
        }
        return submitJob
    }

    /**
     * [提交 Job 后轮询获取结果]
     */
    private fun createSampleGeneratePollJobFlow(
        aiHistory: AIHistory?,
        aiVendorAppConfig: AIAppConfigArgument,
        requestConfig: AIAppModelRequestInfo,
        isUseVNFlowServer: Boolean,
        generateConfigValueMap: HashMap<String, Any?>,
        extraParams: HashMap<String, String>,
        requestBodyFileList: List<Triple<String, String, RequestBody>>,
    ): Flow<AIGenerateResult> {
        val requestBuilder = AIAppRequestBuilder(aiVendorAppConfig.vendor.id)

        // Same URL rewrite as the sync path, written onto the shared submit request before the
        // request is built.
        val submitRequest = requestConfig.submit!!
        if (isUseVNFlowServer) {
            submitRequest.url = "${apiHelper.apiGatewayUrl}integration${submitRequest.path}"
        }
        val authorization = requestConfig.authorization
        val checkStatusRequest = requestConfig.checkStatus
        val fetchResultRequest = requestConfig.fetchResult

        val requestJson = AIParamUtils.run {
            @Suppress("UNCHECKED_CAST")
            (generateConfigValueMap as HashMap<String, Any>).buildRequestJson(
                aiVendorAppConfig.getDynamicSettings(),
                extraParams
            )
        }

        //buildRequestBody
        val buildRequestBodyJson = SubmitRequestJsonBuilder.buildRequestBody(
            aiVendorAppConfig.aiAppBuildRequestBodyJsonJsFilePath,
            aiVendorAppConfig.currentAIAppModel?.functionNameSuffix,
            requestJson
        )

        //Create request map for Multipart request
        val buildRequestHashMap = AIParamUtils.run {
            @Suppress("UNCHECKED_CAST")
            (buildRequestBodyJson.parseJsonToMap() as Map<String, Any>).toHashMap()
        }

        // These counters belong to this call and are captured by both lambdas, so the inner poll
        // flow and the map below share them. stopCondition increments pollCount each time it is
        // evaluated. With maxCount 3, the first check makes the count 1 and polls, and the second
        // makes it 2 and polls. After that second poll, timeOutCondition sees 2+1>=3 and throws
        // TimeOut if nothing has arrived, so at most two polls run. With maxCount 1 or less, the
        // first check stops the loop and nothing is polled.
        var pollCount = 0
        val maxCount = submitRequest.maxCount
        var generateResult: AIGenerateResult? = null
        val stopCondition = { ++pollCount >= maxCount || generateResult != null }
        val timeOutCondition = { pollCount + 1 >= maxCount && generateResult == null }

        val key = aiVendorAppConfig.vendor.setupKey?.key ?: ""

        val responseStringFlow = if (requestBodyFileList.isNotEmpty()) {
            requestBuilder.requestMultipartFlow(
                okHttpClient,
                submitRequest,
                authorization,
                key,
                buildRequestHashMap,
                requestBodyFileList,
            )
        } else {
            requestBuilder.requestJsonFlow(
                okHttpClient,
                submitRequest,
                authorization,
                key,
                buildRequestBodyJson
            )
        }

        // The submit reply is validated exactly as in the sync path; here its data supplies the
        // task id and the status and result URLs.
        return responseStringFlow.map { response ->
            val parseSubmitResponseBodyJson =
                ResponseJsonParser.parseSubmitResponse(
                    aiVendorAppConfig.aiAppParseResponseBodyJsonJsFilPath,
                    aiVendorAppConfig.currentAIAppModel?.functionNameSuffix,
                    response
                )

            val submitResponse = parseSubmitResponse(
                aiVendorAppConfig.vendor.id,
                parseSubmitResponseBodyJson
            )
            return@map submitResponse.data
        }.flatMapConcat { submitRequest ->
            val statusUrl = submitRequest?.statusUrl
            val responseUrl = submitRequest?.responseUrl
            val taskId = submitRequest?.taskUniqueId.orEmpty()
            // Without a status URL there is nothing to poll, so the flow fails with code -1.
            if (statusUrl.isNullOrEmpty()) {
                throw RetrofitResponseException(-1, "PollRequestUrl is Empty")
            }
            log("PollRequestPath:$statusUrl, taskId:$taskId")

            // 保存轮询状态到 AIHistory（用于重启恢复）
            if (aiHistory != null) {
                // The task id and URLs are stored before polling starts so that
                // resumePollFromHistory can restart from serverTaskStatusUrl. A missing response
                // URL is stored as an empty string, which the resume path reads as no separate
                // fetch step.
                aiHistoryDao.updateHistory(
                    aiHistory.copy(
                        serverTaskId = taskId,
                        serverTaskStatusUrl = statusUrl,
                        serverTaskResponseUrl = responseUrl.orEmpty()
                    )
                )
                log("Saved poll state to AIHistory: taskId=$taskId")
            }

            return@flatMapConcat createPollRequestCallbackFlow(
                aiHistory = aiHistory,
                aiVendorAppConfig = aiVendorAppConfig,
                pollRequestUrl = statusUrl,
                checkStatusRequestConfig = checkStatusRequest,
                getResultRequestUrl = responseUrl,
                fetchResultRequestConfig = fetchResultRequest,
                authorization = authorization,
                stopCondition = stopCondition,
                timeOutCondition = timeOutCondition
            ).map {
                // Recording the result is what lets stopCondition end the loop and keeps
                // timeOutCondition from firing. The filterNotNull after this map drops the null
                // in-progress ticks, so downstream sees only real results.
                generateResult = it
                return@map it
            }.filterNotNull()
        }.onEach {
            // Credit is redeemed for each result that reaches this point and carries a credit
            // value.
            it.credit?.let { credit -> aiRepository.redeemCredit(it.redeemSource, credit) }
        }
    }

    /**
     * 轮询任务状态，成功后按需获取结果；每轮都会发送当前结果（进行中为 null）
     */
    private fun createPollRequestCallbackFlow(
        aiHistory: AIHistory?,
        aiVendorAppConfig: AIAppConfigArgument,
        pollRequestUrl: String,
        checkStatusRequestConfig: AIAppModelRequest?,
        getResultRequestUrl: String?,
        fetchResultRequestConfig: AIAppModelRequest?,
        authorization: RequestAuthorization?,
        stopCondition: () -> Boolean,
        timeOutCondition: () -> Boolean,
    ): Flow<AIGenerateResult?> = channelFlow {
        // Each loop pass sends one status request and, on success with a result URL, one fetch
        // request. It then emits the outcome, which is null while the task is still running, and
        // waits the configured interval before the next pass.
        try {
            val requestBuilder = AIAppRequestBuilder(aiVendorAppConfig.vendor.id)
            // stopCondition has a side effect: every evaluation here counts as one poll attempt,
            // and cancelling the collector also ends the loop through isActive.
            while (isActive && !stopCondition()) {
                // Key and script settings are read again from the vendor config on every pass
                // instead of once.
                val key = aiVendorAppConfig.vendor.setupKey?.key ?: ""
                val parseScriptPath = aiVendorAppConfig.aiAppParseResponseBodyJsonJsFilPath
                val functionNameSuffix = aiVendorAppConfig.currentAIAppModel?.functionNameSuffix
                // 获取结果时也沿用状态查询的请求头与超时
                val extraHeaderMap = checkStatusRequestConfig?.extraHeaderMap
                // A status config without timeouts falls back to 120, and the same value is also
                // used for the result fetch.
                val timeout = checkStatusRequestConfig?.timeouts ?: 120L

                var pollResponse: AIGenerateResult? = null
                // Any failure in this block is rethrown wrapped in a plain Exception with the
                // original as its cause. A collector that checks for RetrofitResponseException
                // therefore has to inspect the cause.
                try {
                    val pollResponseBodyJson = requestBuilder.executeRequest(
                        okHttpClient,
                        pollRequestUrl,
                        key,
                        checkStatusRequestConfig,
                        authorization,
                        extraHeaderMap,
                        timeout
                    )

                    val parseResponseBodyJson =
                        ResponseJsonParser.parseStatusResponse(
                            parseScriptPath,
                            functionNameSuffix,
                            pollResponseBodyJson
                        )

                    val parseResponse = MediaApplication.getApplication().run {
                        lazyNumberGson
                    }.fromJson(
                        parseResponseBodyJson,
                        AIGenerateResponse::class.java
                    )

                    val pollResult = parseResponse.data

                    // Status data that decodes to null fails the poll, reusing the response code
                    // as the error code.
                    if (pollResult == null) {
                        throw RetrofitResponseException(
                            parseResponse.code,
                            "pollResult is Empty"
                        )
                    }

                    // Only "success" ends the task, and "progressing" keeps polling. Every other
                    // status, null included, fails with code -1.
                    if (pollResult.status == "success") {
                        log("pollResponse success: $pollResult")
                        //Need to fetch the result or not.
                        if (!getResultRequestUrl.isNullOrEmpty()) {
                            // The fetch uses the fetch-result config but takes its headers and
                            // timeout from the status config, as the comment above notes.
                            val fetchResultResponse = requestBuilder.executeRequest(
                                okHttpClient,
                                getResultRequestUrl,
                                key,
                                fetchResultRequestConfig,
                                authorization,
                                extraHeaderMap,
                                timeout
                            )

                            val parseResultResponseBodyJson =
                                ResponseJsonParser.parseResultResponse(
                                    parseScriptPath,
                                    functionNameSuffix,
                                    fetchResultResponse
                                )

                            val generateResult = MediaApplication.getApplication().run {
                                lazyNumberGson
                            }.fromJson(
                                parseResultResponseBodyJson,
                                AIGenerateResponse::class.java
                            )

                            // If the fetched result decodes with null data, pollResponse stays
                            // null and the pass is treated like a progressing one.
                            pollResponse = generateResult.data
                        } else {
                            pollResponse = pollResult
                        }
                    } else if (pollResult.status == "progressing") {
                        log("pollResponse progressing")
                        pollResponse = null
                    } else {
                        throw RetrofitResponseException(-1, "poll fail $pollResult")
                    }
                } catch (e: Exception) {
                    throw Exception(e)
                }

                // Only a non-null result is written to history, serialised as JSON into
                // serverTaskResponse on a copy of the history passed in.
                if (pollResponse != null) {
                    aiHistory?.let {
                        val stringResult =
                            MediaApplication.getApplication().run { lazyNumberGson }.toJson(pollResponse)
                        aiHistoryDao.updateHistory(
                            it.copy(
                                serverTaskResponse = stringResult
                            )
                        )
                    }
                }
                // Every pass emits, including null, so collectors of this flow see one value per
                // poll.
                send(pollResponse)

                // The timeout is checked after emitting, so the last allowed null tick still
                // reaches the collector before TimeOut is thrown.
                if (pollResponse == null && timeOutCondition()) throw RetrofitResponseException(
                    -1,
                    "TimeOut"
                )
                // The interval is in seconds and defaults to 5.0. For example, 1.5 becomes a delay
                // of 1500 ms.
                val pollInterval = checkStatusRequestConfig?.interval ?: 5.0f
                delay((pollInterval * 1000L).toLong())
            }
        } finally {
            // Closing the channel ends the flow once the loop exits or throws. Because the channel
            // is already closed, awaitClose runs its block straight away and logs the stop.
            close()
            awaitClose { log("stop Poll") }
        }
    }

    /**
     * 从上次任务从保存的状态恢复轮询
     *
     * @return 如果能恢复返回 Flow，否则返回 null
     */
    fun resumePollFromHistory(
        aiHistory: AIHistory,
        aiVendorAppConfig: AIAppConfigArgument,
        requestConfig: AIAppModelRequestInfo,
    ): Flow<AIGenerateResult>? {
        // Resuming relies entirely on the URLs saved by the poll path; no submit request is sent
        // again.
        val statusUrl = aiHistory.serverTaskStatusUrl
        val responseUrl = aiHistory.serverTaskResponseUrl

        // An empty status URL means no poll state was saved, so null tells the caller that
        // resuming is not possible.
        if (statusUrl.isEmpty()) {
            log("Cannot resume poll: serverTaskStatusUrl is empty")
            return null
        }

        log("Resuming poll from AIHistory: taskId=${aiHistory.serverTaskId}, statusUrl=$statusUrl")

        val checkStatusRequest = requestConfig.checkStatus
        val fetchResultRequest = requestConfig.fetchResult
        val authorization = requestConfig.authorization

        var pollCount = 0
        // The count falls back to 40 when there is no submit config. The counters start again from
        // zero, so a resumed task gets a full new poll budget no matter how many polls ran before.
        val maxCount = requestConfig.submit?.maxCount ?: 40
        var generateResult: AIGenerateResult? = null
        val stopCondition = { ++pollCount >= maxCount || generateResult != null }
        val timeOutCondition = { pollCount + 1 >= maxCount && generateResult == null }

        return createPollRequestCallbackFlow(
            aiHistory = aiHistory,
            aiVendorAppConfig = aiVendorAppConfig,
            pollRequestUrl = statusUrl,
            checkStatusRequestConfig = checkStatusRequest,
            getResultRequestUrl = responseUrl.takeIf { it.isNotEmpty() },
            fetchResultRequestConfig = fetchResultRequest,
            authorization = authorization,
            stopCondition = stopCondition,
            timeOutCondition = timeOutCondition
        ).map {
            // As in the poll path, recording the result stops the loop. Nulls are then dropped and
            // credit is redeemed for each result that carries it.
            generateResult = it
            return@map it
        }.filterNotNull().onEach {
            it.credit?.let { credit -> aiRepository.redeemCredit(it.redeemSource, credit) }
        }
    }
}
