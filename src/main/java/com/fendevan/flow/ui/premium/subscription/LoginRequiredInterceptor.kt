/*
 * Holds back a DRouter route until the user is logged in. The handler gets the account service
 * from the application component. If the user is already logged in, the route goes ahead at once.
 * If not, the login route is started, and the result of that login activity decides whether the
 * held route resumes or is interrupted.
 */
package com.fendevan.flow.ui.premium.subscription

import app.account.di.ApplicationComponent
import app.account.di.ApplicationComponentProvider
import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import router.Router2

class LoginRequiredInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        (ApplicationComponentProvider.obtainComponent(request.context) as ApplicationComponent)
            .accountService
            .apply {
                // Each branch ends in exactly one call to onContinue or onInterrupt, which
                // releases or drops the held request.
                if (isLogin()) {
                    request.interceptor.onContinue()
                } else {
                    // Starts login for a result, and the callback below settles the original
                    // route.
                    Router2.build("/account/login")
                        .start(request.context, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, intent: Intent?) {
                                // Only RESULT_OK resumes the route. A cancel or any other result
                                // code interrupts it.
                                if (resultCode == Activity.RESULT_OK) {
                                    request.interceptor.onContinue()
                                } else {
                                    request.interceptor.onInterrupt()
                                }
                            }
                        })
                }
            }
    }
}
