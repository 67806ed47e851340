/*
 * Checks that the vendor key account service binds as an account authenticator, and that its
 * authenticator refuses to add accounts but returns an auth token already stored in an account's
 * user data.
 */
package com.fendevan.ai.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import authenticator.VendorKeyAuthenticator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VendorKeyAccountServiceTest {

    @Test
    fun theBoundServiceAuthenticatesTheAppsKeyAccounts() {
        // Robolectric builds and creates the service directly, and onBind with the authenticator
        // action must return a binder.
        val service = Robolectric.buildService(VendorKeyAccountService::class.java).create().get()
        assertNotNull(service.onBind(Intent("android.accounts.AccountAuthenticator")))

        val authenticator = VendorKeyAuthenticator(service)
        // Adding an account through the authenticator is refused with the unsupported-operation
        // error code instead of a result.
        val refused = authenticator.addAccount(null, service.packageName, null, null, null)
        assertEquals(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, refused.getInt(AccountManager.KEY_ERROR_CODE))

        val account = Account("VNFlow_vendor", service.packageName)
        AccountManager.get(service).addAccountExplicitly(account, "key", null)
        // The token is stored under KEY_AUTHTOKEN in the account's user data, and getAuthToken is
        // expected to read it from there.
        AccountManager.get(service).setUserData(account, AccountManager.KEY_AUTHTOKEN, "token")
        assertEquals("token", authenticator.getAuthToken(null, account, null, null).getString(AccountManager.KEY_AUTHTOKEN))
    }
}
