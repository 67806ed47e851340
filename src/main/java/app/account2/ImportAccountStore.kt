/*
 * Keeps two kinds of values in the platform AccountManager, using account passwords as storage.
 * One account holds a running list of import IDs, and each market ID has its own account, named
 * with a prefix, whose password is the key. New accounts get the app's package name as their
 * account type. Updates go through replaceAccount, which removes the account and adds it again
 * rather than editing it. Lookups go through findAccount, which matches by name alone.
 */
package app.account2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

object ImportAccountStore {

    private const val IMPORT_IDS_ACCOUNT = "VNFlowImportIds"
    private const val ACCOUNT_PREFIX = "VNFlow_"

    /**
     * The password is stored twice: as the account password, and under KEY_PASSWORD in the user
     * data bundle next to the name, type and token. replaceAccount reads the user data copies back
     * when it is given empty values.
     */
    private fun addAccount(
        context: Context,
        account: Account,
        password: String,
        authToken: String = ""
    ) {
        val userData = Bundle()
        userData.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        userData.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        userData.putString(AccountManager.KEY_AUTHTOKEN, authToken)
        userData.putString(AccountManager.KEY_PASSWORD, password)
        AccountManager.get(context).addAccountExplicitly(account, password, userData)
    }

    /**
     * Scans every account visible to the caller and returns the first one whose name matches,
     * whatever its type.
     */
    private fun findAccount(context: Context, name: String): Account? {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        return am.accounts.firstOrNull { it.name == name }
    }

    private fun accountNameFor(id: String) = ACCOUNT_PREFIX + id

    private fun replaceAccount(
        context: Context,
        account: Account,
        password: String,
        authToken: String = ""
    ) {
        val am = AccountManager.get(context)
        // Empty values are taken over from the existing account's user data
        val existingPassword: String = if (password.isEmpty()) {
            am.getUserData(account, AccountManager.KEY_PASSWORD)
        } else {
            password
        }
        val existingAuthToken: String = if (authToken.isEmpty()) {
            am.getUserData(account, AccountManager.KEY_AUTHTOKEN)
        } else {
            authToken
        }
        // The account has to be removed first, because addAccountExplicitly does not add an
        // account that already exists.
        am.removeAccountExplicitly(account)
        addAccount(context, account, existingPassword, existingAuthToken)
    }

    /**
     * Tests whether the ID occurs anywhere in the joined password string. Returns false when the
     * ID account has not been created yet.
     */
    fun containsImportId(context: Context, importUUID: String): Boolean {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        val account = findAccount(context, IMPORT_IDS_ACCOUNT) ?: return false
        return am.getPassword(account)
            .contains(importUUID)
    }

    /**
     * The first ID becomes the whole password, and each later one is appended after an underscore.
     * For example, storing "a" and then "b" leaves "a_b".
     */
    fun storeImportId(context: Context, importUUID: String) {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        val account = findAccount(context, IMPORT_IDS_ACCOUNT)
        if (account == null) {
            addAccount(context, Account(IMPORT_IDS_ACCOUNT, context.packageName), importUUID)
        } else {
            replaceAccount(
                context, account, am.getPassword(account) + "_" + importUUID
            )
        }
    }

    fun storeKey(context: Context, aiMarketId: String, key: String) {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        val account = findAccount(context, accountNameFor(aiMarketId))
        if (account == null) {
            addAccount(context, Account(accountNameFor(aiMarketId), context.packageName), key)
        } else {
            replaceAccount(context, account, key)
        }
    }

    /**
     * Does nothing when no account exists for that market ID.
     */
    fun removeKey(context: Context, aiMarketId: String) {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        findAccount(context, accountNameFor(aiMarketId))
            ?.let { am.removeAccountExplicitly(it) }
    }

    /**
     * Returns an empty string when no account exists for the market ID.
     */
    fun getKey(context: Context, aiMarketId: String): String {
        val am = (context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
        return (findAccount(context, accountNameFor(aiMarketId)) ?: return "")
            .let { am.getPassword(it) }
    }

}
