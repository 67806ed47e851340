package com.fendevan.template.component.helper

import com.fendevan.data.project.service.ProjectShareService
import router.Router

/**
 * Fetches the service from Router anew on every invocation.
 */
private object TemplateParseHelperProjectShareService2 : () -> ProjectShareService {

    override fun invoke(): ProjectShareService {
        return Router.getService(ProjectShareService::class.java).get() as ProjectShareService
    }
}
