/*
 * Casts the request's stored argument to SelectTemplateMediaArgument; null passes, but a value of
 * another type throws ClassCastException.
 */
package com.fendevan.template.ui.selectmedia

import request.Request2
import request.RequestInterceptor

class SelectTemplateMediaArgParser : RequestInterceptor {
    override fun intercept(request: Request2) {
        val arg = request["mavericks:arg"] as SelectTemplateMediaArgument?
    }
}
