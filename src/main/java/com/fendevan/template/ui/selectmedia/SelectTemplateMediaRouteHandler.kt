/*
 * A route handler that asks each request for a nullable Argument stored under "mavericks:arg".
 */
package com.fendevan.template.ui.selectmedia

import com.didi.drouter.router.d_2
import com.didi.drouter.router.k_2

class SelectTemplateMediaRouteHandler : d_2 {
    override fun a(request: k_2) {
        val bundle: Argument? = request.e("mavericks:arg")
    }
}
