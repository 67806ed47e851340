package com.fendevan.core.filter

/**
 * 清空数据库
 */
suspend fun FilterManager.clearFilterDataBase() {
    // Tables are emptied first; the initialized flag is cleared only after all three deletes
    // finish.
    getFilterGroupDaoOf().deleteAll()
    getFilterDaoOf().deleteAll()
    getRelationshipDaoOf().deleteAll()
    getHelperOf().setFilterDataInitialized(false)
}
