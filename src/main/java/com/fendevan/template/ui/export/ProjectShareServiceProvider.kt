/*
 * A supplier that fetches ProjectShareService from ServiceLocator on every call and keeps no
 * cached instance of its own.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.project.service.ProjectShareService
import router.ServiceLocator

internal object ProjectShareServiceProvider : () -> ProjectShareService {
    override fun invoke(): ProjectShareService {
        return ServiceLocator.of(ProjectShareService::class.java).get()
    }
}
