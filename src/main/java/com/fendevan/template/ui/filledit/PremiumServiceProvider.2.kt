/*
 * Supplies the PremiumService by asking ServiceRouter for the stub registered under that class and
 * casting what get() returns.
 */
package com.fendevan.template.ui.filledit

import premium.PremiumService
import router.ServiceRouter

internal object PremiumServiceProvider : Function0<PremiumService> {

    override fun invoke(): PremiumService {
        val stub = ServiceRouter.of(PremiumService::class.java)
        return stub.get() as PremiumService
    }
}
