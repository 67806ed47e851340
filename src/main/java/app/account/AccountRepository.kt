package app.account

import com.fendevan.account.component.api.AccountApi
import com.fendevan.common.model.SetUserProfileParam
import com.fendevan.common.model.account.EmailCheck
import com.fendevan.common.model.account.LoginInfo
import com.fendevan.common.model.account.Nickname
import com.fendevan.common.model.account.Profile
import com.fendevan.common.model.account.ThirdLogin
import com.fendevan.common.model.account.ThirdSignUp
import com.fendevan.common.model.account.UnbindTP
import com.fendevan.common.model.account.UpdatePassword
import com.fendevan.common.model.account.UserInfo
import com.fendevan.common.model.account.UsernameCheck
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable

/**
 * Pass-through over AccountApi. Each method returns the api Observable unchanged, adding no retry,
 * error mapping or scheduling.
 */
class AccountRepository(private val api: AccountApi) {

    fun login(data: LoginInfo): Observable<ApiResponse<UserInfo>> {
        return api.login(data)
    }

    fun loginThirdParty(data: ThirdLogin): Observable<ApiResponse<UserInfo>> {
        return api.tpLogin(data)
    }

    /**
     * userId and token go to the api in the same order they arrive, with the UnbindTP body after
     * them.
     */
    fun unbindThirdParty(
        userId: Int,
        token: String,
        unbind: UnbindTP
    ): Observable<ApiResponse<UserInfo>> {
        return api.unbindTP(userId, token, unbind)
    }

    fun bindThirdParty(
        userId: Int,
        token: String,
        bind: ThirdSignUp
    ): Observable<ApiResponse<UserInfo>> {

        return api.bindTP(userId, token, bind)
    }

    /**
     * The payload type is Void, so callers can only tell success from failure.
     */
    fun setProfile(userId: Int, param: SetUserProfileParam): Observable<ApiResponse<Void>> {
        return api.setProfile(userId, param)
    }

    fun checkUsername(username: UsernameCheck): Observable<ApiResponse<String>> {
        return api.usernameCheck(username)
    }

    fun checkEmail(email: EmailCheck): Observable<ApiResponse<String>> {
        return api.emailCheck(email)
    }

    fun fetchProfile(userId: Int, token: String): Observable<ApiResponse<Profile>> {
        return api.fetchProfile(userId, token)
    }

    /**
     * Never calls the api. Subscribers get an immediate NoSuchMethodException in onError, and
     * userId is ignored.
     */
    fun profileUnavailable(userId: Int): Observable<ApiResponse<Profile>> {
        return Observable.error(NoSuchMethodException())
    }

    fun updatePassword(
        userId: Int,
        token: String,
        password: UpdatePassword
    ): Observable<ApiResponse<Profile>> {
        return api.updatePassword(userId, token, password)
    }

    fun updateNickname(
        userId: Int,
        token: String,
        nickname: Nickname
    ): Observable<ApiResponse<Profile>> {
        return api.updateNickname(userId, token, nickname)
    }
}
