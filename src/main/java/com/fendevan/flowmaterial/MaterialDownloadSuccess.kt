/*
 * Sealed base for download-success arguments, exposing the downloaded material.
 */
package com.fendevan.flowmaterial

import com.fendevan.flowmaterial.api.model.Material

sealed class MaterialDownloadSuccess(
    private val type: String,
    open val material: Material
) : MaterialArgument(type)
