/*
 * Retrofit service declaration: addMedia posts an AddMediaParam to a fixed path with an extra
 * Domain-Name header, and getMediaLinkByUrl posts to a caller-given URL, expecting no payload
 * back.
 */
package com.fendevan.common.component.api.flow

import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.vlog.base.models.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FlowMediaApi {
  @POST("api/v1/user/media/new")
  @Headers("Domain-Name:vnflow")
  fun addMedia(
    @Body
    param: AddMediaParam
  ): Observable<ApiResponse<AddMediaResponse>>

  @POST
  fun getMediaLinkByUrl(
    @Url
    url: String,
    @Body
    param: GetMediaLinkParam
  ): Observable<ApiResponse<Void>>
}
