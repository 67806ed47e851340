/*
 * Holds a logger tagged with a use-case name and a PremiumGate service that ServiceLocator
 * resolves only on first access.
 */
package com.fendevan.template.component.domain

import app.dallator.PremiumGate
import router.ServiceLocator
import logging.Logger

class CheckCanCreateTemplateHelper {
    private val logger = Logger.tag("CheckCanCreateTemplateUseCase")

    private val serviceLazy = lazy { ServiceLocator.getProvider(PremiumGate::class.java).get() }

}
