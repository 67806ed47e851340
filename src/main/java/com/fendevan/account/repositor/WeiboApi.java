/*
 * Retrofit calls to Weibo. share posts a caller-built request body to /statuses/share.json.
 * getWeiboUserInfo reads a user's profile from /users/show.json, with the access token and uid
 * sent as query parameters.
 */
package com.fendevan.account.repositor;

import com.fendevan.account.model.WeiboShareInfoResult;
import com.fendevan.common.model.account.weibo.WeiboUserInfoResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeiboApi {

    @POST("/statuses/share.json")
    Observable<WeiboShareInfoResult> share(@Body RequestBody body);

    @GET("/users/show.json")
    Observable<WeiboUserInfoResult> getWeiboUserInfo (@Query("access_token") String accessToken,
                                                      @Query("uid") String uid);
}
