package com.fendevan.common.component.api.flow

import com.fendevan.common.model.AddMediaParam
import com.fendevan.common.model.AddMediaResponse
import com.fendevan.common.model.GetMediaLinkParam
import com.fendevan.vlog.base.models.ApiResponse

import io.reactivex.Observable

import vs.a_2
import vs.k_2
import vs.o_2
import vs.y_2

/**
 * Both calls wrap their result in ApiResponse, so callers check the wrapper as well as the
 * Observable's error path.
 */
interface FlowMediaApi {
  @o_2("api/v1/user/media/new")
  @k_2("Domain-Name:vnflow")
  fun addMedia(
    @a_2
    param: AddMediaParam
  ): Observable<ApiResponse<AddMediaResponse>>

  /**
   * The body type is Void, so only the ApiResponse wrapper carries anything back.
   */
  @o_2
  fun getMediaLinkByUrl(
    @y_2
    url: String,
    @a_2
    param: GetMediaLinkParam
  ): Observable<ApiResponse<Void>>
}
