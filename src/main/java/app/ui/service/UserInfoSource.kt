/*
 * Contract exposing a user profile and a boolean flag as coroutine Flows.
 */
package app.ui.service

import kotlinx.coroutines.flow.Flow
import model.UserProfile

interface UserInfoSource {
    fun observeUserInfo(userId: Int, userChannel: String, useCacheOnly: Boolean): Flow<UserProfile>
    fun observeFlag(): Flow<Boolean>
}
