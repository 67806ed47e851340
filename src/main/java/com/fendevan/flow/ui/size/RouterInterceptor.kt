/*
 * Gates a routed request on storage permission: when its context is a FragmentActivity, storage
 * permissions are requested and the request continues if granted or is interrupted if denied.
 */
package com.fendevan.flow.ui.size

import androidx.fragment.app.FragmentActivity
import app.anim.PermissionHelper
import router.Request2
import router.RequestInterceptor

class RouterInterceptor : RequestInterceptor {

    override fun handle(request: Request2) {
        val context = request.getContext()
        // Any other context skips the permission prompt and continues directly.
        if (context is FragmentActivity) {
            PermissionHelper.requestStoragePermissions(context) { granted ->
                if (granted) {
                    request.getCallback()
                        .onContinue()
                } else {
                    request.getCallback()
                        .onInterrupt()
                }
            }
        } else {
            request.getCallback()
                .onContinue()
        }
    }
}
