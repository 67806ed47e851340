/*
 * Turns a materials API response into a list of MaterialResult pairs of uniqueId and downloadUrl,
 * keeping list order; a null data or null list gives an empty list.
 */
package com.fendevan.flowmaterial.component.service

import com.fendevan.common.component.cloud.MaterialResult
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.Materials
import com.fendevan.vlog.base.models.ApiResponse

internal object MaterialsDownloadUrlMapper :
    (ApiResponse<Materials>) -> List<MaterialResult> {
    override fun invoke(response: ApiResponse<Materials>): List<MaterialResult> {
        val result = mutableListOf<MaterialResult>()
        response.data?.list?.forEach { material: Material ->
            result.add(MaterialResult(material.uniqueId, material.downloadUrl))
        }
        return result
    }
}
