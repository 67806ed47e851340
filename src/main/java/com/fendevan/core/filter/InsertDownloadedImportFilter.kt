/*
 * Inserts a non-null filter through the filter DAO; null is ignored.
 */
package com.fendevan.core.filter

import com.fendevan.data.bean.filter.Filter

suspend fun FilterManager.insertDownloadedImportFilter(importFilter: Filter?) {
    importFilter?.let {
        getFilterDaoOf().insert(it)
    }
}
