/*
 * Declares the Android injector for AccountApplication and its abstract factory type, adding no
 * members of its own.
 */
package app.account.di

import com.fendevan.account.AccountApplication
import dagger.android.AndroidInjector

interface AccountInjector : AndroidInjector<AccountApplication> {
    @Suppress("MemberVisibilityCanBePrivate")
    abstract class Factory : AndroidInjector.Factory<AccountApplication>
}
