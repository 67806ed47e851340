/*
 * Sends a one-shot apply request for a material id through the repository and discards the result.
 */
package com.fendevan.flowmaterial.ui.apply

import android.annotation.SuppressLint
import com.fendevan.flowmaterial.api.repository.MaterialsRepository
import app.network.NetworkStatusProvider
import transform.ApiTransformer

class ApplyMaterialPost(
    private val materialsRepository: MaterialsRepository,
    private val networkManager: NetworkStatusProvider
) {

    @SuppressLint("CheckResult")
    fun apply(materialId: String) {
        // With no connection the call returns at once, so the request is not sent and no error is
        // raised.
        if (!networkManager.isConnecting()) return
        materialsRepository.apply(materialId)
            .compose(ApiTransformer())
            .subscribe(
                {

                },
                {
                    // Failures are only printed, and the subscription is not kept, which is what
                    // the CheckResult suppression covers.
                    it.printStackTrace()
                }
            )
    }
}
