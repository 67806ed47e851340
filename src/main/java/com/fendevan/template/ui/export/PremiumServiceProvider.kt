/*
 * A supplier that fetches PremiumService from ServiceLocator on every call and keeps no cached
 * instance.
 */
package com.fendevan.template.ui.export

import premium.PremiumService
import router.ServiceLocator

internal object PremiumServiceProvider : () -> PremiumService {
    override fun invoke(): PremiumService {
        return ServiceLocator.of(PremiumService::class.java).get()
    }
}
