/*
 * Contract exposing a filter's name, unique id, and its online, pro and custom flags.
 */
package com.fendevan.data.bean.filter

interface AbstractFilter {
    fun isOnline(): Boolean

    fun getFilterName(): String

    fun getFilterUniqueId(): String

    fun isProFilter(): Boolean

    fun isCustomFilter(): Boolean
}
