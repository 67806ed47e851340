/*
 * Checks follow status as an RxJava Single and saves a user's fields.
 */
package app.ui.service

import io.reactivex.Single

interface UserRepository {
    fun isUserFollowed(userId: Int): Single<Boolean>
    fun saveUser(userId: Int, username: String, nickname: String, avatar: String)
}
