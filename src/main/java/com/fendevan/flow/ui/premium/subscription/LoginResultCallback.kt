package com.fendevan.flow.ui.premium.subscription

import android.content.Intent
import navigation.RouteCallback

/**
 * Supplied to the login route start call; every result is ignored.
 */
internal class LoginResultCallback : RouteCallback.ActivityResultCallback3() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // the login result needs no handling here
    }
}
