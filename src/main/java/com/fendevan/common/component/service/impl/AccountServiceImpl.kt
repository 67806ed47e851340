/*
 * Exposes the current account to code that asks DRouter for a UserAccount, reading every value
 * from the app component's AccountManager.
 */
package com.fendevan.common.component.service.impl

import app.common.CommonApplication
import com.didi.drouter.annotation.Service
import com.fendevan.common.component.account.AccountManager
import router.ServiceLocator
import account.UserAccount

@Service(function = [UserAccount::class], cache = 2)
class AccountServiceImpl: UserAccount {

    /**
     * The manager is resolved on first use, not at construction, so ServiceLocator must have a
     * context by then.
     */
    private val accountManager: AccountManager by lazy {
        CommonApplication.getAppComponent(ServiceLocator.getContext()).getAccountManager()
    }

    /**
     * userId is an Int here, so it is returned as its decimal string.
     */
    override fun getUserId(): String {
        return accountManager.userId.toString()
    }

    override fun getUserRole(): Int {
        return accountManager.userId
    }

    override fun getUserToken(): String {
        return accountManager.avatar
    }

    override fun getUserName(): String {
        return accountManager.username
    }

}
