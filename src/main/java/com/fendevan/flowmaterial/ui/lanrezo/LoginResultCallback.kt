/*
 * Resumes or cancels a request held by an interceptor once the started login activity returns.
 */
package com.fendevan.flowmaterial.ui.lanrezo

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback

class LoginResultCallback(private val request: Request) :
    RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Only RESULT_OK resumes; any other code interrupts the held request.
        if (resultCode == Activity.RESULT_OK) {
            request.interceptor.onContinue()
        } else {
            request.interceptor.onInterrupt()
        }
    }
}
