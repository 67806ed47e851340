/*
 * Retrofit description of the user service's account endpoints, each returning an RxJava
 * Observable of ApiResponse for callers to compose and subscribe. Every method sends the same
 * Domain-Name header. Endpoints under api/v1/user take the user id in the path and, except
 * setProfile and delete, the access token as a query parameter. Endpoints under api/v1/public take
 * no token. Request bodies are the model objects passed as @Body, serialized by the Retrofit
 * instance's converter.
 */
package com.fendevan.account.component.api;

import com.fendevan.common.model.Reason;
import com.fendevan.common.model.SetUserProfileParam;
import com.fendevan.common.model.account.EmailCheck;
import com.fendevan.common.model.account.EmailLogin;
import com.fendevan.common.model.account.LoginInfo;
import com.fendevan.common.model.account.Nickname;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.ThirdLogin;
import com.fendevan.common.model.account.ThirdSignUp;
import com.fendevan.common.model.account.UnbindTP;
import com.fendevan.common.model.account.UpdatePassword;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.model.account.UsernameCheck;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountApi {
    /**
     * Bind and unbind both post to the signed-in user's id; bind reuses the ThirdSignUp model as
     * its body.
     */
    @Headers("Domain-Name:flow-user")
    @POST("api/v1/user/{id}/bind")
    Observable<ApiResponse<UserInfo>> bindTP(@Path("id") int id, @Query("access_token") String accessToken, @Body ThirdSignUp type);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/user/{id}/unbind")
    Observable<ApiResponse<UserInfo>> unbindTP(@Path("id") int id, @Query("access_token") String accessToken, @Body UnbindTP unbindTP);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/check/email")
    Observable<ApiResponse<String>> emailCheck(@Body EmailCheck emailCheck);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/check/username")
    Observable<ApiResponse<String>> usernameCheck(@Body UsernameCheck usernameCheck);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/signup/email")
    Observable<ApiResponse<UserInfo>> emailRegister(@Body EmailLogin emailLogin);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/login")
    Observable<ApiResponse<UserInfo>> login(@Body LoginInfo loginInfo);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/tp_login")
    Observable<ApiResponse<UserInfo>> tpLogin(@Body ThirdLogin thirdLogin);

    /**
     * The current UserInfo itself is the request body, and the answer is a new UserInfo.
     */
    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/token/refresh")
    Observable<ApiResponse<UserInfo>> refreshToken(@Body UserInfo userInfo);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/public/auth/signup/tp")
    Observable<ApiResponse<UserInfo>> tpRegister(@Body ThirdSignUp thirdSignUp);

    /**
     * Returns the full profile of the signed-in user, whereas getOtherUserProfile returns a simple
     * profile of any user without a token.
     */
    @Headers("Domain-Name:flow-user")
    @GET("api/v1/user/{id}/profile")
    Observable<ApiResponse<Profile>> fetchProfile(@Path("id") int id, @Query("access_token") String accessToken);

    @Headers("Domain-Name:flow-user")
    @GET("api/v1/public/user/{user_id}/simple_profile")
    Observable<ApiResponse<Profile>> getOtherUserProfile(@Path("user_id") int userId);

    @Headers("Domain-Name:flow-user")
    @PUT("api/v1/user/{id}/profile/nickname")
    Observable<ApiResponse<Profile>> updateNickname(@Path("id") int id, @Query("access_token") String accessToken, @Body Nickname nickname);

    @Headers("Domain-Name:flow-user")
    @PUT("api/v1/user/{id}/profile/password")
    Observable<ApiResponse<Profile>> updatePassword(@Path("id") int id, @Query("access_token") String accessToken, @Body UpdatePassword password);

    /**
     * Multipart upload in which the avatar file is the single part, sent with the token as a query
     * parameter.
     */
    @Headers("Domain-Name:flow-user")
    @Multipart
    @POST("api/v1/user/{id}/profile/avatar")
    Observable<ApiResponse<Profile>> updateAvatar(@Path("id") int id, @Query("access_token") String accessToken, @Part MultipartBody.Part file);

    @Headers("Domain-Name:flow-user")
    @POST("api/v1/user/{id}/profile/set")
    Observable<ApiResponse<Void>> setProfile(@Path("id") int id, @Body SetUserProfileParam param);

    /**
     * The path segment is named user_id while the Java parameter is id; Retrofit matches on the
     * annotation value, and the deletion reason travels as the PUT body.
     */
    @Headers("Domain-Name:flow-user")
    @PUT("api/v1/user/{user_id}/profile/delete")
    Observable<ApiResponse<String>> delete(@Path("user_id") int id, @Body Reason deleteReason);
}
