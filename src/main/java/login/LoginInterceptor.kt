/*
 * Checks login before a routed request continues. If the account service reports a logged-in user,
 * request.q().a() runs at once. Otherwise the login route opens with request.p() and a callback. A
 * RESULT_OK from login makes the same a() call, and any other result, including a cancel, calls
 * b().
 */
package login

import android.app.Activity
import android.content.Intent
import app.account.di.ApplicationComponent
import app.account.di.ApplicationComponentProvider
import com.didi.drouter.router.d_2
import com.didi.drouter.router.k_2
import com.didi.drouter.router.o_2
import router.Router

class LoginInterceptor : d_2 {
    override fun a(request: k_2) {
        val accountService = (ApplicationComponentProvider.holder.getInstance(request.p()) as ApplicationComponent).getAccountService()
        if (accountService.isLoggedIn()) {
            request.q().a()
        } else {
            Router.build("/account/login").start(
                request.p(),
                LoginResultCallback(request)
            )
        }
    }

    private class LoginResultCallback(
        private val request: k_2
    ) : o_2.a_2() {
        override fun b(result: Int, intent: Intent?) {
            if (result == Activity.RESULT_OK) {
                request.q().a()
            } else {
                request.q().b()
            }
        }
    }
}
