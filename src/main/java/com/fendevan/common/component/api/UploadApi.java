/*
 * Retrofit interface for uploads in which every call passes its target through @Url, so the
 * endpoint is chosen per request rather than taken from the base URL. Results arrive as RxJava
 * Observables.
 */
package com.fendevan.common.component.api;

import com.fendevan.common.model.GetMediaLinkParam;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UploadApi {
    /**
     * Returns the raw Response rather than an ApiResponse envelope, so callers can read the HTTP
     * status and body of the PUT.
     */
    @PUT
    Observable<Response<ResponseBody>> uploadMediaFile(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<ApiResponse<Void>> uploadImage(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<ApiResponse<Void>> getMediaLinkByUrl(@Url String url, @Body GetMediaLinkParam getMediaLinkParam);
}
