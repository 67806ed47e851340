/*
 * Puts account network calls and a local user-profile cache behind one class. Most methods hand
 * their arguments straight to accountApi and return its result unchanged. guestRegister wraps its
 * call in request and stores any returned user in the session. fetchUserProfile reads the DAO
 * first and emits any cached profile. Unless a cache hit was found and useCacheOnly is set, it
 * then fetches from one of two AccountApi instances chosen by channel, saves the result and emits
 * it, with the flow running on the IO dispatcher.
 */
package com.fendevan.account.component.api

import com.fendevan.common.model.SetUserProfileParam
import com.fendevan.common.model.account.EmailCheck
import com.fendevan.common.model.account.GuestSignupParam
import com.fendevan.common.model.account.LoginInfo
import com.fendevan.common.model.account.Nickname
import com.fendevan.common.model.account.ThirdLogin
import com.fendevan.common.model.account.ThirdSignUp
import com.fendevan.common.model.account.Tip
import com.fendevan.common.model.account.UnbindTP
import com.fendevan.common.model.account.UpdatePassword
import com.fendevan.common.model.account.UsernameCheck
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import user.database.UserProfileDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.UserProfile
import okhttp3.MultipartBody
import app.account.UserSession

/**
 * accountApi serves every call here except vlognow profile lookups in fetchUserProfile, which go
 * to vnAccountApi.
 */
class AccountRepository(
    private val accountApi: AccountApi,
    private val userProfileDao: UserProfileDao,
    private val accountManager: UserSession,
    private val vnAccountApi: AccountApi,
) {

    /**
     * Emissions whose data is null pass through without touching the session; otherwise
     * updateUserInfo is called with true as its second argument.
     */
    fun guestRegister(token: String?) = request { accountApi.guestRegister(GuestSignupParam(token)) }.onEach {
        if (it.data != null) {
            accountManager.updateUserInfo(it.data, true)
        }
    }

    fun login(data: LoginInfo) = accountApi.login(data)

    fun checkUsername(username: UsernameCheck) = accountApi.usernameCheck(username)

    fun checkEmail(email: EmailCheck) = accountApi.emailCheck(email)

    fun thirdPartyLogin(data: ThirdLogin) = accountApi.tpLogin(data)

    fun bindThirdParty(userId: Int, token: String, bind: ThirdSignUp) = accountApi.bindTP(userId, token, bind)

    fun unbindThirdParty(userId: Int, token: String, unbind: UnbindTP) = accountApi.unbindTP(userId, token, unbind)

    fun fetchProfile(userId: Int, token: String) = accountApi.fetchProfile(userId, token)

    /**
     * Emits zero, one or two profiles: cached only (hit with useCacheOnly), fetched only (no
     * cache), or cached then fetched, so collectors may see a second value.
     */
    fun fetchUserProfile(userId: Int, userChannel: String, useCacheOnly: Boolean): Flow<UserProfile> = flow {
        val cached = userProfileDao.findByUserIdAndChannel(userId, userChannel)
        if (cached != null) {
            emit(cached)
        }
        if (cached == null || !useCacheOnly) {
            // Profiles of the "vlognow" channel are served by the vlognow API
            val response = if (userChannel != "vlognow") {
                accountApi.getOtherUserProfile(userId)
            } else {
                vnAccountApi.getOtherUserProfile(userId)
            }
            // A successful response with null data still fails the flow, and a failed one throws
            // with its code and message, so collectors must catch.
            if (response.isSuccess) {
                val profile = response.data
                    ?: throw Exception("User Can't find")
                // Missing fields get defaults: nickname becomes an empty string, gender becomes 1,
                // and the channel falls back to the requested userChannel.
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
                // The profile is stored before emit, so the cache is already updated if the
                // collector stops after receiving it.
                userProfileDao.insert(userProfile)
                emit(userProfile)
            } else {
                throw RetrofitResponseException(response.code, response.msg)
            }
        }
    }.flowOn(Dispatchers.IO)

    fun setProfile(userId: Int, param: SetUserProfileParam) = accountApi.setProfile(userId, param)

    fun updateNickname(userId: Int, token: String, nickname: Nickname) = accountApi.updateNickname(userId, token, nickname)

    fun updatePassword(userId: Int, token: String, password: UpdatePassword) = accountApi.updatePassword(userId, token, password)

    fun updateAvatar(userId: Int, token: String, picture: MultipartBody.Part) = accountApi.updateAvatar(userId, token, picture)
}
