/*
 * Wraps AIWriteApi in a cold Flow that fetches the writing limits and checks the input length
 * against the entry whose operation matches. Only after that check does it request generation and
 * emit the single result, all on Dispatchers.IO.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.AIWriteParam
import com.fendevan.common.model.AIWriteResult
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AIWriteRepository {
    /**
     * Read only when the flow is collected, so it must be set before collection, not merely before
     * calling generateAIWrite.
     */
    lateinit var aiWriteApi: AIWriteApi

    fun generateAIWrite(body: AIWriteParam): Flow<AIWriteResult> = flow {
        // Validate the input length against the server-side limit for this operation
        aiWriteApi.getWritingLimit().let { response ->
            if (!response.isSuccess) {
                throw RetrofitResponseException(response.code, response.msg)
            } else if (response.data.isNullOrEmpty()) {
                throw NullPointerException()
            } else {
                // A list with no entry for the operation throws NullPointerException, the same as
                // an empty list.
                response.data!!.firstOrNull { it.operation == body.operation }?.let { aiWriteLimit ->
                    if (body.inputText.length > aiWriteLimit.limit) {
                        throw RetrofitResponseException(307000012, "The input content exceeds the limit")
                    }
                    // Both bounds are inclusive: with limit 500 and minLength 10, lengths 10 to
                    // 500 pass, while 9 or 501 throw.
                    if (body.inputText.length < aiWriteLimit.minLength) {
                        throw RetrofitResponseException(307000013, "The input content too short")
                    }
                } ?: throw NullPointerException()
            }
        }

        aiWriteApi.generateAIWrite(body).let { response ->
            if (!response.isSuccess) {
                throw RetrofitResponseException(response.code, response.msg)
            } else {
                emit(response.data!!)
            }
        }
    }.flowOn(Dispatchers.IO)
}
