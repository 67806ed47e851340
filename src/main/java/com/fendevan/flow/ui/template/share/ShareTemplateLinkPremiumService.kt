/*
 * Supplies the premium service on demand by looking it up through Router2 and casting the result.
 */
package com.fendevan.flow.ui.template.share

import premium.PremiumService
import router.Router2

internal object ShareTemplateLinkPremiumService : () -> PremiumService {
    override fun invoke(): PremiumService =
        Router2.buildService(PremiumService::class.java).getService() as PremiumService
}
