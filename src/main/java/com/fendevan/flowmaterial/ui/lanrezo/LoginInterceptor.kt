/*
 * Lets a DRouter request proceed only when the network client reports a login; otherwise the login
 * route opens first.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector

class LoginInterceptor : IRouterInterceptor {

    override fun handle(request: Request) {
        val isLogin = (MaterialInjector.obtainComponent(request.context) as MaterialComponent).networkClient.isLoggedIn()
        if (isLogin) {
            request.interceptor.onContinue()
        } else {
            // The request stays pending until the login screen returns its result to
            // LoginResultCallback.
            DRouter.build("/account/login").start(request.context, LoginResultCallback(request))
        }
    }
}
