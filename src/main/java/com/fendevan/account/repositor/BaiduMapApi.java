package com.fendevan.account.repositor;

import com.fendevan.common.model.account.baidumap.BaiduMapAddressResponse;

import io.reactivex.Single;

import vs.GET;
import vs.Query;

/**
 * Reverse geocoding lookup. Both output and location are sent as raw query strings.
 */
public interface BaiduMapApi {
    @GET("/geocoder")
    Single<BaiduMapAddressResponse> getAddress(@Query("output") String output, @Query("location") String location);
}
