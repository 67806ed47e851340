/*
 * Acts as a function object that looks up the PremiumService implementation through DRouter on
 * each invocation.
 */
package com.fendevan.common.ui.dialog.select

import com.didi.drouter.api.DRouter
import premium.PremiumService

internal object CommonSelectDialogPremiumService : () -> PremiumService {
    override fun invoke(): PremiumService {
        return DRouter.build(PremiumService::class.java)
            .getService()
    }
}
