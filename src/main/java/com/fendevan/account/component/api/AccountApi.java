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

import vs.a_2;
import vs.f;
import vs.k_2;
import vs.l_2;
import vs.o_2;
import vs.p;
import vs.q_2;
import vs.s_2;
import vs.t_2;

/**
 * Account endpoints of the flow-user service. Every method carries the same
 * "Domain-Name:flow-user" marker, and every result is wrapped in ApiResponse.
 */
public interface AccountApi {
    /**
     * bindTP and unbindTP put the user id in {id} and also take that user's access token.
     */
    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/user/{id}/bind")
    Observable<ApiResponse<UserInfo>> bindTP(@s_2("id") int id, @t_2("access_token") String accessToken, @a_2() ThirdSignUp type);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/user/{id}/unbind")
    Observable<ApiResponse<UserInfo>> unbindTP(@s_2("id") int id, @t_2("access_token") String accessToken, @a_2() UnbindTP unbindTP);

    /**
     * The public/auth paths take neither a user id nor an access token.
     */
    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/check/email")
    Observable<ApiResponse<String>> emailCheck(@a_2() EmailCheck emailCheck);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/check/username")
    Observable<ApiResponse<String>> usernameCheck(@a_2() UsernameCheck usernameCheck);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/signup/email")
    Observable<ApiResponse<UserInfo>> emailRegister(@a_2() EmailLogin emailLogin);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/login")
    Observable<ApiResponse<UserInfo>> login(@a_2() LoginInfo loginInfo);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/tp_login")
    Observable<ApiResponse<UserInfo>> tpLogin(@a_2() ThirdLogin thirdLogin);

    /**
     * refreshToken sends the whole UserInfo as its body.
     */
    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/token/refresh")
    Observable<ApiResponse<UserInfo>> refreshToken(@a_2() UserInfo userInfo);

    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/public/auth/signup/tp")
    Observable<ApiResponse<UserInfo>> tpRegister(@a_2() ThirdSignUp thirdSignUp);

    @k_2("Domain-Name:flow-user")
    @f("api/v1/user/{id}/profile")
    Observable<ApiResponse<Profile>> fetchProfile(@s_2("id") int id, @t_2("access_token") String accessToken);

    /**
     * Only the target user_id is needed here, with no access token.
     */
    @k_2("Domain-Name:flow-user")
    @f("api/v1/public/user/{user_id}/simple_profile")
    Observable<ApiResponse<Profile>> getOtherUserProfile(@s_2("user_id") int userId);

    @k_2("Domain-Name:flow-user")
    @p("api/v1/user/{id}/profile/nickname")
    Observable<ApiResponse<Profile>> updateNickname(@s_2("id") int id, @t_2("access_token") String accessToken, @a_2() Nickname nickname);

    @k_2("Domain-Name:flow-user")
    @p("api/v1/user/{id}/profile/password")
    Observable<ApiResponse<Profile>> updatePassword(@s_2("id") int id, @t_2("access_token") String accessToken, @a_2() UpdatePassword password);

    /**
     * The only call that takes a MultipartBody.Part; the avatar image goes in as that single part.
     */
    @k_2("Domain-Name:flow-user")
    @l_2
    @o_2("api/v1/user/{id}/profile/avatar")
    Observable<ApiResponse<Profile>> updateAvatar(@s_2("id") int id, @t_2("access_token") String accessToken, @q_2() MultipartBody.Part file);

    /**
     * setProfile and delete take the user id but, unlike the other profile calls, no access token
     * parameter.
     */
    @k_2("Domain-Name:flow-user")
    @o_2("api/v1/user/{id}/profile/set")
    Observable<ApiResponse<Void>> setProfile(@s_2("id") int id, @a_2() SetUserProfileParam param);

    @k_2("Domain-Name:flow-user")
    @p("api/v1/user/{user_id}/profile/delete")
    Observable<ApiResponse<String>> delete(@s_2("user_id") int id, @a_2() Reason deleteReason);
}
