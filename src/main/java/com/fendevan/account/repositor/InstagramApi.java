/*
 * Retrofit endpoint that exchanges an OAuth authorization code for an Instagram user token with a
 * form-encoded POST to /oauth/access_token. The client id, secret, grant type and redirect URI
 * travel as form fields alongside the code.
 */
package com.fendevan.account.repositor;

import com.fendevan.common.model.account.ins.InsUserToken;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InstagramApi {
    @FormUrlEncoded
    @POST("/oauth/access_token")
    Observable<InsUserToken> getUserToken(@Field("client_id") String clientId,
                                          @Field("client_secret") String clientSecret,
                                          @Field("grant_type") String grantType,
                                          @Field("redirect_uri") String redirectUri,
                                          @Field("code") String code);

}
