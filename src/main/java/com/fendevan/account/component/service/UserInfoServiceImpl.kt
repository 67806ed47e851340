package com.fendevan.account.component.service

import app.account.AccountRepository
import app.account.di.ApplicationComponentProvider
import app.common.CommonApplication
import app.core.MediaApplication
import app.ui.service.UserInfoSource
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.account.AccountManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.UserProfile
import router.ServiceLocator

/**
 * Other users' profiles (the sharer of an AI market key, a profile page) and the sign-in state,
 * for the parts that only know the account part through DRouter.
 */
@Service(function = [UserInfoSource::class], cache = 2)
class UserInfoServiceImpl : UserInfoSource {

    /**
     * Both are resolved on first use, so the router can create this service before the graphs
     * are built.
     */
    private val accountRepository: AccountRepository by lazy {
        ApplicationComponentProvider.obtainComponent(MediaApplication.getApplication()).accountRepository()
    }

    private val accountManager: AccountManager by lazy {
        CommonApplication.getAppComponent(ServiceLocator.getContext()).getAccountManager()
    }

    override fun observeUserInfo(userId: Int, userChannel: String, useCacheOnly: Boolean): Flow<UserProfile> =
        accountRepository.fetchUserProfile(userId, userChannel, useCacheOnly)

    /**
     * Whether the user is signed in: the state at collection first, then true at every sign-in
     * (AccountManager's login listeners). AccountManager cannot remove a login listener, so the
     * listener stays registered after the collector ends and only its sends are dropped.
     */
    override fun observeFlag(): Flow<Boolean> = callbackFlow {
        trySend(accountManager.isLoggedIn)
        accountManager.addLoginListener { trySend(true) }
        awaitClose { }
    }
}
