/*
 * Size callback that writes a measured width and height into the material at the given index; key
 * must be a valid index into materials.
 */
package com.fendevan.flowmaterial.ui.manage.detail

import android.util.Size
import com.fendevan.flowmaterial.api.model.Material

internal class MaterialManageDetailViewModelRefreshMaterials2(private val materials: List<Material>) :
    (Int, Size) -> Unit {
    override fun invoke(key: Int, newSize: Size) {
        materials[key].apply {
            flexboxWidth = newSize.width
            flexboxHeight = newSize.height
        }
    }

}
