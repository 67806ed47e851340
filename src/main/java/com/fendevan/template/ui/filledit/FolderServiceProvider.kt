/*
 * Resolves the DraftService from ServiceRouter anew on every call and casts the result.
 */
package com.fendevan.template.ui.filledit

import folder.DraftService
import router.ServiceRouter

internal object FolderServiceProvider : Function0<DraftService> {
    override fun invoke(): DraftService {
        return ServiceRouter.of(DraftService::class.java).get() as DraftService
    }
}
