/*
 * Immutable state for the profile screen. It pairs the identity fields received at launch with
 * Async fields for each request: first data, profile, share card and login. The view model
 * replaces the state through copy in its reducers.
 */
package com.fendevan.flow.ui.socail

import android.graphics.Bitmap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.UserSampleInfo
import model.UserProfile

/**
 * Only the five identity fields have no default, and every request field starts Uninitialized.
 */
data class UserInfoViewState(
    val userId: Int,
    val userName: String,
    val userChannel: String,
    val nickName: String,
    val avatar: String,
    val isMine: Boolean = false,
    val firstDataRequest: Async<Boolean> = Uninitialized,
    val userInfo: UserProfile? = null,
    val userInfoRequest: Async<UserProfile> = Uninitialized,
    val userShareInfoRequest: Async<Bitmap> = Uninitialized,
    val loginRequest: Async<Boolean> = Uninitialized,
) : MavericksState {

    /**
     * Mavericks uses a constructor that takes the argument object to build the initial state. Here
     * it copies the identity fields from the passed user sample.
     */
    constructor(userSampleInfo: UserSampleInfo) : this(
        userId = userSampleInfo.userId,
        userName = userSampleInfo.userName,
        userChannel = userSampleInfo.userChannel,
        nickName = userSampleInfo.nickName,
        avatar = userSampleInfo.avatar
    )
}
