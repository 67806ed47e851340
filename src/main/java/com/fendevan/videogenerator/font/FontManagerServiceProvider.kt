/*
 * Gets a FontManagerService on every call by looking it up in Router's service registry.
 */
package com.fendevan.videogenerator.font

import router.Router

internal object FontManagerServiceProvider : () -> FontManagerService {
    override fun invoke(): FontManagerService {
        return Router.service(FontManagerService::class.java).get()
    }
}
