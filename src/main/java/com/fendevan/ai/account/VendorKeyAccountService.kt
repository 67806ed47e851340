/*
 * Hosts a VendorKeyAuthenticator, created in onCreate, and returns its iBinder from onBind. If
 * onBind ran before onCreate, the field would still be null and binding would return null.
 */
package com.fendevan.ai.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import authenticator.VendorKeyAuthenticator

class VendorKeyAccountService : Service() {

    private var authenticator: VendorKeyAuthenticator? = null

    override fun onBind(intent: Intent?): IBinder? {
        return authenticator?.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        authenticator = VendorKeyAuthenticator(this)
    }
}
