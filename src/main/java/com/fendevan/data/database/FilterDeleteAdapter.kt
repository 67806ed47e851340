/*
 * Builds the delete statement for a Filter row. Room gets the SQL from createQuery, then bind
 * supplies the entity's filterUUID for the single placeholder.
 */
package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.Filter

/**
 * Delete adapter for [Filter]
 */
class FilterDeleteAdapter : EntityDeleteOrUpdateAdapter<Filter>() {
    protected override fun createQuery(): String {
        return "DELETE FROM `Filter` WHERE `filterUUID` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: Filter) {
        statement.bindText(1, entity.filterUUID)
    }
}
