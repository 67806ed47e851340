/*
 * Retrofit endpoint that fetches an address for a location via GET /geocoder, sending the output
 * format and location as query parameters.
 */
package com.fendevan.account.repositor;

import com.fendevan.common.model.account.baidumap.BaiduMapAddressResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BaiduMapApi {
    @GET("/geocoder")
    Single<BaiduMapAddressResponse> getAddress(@Query("output") String output, @Query("location") String location);
}
