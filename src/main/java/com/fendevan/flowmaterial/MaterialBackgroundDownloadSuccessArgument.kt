/*
 * Download-success argument for a background material, tagged with the BACKGROUND type.
 */
package com.fendevan.flowmaterial

import com.fendevan.flowmaterial.api.model.Material
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialBackgroundDownloadSuccessArgument(
    override val material: Material
) : MaterialDownloadSuccess(MaterialType.BACKGROUND.type, material)
