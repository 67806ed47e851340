/*
 * Declares the application injector for AccountApplication, with an abstract Builder that extends
 * AndroidInjector.Factory.
 */
package app.account.di

import com.fendevan.account.AccountApplication
import dagger.android.AndroidInjector

interface AccountAppComponent : AndroidInjector<AccountApplication> {

    abstract class Builder : AndroidInjector.Factory<AccountApplication>
}
