/*
 * Retrofit endpoints that return splash advertisement data as Observables: one general path and
 * one under a cn path.
 */
package com.fendevan.common.component.api

import com.fendevan.common.model.SplashAdvertisement
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface LaunchApi {

    @GET("api/v1/public/launchapp")
    fun getSplashAd(): Observable<ApiResponse<SplashAdvertisement>>

    @GET("api/v1/public/launchapp/cn")
    fun getSplashAdCN(): Observable<ApiResponse<SplashAdvertisement>>
}
