/*
 * Router interceptor that, when navigation starts from a FragmentActivity, asks for storage
 * permissions and lets the route proceed only if they are granted. Requests from any other context
 * proceed without asking.
 */
package com.fendevan.flow.ui.size

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import app.permission.PermissionUtils

class DesignSizeInterceptor : IRouterInterceptor {

    override fun handle(request: Request) {
        val context = request.context
        if (context is FragmentActivity) {

            PermissionUtils.requestStoragePermissions(context) { success ->
                if (success) {
                    request.interceptor.onContinue()
                } else {
                    request.interceptor.onInterrupt()
                }
            }

        } else {
            request.interceptor.onContinue()
        }
    }
}
