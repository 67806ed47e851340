/*
 * Subclasses AssetDeliveryHelper, passing null for both constructor arguments, and overrides its
 * asset-pack completion callback.
 */
package com.fendevan.flowmaterial.delivery

import com.fendevan.common.component.assetdelivery.AssetDeliveryHelper

class MaterialAssetDeliveryManager protected constructor() : AssetDeliveryHelper(null, null) {
    /**
     * The empty body means completed packs trigger no further work.
     */
    protected override suspend fun onAssetPackCompleted(
        packName: String,
        libraryName: String,
        libraryVersion: Int,
        path: String
    ) {
    }
}
