/*
 * Gates DRouter navigation behind a login check. If the account service reports a signed-in user,
 * the request goes ahead at once. Otherwise the login route is opened, and the original request
 * stays paused until LoginResultCallback resumes or cancels it from the login screen's result.
 */
package com.fendevan.flow.ui.premium.subscription

import android.app.Activity
import android.content.Intent
import app.account.di.ApplicationComponent
import app.account.di.ApplicationComponentProvider
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback

class LoginInterceptor : IRouterInterceptor {

    override fun handle(request: Request) {
        val accountComponent = ApplicationComponentProvider.obtainComponent(request.context) as ApplicationComponent
        val isLoggedIn = accountComponent.getAccountService().isLoggedIn
        if (isLoggedIn) {
            request.interceptor.onContinue()
        } else {
            // The pending request is handed to the callback so it can be continued or interrupted
            // later.
            DRouter.build("/account/login").start(
                request.context,
                LoginResultCallback(request)
            )
        }
    }

    class LoginResultCallback(private val request: Request) : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            // Only RESULT_OK resumes navigation. A cancel or any other result code interrupts it.
            if (resultCode == Activity.RESULT_OK) {
                request.interceptor.onContinue()
            } else {
                request.interceptor.onInterrupt()
            }
        }
    }
}
