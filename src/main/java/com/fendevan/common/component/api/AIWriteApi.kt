/*
 * Declares the two Retrofit suspend endpoints for AI writing: one posts an AIWriteParam and
 * returns its result, the other fetches the writing limits for each operation.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.AIWriteLimit
import com.fendevan.common.model.AIWriteParam
import com.fendevan.common.model.AIWriteResult
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AIWriteApi {
    @POST("integration/api/user/writing")
    suspend fun generateAIWrite(@Body body: AIWriteParam): ApiResponse<AIWriteResult>

    @GET("integration/api/public/writing/limit")
    suspend fun getWritingLimit(): ApiResponse<List<AIWriteLimit>>
}
