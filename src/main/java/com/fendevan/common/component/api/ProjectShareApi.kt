/*
 * Retrofit suspend endpoints, all under the vnflow Domain-Name header. They create a project share
 * and then act on a share by its unique id: export, import and reading its config. Each returns
 * ApiResponse wrapping ProjectShareConfigResponse. Because the functions suspend, callers must
 * invoke them from a coroutine.
 */
package com.fendevan.common.component.api

import com.fendevan.data.bean.ProjectShareConfigRequest
import com.fendevan.data.bean.ProjectShareConfigResponse
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * Export and import are PUT requests with no body, so the unique_id path value alone selects the
 * share they act on.
 */
interface ProjectShareApi {

    /**
     * 分享工程
     */
    @POST("api/v1/public/project/share")
    @Headers("Domain-Name:vnflow")
    suspend fun shareProject(
        @Body projectShareConfigRequest: ProjectShareConfigRequest
    ): ApiResponse<ProjectShareConfigResponse>

    /**
     * 导出工程
     */
    @PUT("api/v1/public/project/share/{unique_id}/export")
    @Headers("Domain-Name:vnflow")
    suspend fun exportShareProject(
        @Path("unique_id") uniqueId: String
    ): ApiResponse<ProjectShareConfigResponse>

    /**
     * 导入工程
     */
    @PUT("api/v1/public/project/share/{unique_id}/import")
    @Headers("Domain-Name:vnflow")
    suspend fun importShareProject(
        @Path("unique_id") uniqueId: String
    ): ApiResponse<ProjectShareConfigResponse>

    /**
     * 查询工程
     */
    @GET("api/v1/public/project/share/{unique_id}")
    @Headers("Domain-Name:vnflow")
    suspend fun getShareProjectConfig(
        @Path("unique_id") uniqueId: String
    ): ApiResponse<ProjectShareConfigResponse>

}
