/*
 * Download-success argument for an element material, tagged with the ELEMENTS type.
 */
package com.fendevan.flowmaterial

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialDownloadSuccessArgument(
    override val material: Material
) : MaterialDownloadSuccess(MaterialType.ELEMENTS.type, material)
