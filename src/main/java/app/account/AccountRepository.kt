/*
 * Exposes account operations to callers. Most methods hand their arguments to AccountApi and
 * return its Observable, while fetchUserProfile builds a cold Flow that reads the profile DAO and
 * may then call the network. The only shared state is the api and DAO passed to the constructor.
 * Each collection of the Flow repeats the DAO read and any network call on the IO dispatcher.
 */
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
import com.fendevan.common.model.account.Tip
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.awaitFirst
import model.UserProfile
import user.database.UserProfileDao

/**
 * Pass-through over AccountApi. Each method returns the api Observable unchanged, adding no retry,
 * error mapping or scheduling; fetchUserProfile alone also reads and fills the profile cache.
 */
class AccountRepository(private val api: AccountApi, private val userProfileDao: UserProfileDao) {

    fun login(data: LoginInfo): Observable<ApiResponse<UserInfo>> {
        return api.login(data)
    }

    fun loginThirdParty(data: ThirdLogin): Observable<ApiResponse<UserInfo>> {
        return api.tpLogin(data)
    }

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

    fun profileUnavailable(userId: Int): Observable<ApiResponse<Profile>> {
        // userId is ignored. Subscribers get an immediate error carrying a NoSuchMethodException
        // and never receive a response.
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

    /**
     * The Flow can emit twice, the cached row and then the fresh one. For example, with a cached
     * row and useCacheOnly false, a collector sees the old profile first and the updated one
     * second.
     */
    fun fetchUserProfile(userId: Int, userChannel: String, useCacheOnly: Boolean): Flow<UserProfile> = flow {
        val cached = userProfileDao.findByUserIdAndChannel(userId, userChannel)
        if (cached != null) {
            emit(cached)
        }
        // With useCacheOnly true and a cached row, the network is never called; without a cached
        // row it is called regardless. Profiles of every channel ("vlognow" included) come from
        // this api: the graph builds its vlognow AccountApi from the same Retrofit.
        if (cached == null || !useCacheOnly) {
            // awaitFirst suspends until the Observable's first item arrives. If the Observable
            // completes without an item, it throws NoSuchElementException.
            val response = api.getOtherUserProfile(userId).awaitFirst()
            if (response.isSuccess) {
                // A successful response with null data ends the Flow with an exception, even after
                // a cached value was already emitted.
                val profile = response.data
                    ?: throw Exception("User Can't find")
                // Missing fields are filled in. A null nickname becomes "", a null gender becomes
                // 1, and a null channel falls back to the requested userChannel, so the row can be
                // found again by the same lookup key.
                val userProfile = UserProfile(
                    profile.id(),
                    profile.username(),
                    profile.nickname() ?: "",
                    profile.gender() ?: 1,
                    profile.avatar(),
                    profile.user_channel() ?: userChannel
                ).apply {
                    tips = profile.tps() ?: emptyArray<Tip>()
                }
                // The row is stored before it is emitted. A later call with useCacheOnly true then
                // finds it and skips the network.
                userProfileDao.insert(userProfile)
                emit(userProfile)
            } else {
                // A non-success code and message are carried in the exception. Any cached value
                // emitted earlier stays delivered to the collector.
                throw RetrofitResponseException(response.code, response.msg)
            }
        }
    }.flowOn(Dispatchers.IO)
}
