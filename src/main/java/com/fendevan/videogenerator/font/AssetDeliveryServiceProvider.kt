/*
 * Gets a BitmapLoader on every call by looking it up in Router's service registry.
 */
package com.fendevan.videogenerator.font

import delivery.BitmapLoader
import router.Router

internal object AssetDeliveryServiceProvider : () -> BitmapLoader {
    override fun invoke(): BitmapLoader {
        return Router.service(BitmapLoader::class.java).get()
    }
}
