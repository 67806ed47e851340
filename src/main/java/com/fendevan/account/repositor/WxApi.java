/*
 * Retrofit calls for WeChat OAuth login, both GET requests with query parameters. getWxAccessToken
 * exchanges an app id, secret, authorization code and grant type for an access token result.
 * getWxUserInfo reads the user's profile using an access token and an openid.
 */
package com.fendevan.account.repositor;

import com.fendevan.common.model.account.wx.WxAccessTokenResult;
import com.fendevan.common.model.account.wx.WxUserInfoResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxApi {
    @GET("/sns/oauth2/access_token")
    Observable<WxAccessTokenResult> getWxAccessToken(@Query("appid") String appId,
                                                     @Query("secret") String secret,
                                                     @Query("code") String code,
                                                     @Query("grant_type") String grantType);

    @GET("/sns/userinfo")
    Observable<WxUserInfoResult> getWxUserInfo(@Query("access_token") String accessToken,
                                               @Query("openid") String openId);
}
