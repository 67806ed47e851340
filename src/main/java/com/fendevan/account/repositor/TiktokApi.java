/*
 * Retrofit calls for TikTok login. getTiktokAccessToken exchanges an authorization code, client
 * key, client secret and grant type, all sent as query parameters, for an access token result.
 * getTiktokUserInfo posts a serialized request body to /user/info/ to read the user's profile.
 */
package com.fendevan.account.repositor;

import app.tiktok.TiktokUserInfoResult;

import com.fendevan.account.model.TiktokAccessTokenResult;
import com.fendevan.account.model.TiktokUserInfoRequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TiktokApi {
    @GET("/oauth/access_token/")
    Observable<TiktokAccessTokenResult> getTiktokAccessToken(@Query("client_key") String clientKey,
                                                             @Query("client_secret") String clientSecret,
                                                             @Query("grant_type") String grantType,
                                                             @Query("code") String code);

    @POST("/user/info/")
    Observable<TiktokUserInfoResult> getTiktokUserInfo(@Body TiktokUserInfoRequestBody body);
}
