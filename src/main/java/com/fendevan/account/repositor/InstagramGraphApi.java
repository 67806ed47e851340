/*
 * Retrofit endpoint that reads the current user's profile from GET /me, given an access token and
 * a fields selector.
 */
package com.fendevan.account.repositor;

import com.fendevan.common.model.account.ins.InsUserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InstagramGraphApi {
    @GET("/me")
    Observable<InsUserInfo> getUserName(@Query("access_token") String token,
                                        @Query("fields") String field);
}
