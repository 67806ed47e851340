/*
 * Declares suspend Retrofit endpoints for font lists, single-font lookups and the language list;
 * unlike the material and LanreZo APIs, none of them sends a Domain-Name header.
 */
package com.fendevan.flowmaterial.api

import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontLanguage
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.vlog.base.models.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FontApi {

    /**
     * allFont defaults to true at the Kotlin call site, so callers that leave it out still send
     * all_font=true.
     */
    @GET("api/v1/public/fonts")
    suspend fun getFonts(
        @Query("version") version: Int,
        @Query("all_font") allFont: Boolean = true
    ): ApiResponse<FontsResult?>

    @GET("api/v1/public/fonts/{unique_id}")
    suspend fun getFont(@Path("unique_id") uniqueId: String): ApiResponse<Font?>

    /**
     * Uses the same path as getFonts but filters by post_script_names instead of version.
     */
    @GET("api/v1/public/fonts")
    suspend fun getFontByPostscriptName(@Query("post_script_names") postscriptName: String): ApiResponse<FontsResult?>

    @GET("api/v1/public/fonts/languages")
    suspend fun getFontLanguageList(): ApiResponse<List<FontLanguage>>
}
