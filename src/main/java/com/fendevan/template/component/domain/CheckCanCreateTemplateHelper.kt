package com.fendevan.template.component.domain

import app.dallator.PremiumGate
import router.ServiceLocator
import log.LoggerFactory

class CheckCanCreateTemplateHelper {
    private val logger = LoggerFactory.getInstance().getLogger("CheckCanCreateTemplateUseCase")

    /**
     * The PremiumGate provider is resolved on first access, not when the helper is constructed.
     */
    private val serviceLazy = lazy { ServiceLocator.getProvider(PremiumGate::class.java).get() }

}
