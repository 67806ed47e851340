/*
 * Records that a material was used under a top category. The material row is inserted if its
 * uniqueId is not stored yet. Then its recent-use entry, looked up by the same uniqueId, is
 * created or refreshed with the current time.
 */
package com.fendevan.flowmaterial.component.manager

import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialRecentUse

internal suspend fun MaterialManager.updateMaterialRecentUsed(material: Material, topCategory: String) {
    // materials of resource library type 2001 are not recorded as recently used
    if (material.resourceLibraryType == 2001) return
    val recordMaterial = materialDao.getByUniqueId(material.uniqueId)
    if (recordMaterial == null) {
        materialDao.insert(material)
    }
    val materialUse = materialRecentUseDao.getByMaterialId(material.uniqueId)
    if (materialUse == null) {
        materialRecentUseDao.insert(MaterialRecentUse(
            materialId = material.uniqueId,
            topCategory = topCategory,
            lastUseTime = System.currentTimeMillis()
        ))
    } else {
        // The copy keeps the entry's other fields and overwrites only topCategory and lastUseTime,
        // so each material keeps a single entry.
        materialRecentUseDao.update(materialUse.copy(
            topCategory = topCategory,
            lastUseTime = System.currentTimeMillis()
        ))
    }
}
