package com.fendevan.common.ui.dialog.select

import p1.a_2
import premium.PremiumService

/**
 * Calls the lookup on every invoke; nothing is cached here.
 */
internal object CommonSelectDialogPremiumService : () -> PremiumService {
    override fun invoke(): PremiumService {
        return a_2.b(PremiumService::class.java)
            .b()
    }
}
