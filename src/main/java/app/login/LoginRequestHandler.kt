/*
 * Lets a routed request through at once when the upload manager reports a logged-in user.
 * Otherwise it opens the login route and completes the request only when that screen returns:
 * success for RESULT_OK, failure for any other result code, including cancellation.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.account.di.AccountComponent
import app.account.di.AccountComponentInjector
import router.ServiceLocator
import router.ActivityLauncher
import router.Request
import router.RequestInterceptor

class LoginRequestHandler : RequestInterceptor {

    override fun intercept(request: Request) {
        val component = AccountComponentInjector.getComponent(request.context) as AccountComponent
        val uploadManager = component.getUploadManager()
        if (uploadManager.isLoggedIn()) {
            request.callback.onSuccess()
            return
        }
        ServiceLocator.route("/account/login")
            .open(request.context, LoginResultListener(request))
    }

    class LoginResultListener(private val request: Request) : ActivityLauncher.ActivityResultCallback() {
        override fun onLoginResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                request.callback.onSuccess()
            } else {
                request.callback.onFailure()
            }
        }
    }
}
