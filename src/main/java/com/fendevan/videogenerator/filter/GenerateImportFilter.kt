/*
 * Inserts the given filter through filterDao and does nothing when it is null.
 */
package com.fendevan.videogenerator.filter

import com.fendevan.data.bean.filter.Filter

private suspend fun FilterManager.generateImportFilter(importFilter: Filter?) {
    importFilter?.let {
        filterDao.insert(it)
    }
}
