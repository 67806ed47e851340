/*
 * Checks each child of a category against the child DAO by unique id and calls
 * onChildVersionChanged when versions differ, then stores all children.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategory
import logging.Logger

internal suspend fun MaterialsRepository.syncMaterialCategory(materialCategory: MaterialCategory) {
    val children = materialCategory.children
    for (materialCategoryChild in children) {
        val newVersion = materialCategoryChild.version
        // A child with no stored entry counts as version 0.
        val oldVersion = materialCategoryChildDao.getByUniqueId(materialCategoryChild.uniqueId)
            ?: 0
        Logger.log(
            "=${materialCategoryChild.name}=oldVersion=$oldVersion===newVersion=$newVersion=>"
        )
        if (newVersion != oldVersion) {
            onChildVersionChanged(materialCategoryChild.uniqueId)
        }
    }

    materialCategoryChildDao.getByType(materialCategory.type)

    // This runs after the loop, so the checks above read the values stored before this overwrite.
    materialCategoryChildDao.insertAll(children)
}
