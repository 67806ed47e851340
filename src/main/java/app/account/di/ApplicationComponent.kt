/*
 * Declares what the account object graph exposes: the TikTok, WeChat and Weibo HTTP clients, the
 * account manager, the WeChat SDK handle, the AccountChecker, Gson and the account repository. It
 * also injects into ApplicationComponentProvider.
 */
package app.account.di

import account2.AccountChecker
import com.fendevan.account.repositor.TiktokApi
import com.fendevan.account.repositor.WeiboApi
import com.fendevan.account.repositor.WxApi
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import component.DaggerComponent
import dagger.android.AndroidInjector

@Suppress("AndroidUnresolvedRefInspection")
interface ApplicationComponent :
    DaggerComponent,
    AndroidInjector<ApplicationComponentProvider> {
    fun getTiktokApi(): TiktokApi
    fun getWxApiService(): WxApi
    fun getAccountService(): com.fendevan.common.component.account.AccountManager
    /**
     * getWxApi returns the SDK handle, while getWxApiService returns the Retrofit client for the
     * WeChat HTTP host.
     */
    fun getWxApi(): IWXAPI
    fun getAppConfig(): AccountChecker
    fun getGson(): Gson
    fun getWeiboApi(): WeiboApi
    /**
     * The account repository the user-info service reads profiles through.
     */
    fun accountRepository(): app.account.AccountRepository
}
