/*
 * Function object that looks up the ProjectShareService through Router on every invocation, with
 * no caching.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.project.service.ProjectShareService
import router.Router

internal object TemplateParseHelperProjectShareService2 : () -> ProjectShareService {

    override fun invoke(): ProjectShareService {
        return Router.service(ProjectShareService::class.java).get()
    }
}
