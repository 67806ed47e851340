/*
 * Builds the OkHttp pieces an AI request needs: a client, a JSON or multipart body, an image form
 * part, and the response text. The methods share no state, so callers build a client and a body,
 * run the call themselves, then pass the Response to readResponseText, which reads the body and
 * hands the text to logMessage before returning it.
 */
package com.fendevan.ai.request

import com.fendevan.ai.utils.AIParamUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Each client from createClient uses one timeout in seconds for connect, read and write, and a
 * pool of zero idle connections with a one-nanosecond keep-alive, so connections are not kept for
 * reuse between calls.
 */
open class AIRequestFactory {
    /**
     *  创建 OkHttpClient 实例，用于执行网络请求。
     */
    fun createClient(timeout: Long): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS) // 设置超时时间
            .readTimeout(timeout, TimeUnit.SECONDS) // 设置超时时间
            .writeTimeout(timeout, TimeUnit.SECONDS) // 设置超时时间
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS)) // 设置空闲连接池
            .build() // 构建 OkHttpClient 实例

    /**
     * 创建包含图片文件的表单部分。
     * @param fieldName 表单字段名称
     * @param pictureFile 图片文件
     * @return 包含字段名称、文件名和请求体的三元组，或 null（如果文件不存在）
     */
    fun createPicturePart(fieldName: String?, pictureFile: File?): Triple<String, String, RequestBody>? {
        // A null or empty field name, a null file, or a path that does not exist all give null
        // instead of a part.
        if (fieldName.isNullOrEmpty() || pictureFile == null || !pictureFile.exists()) {
            return null // 如果字段名称为空或文件不存在，返回 null
        }
        // 创建包含图片文件的请求体
        val pictureRequestBody: RequestBody = pictureFile.asRequestBody("image/*".toMediaTypeOrNull())
        return Triple(fieldName, pictureFile.name, pictureRequestBody) // 返回包含字段名称、文件名和请求体的三元组
    }

    /**
     * 创建JSON请求体。
     * @param requestBodyJson JSON 请求体字符串
     * @return RequestBody JSON请求体
     */
    fun createJsonBody(requestBodyJson: String): RequestBody =
        requestBodyJson.toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * 创建表单请求体。
     * @param requestBodyJson JSON 请求体字符串
     * @return MultipartBody 表单请求体
     */
    fun createMultipartBody(requestBodyJson: String): MultipartBody {
        return MultipartBody.Builder().apply {
            "multipart/form-data".toMediaTypeOrNull()?.let { setType(it) } // 设置请求体的 MediaType
            // 将可选参数添加到表单请求体中
            AIParamUtils.run { @Suppress("UNCHECKED_CAST") (requestBodyJson.parseJsonToMap() as Map<String, Any>).toHashMap() }.forEach { (key, value) ->
                // 获取键和值的字符串表示形式
                val keyString: String = key
                // Every value, whatever its type, is sent as its toString() text; for example, the
                // number 3 becomes the form value "3".
                val valueString: String = value.toString()

                addFormDataPart(keyString, valueString) // 将键值对添加到表单请求体中
            }
        }.build() // 构建表单请求体
    }

    /**
     *   从响应体中读取文本。
     */
    @Throws(IOException::class)
    fun readResponseText(response: Response): String {
        // 获取响应体
        val responseData: ResponseBody? = response.body
        // string() consumes the body, so a response can be read only once; a missing body gives
        // the fixed fallback text instead of throwing.
        val responseBytes = responseData?.string() ?: "response is null"
        logMessage(responseBytes)
        return responseBytes
    }

    companion object

    fun logMessage(message: String) {
    }
}
