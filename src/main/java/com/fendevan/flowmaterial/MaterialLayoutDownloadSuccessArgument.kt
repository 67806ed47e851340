/*
 * Download-success argument for a layout material that also carries its draft, tagged with the
 * ELEMENTS type.
 */
package com.fendevan.flowmaterial

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialLayoutDownloadSuccessArgument(
    override val material: Material,
    val draft: Draft
) : MaterialDownloadSuccess(MaterialType.ELEMENTS.type, material)
