/*
 * Looks up the PremiumService through Router2 on each call and returns the instance obtained.
 */
package com.fendevan.flow.ui.editor

import premium.PremiumService
import router.Router2

object PremiumServiceLookup : () -> PremiumService {
    override fun invoke(): PremiumService {
        return Router2.getService(PremiumService::class.java).get()
    }
}
