package com.fendevan.flow.ui.premium.subscription

import app.account.di.AccountComponent
import account.AccountEntryPoint
import android.app.Activity
import android.content.Intent

class LoginInterceptor : P0.d {

    override fun a(request: P0.k) {
        val accountComponent: AccountComponent = AccountEntryPoint.provider.getComponent(request.p())
        val isLoggedIn = accountComponent.uploadManager.isLoggedIn()
        if (isLoggedIn) {
            request.q().b()
        } else {
            N0.a_2.a("/account/login").w(
                request.p(),
                LoginResultCallback(request)
            )
        }
    }

    class LoginResultCallback(private val request: P0.k) : P0.p.a_2() {
        override fun b(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                request.q().b()
            } else {
                request.q().c()
            }
        }
    }
}
