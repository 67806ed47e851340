/*
 * Syncs the stored children of one category type with a freshly received category. Each incoming
 * child's version is compared with the stored one before the stored set is replaced.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategory
import logging.Logger

// Hides children whose version changed, then replaces the stored children of this type
suspend fun syncCategoryChildrenByType(
    materialCategory: MaterialCategory, repository: MaterialsRepository
) {
    val dao = repository.materialCategoryChildDao
    materialCategory.children.forEach {
        val newVersion = it.version
        // An unstored child reads as version 0, so a new child with version 0 is not hidden, while
        // any other version is.
        val oldVersion = dao.getVersion(it.uniqueId) ?: 0
        Logger.debug("=" + it.name + "=oldVersion=" + oldVersion + "===newVersion=" + newVersion + "=>")
        if (newVersion != oldVersion) {
            repository.setupMaterialsStatusHide(it.uniqueId)
        }
    }
    // This must come after the version checks, because deleting first would make every stored
    // version read as missing.
    dao.deleteByType(materialCategory.type)
    dao.insertAll(materialCategory.children)
}
