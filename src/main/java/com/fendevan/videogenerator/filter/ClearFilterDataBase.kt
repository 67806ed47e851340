/*
 * Empties the filter group, filter and relationship tables, then clears the imported flag.
 */
package com.fendevan.videogenerator.filter

private suspend fun FilterManager.clearFilterDataBase() {
    filterGroupDao.deleteAll()
    filterDao.deleteAll()
    filterRelationshipDao.deleteAll()

    filterMMKVPreference.setImported(false)
}
