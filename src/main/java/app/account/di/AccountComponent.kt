/*
 * Exposes the account graph's objects to dependent code: Gson, the WxApi, TiktokApi and WeiboApi
 * services, the IWXAPI handle and AccountRepository. analyticsTracker returns a SignUpValidator
 * and uploadManager returns a UserSession. It also injects AndroidInjectorBase<AccountComponent>
 * instances.
 */
package app.account.di

import app.account.UserSession
import app.component.DaggerComponent
import app.inject.AndroidInjectorBase
import app.signup.SignUpValidator
import com.fendevan.account.component.api.AccountRepository
import com.fendevan.account.repositor.TiktokApi
import com.fendevan.account.repositor.WeiboApi
import com.fendevan.account.repositor.WxApi
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import dagger.android.AndroidInjector

interface AccountComponent : AndroidInjector<AndroidInjectorBase<AccountComponent>>, DaggerComponent {

    fun gson(): Gson

    fun wxApi(): WxApi

    fun tiktokApi(): TiktokApi

    fun weiboApi(): WeiboApi

    fun wxSdk(): IWXAPI

    fun accountRepository(): AccountRepository

    fun analyticsTracker(): SignUpValidator

    fun uploadManager(): UserSession
}
