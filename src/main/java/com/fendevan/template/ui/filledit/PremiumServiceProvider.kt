/*
 * Looks up the PremiumService implementation through Router2 on every invoke.
 */
package com.fendevan.template.ui.filledit

import premium.PremiumService
import router.Router2

class PremiumServiceProvider : () -> PremiumService {

    override fun invoke(): PremiumService {
        return Router2.b(PremiumService::class.java).b()
    }
}
