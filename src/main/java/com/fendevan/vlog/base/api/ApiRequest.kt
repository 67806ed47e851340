package com.fendevan.vlog.base.api

import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.Dispatchers

/**
 * Collects this flow and passes each value to [action]; an error ends the collection quietly.
 */
suspend fun <T> Flow<out T>.next(action: suspend T.() -> Unit) {
    catch { }
        .collect {
            action(it)
        }
}

/**
 * Runs [request] inside a flow that emits its [ApiResponse] and throws
 * [RetrofitResponseException] when the response is not successful.
 */
fun <T> request(
    request: suspend () -> ApiResponse<T>
): Flow<ApiResponse<T>> = flow {
        val response = request()
        // A failed response throws before emit, so collectors get the exception and never the
        // failing response.
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
        emit(response)
    }
        .flowOn(Dispatchers.IO)
